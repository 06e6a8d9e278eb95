/*
 * Plain public-field holder pairing an integer code with a URL string.
 */
package com.brinevik.xyb.ui.web;

public class Person {
    public int code;
    public String url;
}
