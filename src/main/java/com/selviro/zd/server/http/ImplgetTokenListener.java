/*
 * Callback interface that supplies a token string when asked.
 */
package com.selviro.zd.server.http;

/**
 * 获取token监听
 */
public interface ImplgetTokenListener {
    String getToken();
}
