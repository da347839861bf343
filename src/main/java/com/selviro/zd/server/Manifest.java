/*
 * Exposes the app's custom permission name as a constant, nested inside a permission holder class.
 */
package com.selviro.zd.server;

public final class Manifest {
    public static final class permission {
        /**
         * 私有消息定义
         */
        public static final String JPUSH_MESSAGE = "com.selviro.zd.server.permission.JPUSH_MESSAGE";
    }
}
