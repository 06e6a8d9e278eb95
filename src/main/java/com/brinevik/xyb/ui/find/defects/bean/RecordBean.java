/*
 * Empty class with no fields, constructors or methods of its own.
 */
package com.brinevik.xyb.ui.find.defects.bean;

public class RecordBean {
}
