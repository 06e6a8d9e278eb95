package com.brinevik.xyb.ui.common;

/**
 * Common parent of the contracts' Presenter interfaces.
 */
public interface BasePresenter {
}
