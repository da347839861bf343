/*
 * Describes a generic type built at runtime, for example raw List.class with arguments
 * {String.class} for List<String>. Null arguments become an empty array, getActualTypeArguments
 * hands out a copy, and a null owner means a top-level type.
 */
package com.selviro.zd.server.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 运行时拼出的泛型类型（如 List&lt;clazz&gt;），给 Gson 解析用
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class raw, Type[] args) {
        this.raw = raw;
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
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
}
