package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * Reply of app/category/selectGoods_1 and of the raw goods upload, read with Gson.
 */
public class GetGoods implements Serializable {
    private String code;
    private String msg;
    private GoodsDto data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public GoodsDto getData() {
        return data;
    }

    public void setData(GoodsDto data) {
        this.data = data;
    }
}
