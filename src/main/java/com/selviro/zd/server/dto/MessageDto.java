package com.selviro.zd.server.dto;

/**
 * 服务器统一返回格式
 * code "0" or "0000" means success and data holds the payload; "11002" means the token is no
 * longer valid. For any other code msg holds the text to show.
 */
public class MessageDto<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
