/*
 * Unchecked, so throwing it needs no throws clause; it carries only the message.
 */
package com.selviro.zd.server.http;

/**
 * 服务器返回了错误码，message 是服务器给的提示文字
 */
public class ApiException extends RuntimeException {

    public ApiException(String msg) {
        super(msg);
    }
}
