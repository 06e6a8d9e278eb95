/*
 * Reads a public static field of a class through reflection and gives null instead of an exception
 * when the field cannot be found or read.
 */
package com.brinevik.xyb.db;

/**
 * 反射工具: 读取表类的静态字段(TABLENAME, CREATETABLE)
 */
public class ReflectUtils {

    /**
     * @return 字段的值, 没有这个public static字段时为null
     */
    public static Object getStaticFieldValue(Class<?> cls, String fieldName) {
        try {
            return cls.getField(fieldName).get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
