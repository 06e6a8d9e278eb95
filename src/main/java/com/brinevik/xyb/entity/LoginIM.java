/*
 * Declares an empty class, so an instance carries nothing beyond its type.
 */
package com.brinevik.xyb.entity;

public class LoginIM {
}
