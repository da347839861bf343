/*
 * Models the whole reply of the service-guarantee list: a code, a message and a list of
 * guarantees, each with an id, title and content plus a tick flag kept on the screen. The list
 * type is fixed here, unlike in the generic MessageDto, so Gson can read the entries without a
 * type token.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 服务保障列表 (app/api/privateServices/selectPs.v1, read with Gson)
 */
public class PrivateServicesDto implements Serializable {
    private String code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so Gson can create entries without an enclosing reply object.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String serviceTitle;
        private String serviceContent;
        /**
         * Ticked on the screen; not sent by the server.
         */
        private boolean tag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getServiceTitle() {
            return serviceTitle;
        }

        public String getServiceContent() {
            return serviceContent;
        }

        /**
         * Starts false for every parsed entry, because a missing primitive keeps its default
         * value.
         */
        public boolean isTag() {
            return tag;
        }

        public void setTag(boolean tag) {
            this.tag = tag;
        }
    }
}
