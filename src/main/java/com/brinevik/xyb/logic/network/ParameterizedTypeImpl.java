/*
 * Describes a generic type such as NewHttpResponseEntity<TokenEntity> at run time, from a raw
 * class and its type arguments with no owner type. A parser can then be told the payload class
 * that erasure hides.
 */
package com.brinevik.xyb.logic.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * 泛型类型, 用于Gson解析 NewHttpResponseEntity&lt;T&gt; 这类带泛型参数的返回数据
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class<?> raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class<?> raw, Type[] args) {
        this.raw = raw;
        // A null args means a type with no arguments, so later calls never see null.
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returns a copy so callers cannot change the stored arguments.
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType other = (ParameterizedType) o;
        // Equal to any ParameterizedType implementation with the same raw type, no owner and the
        // same arguments in the same order.
        return raw.equals(other.getRawType()) && other.getOwnerType() == null
                && Arrays.equals(args, other.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(args) ^ raw.hashCode();
    }
}
