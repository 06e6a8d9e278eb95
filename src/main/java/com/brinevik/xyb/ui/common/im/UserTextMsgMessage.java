/*
 * Declares an empty class with no fields or methods.
 */
package com.brinevik.xyb.ui.common.im;

public class UserTextMsgMessage{}
