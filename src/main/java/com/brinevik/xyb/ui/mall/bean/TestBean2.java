/*
 * Declares an empty class with no fields or methods, so it holds no data.
 */
package com.brinevik.xyb.ui.mall.bean;

public class TestBean2 {
}
