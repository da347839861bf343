/*
 * Models the buyer-info reply as a code plus a list of entries holding a nickname and an avatar.
 * The class has no msg field, and Gson skips JSON keys that the class does not declare, so any
 * message text in the reply is dropped.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 买家信息 (app/api/user/getUserComentById.v1, read with Gson)
 */
public class UserComenDto implements Serializable {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so Gson can build entries without an outer reply.
     */
    public static class DataBean implements Serializable {
        private String nickName;
        private String avatar;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
