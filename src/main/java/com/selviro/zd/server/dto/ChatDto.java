package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * Entity for table "CHAT_DTO" (see ChatDtoDao): name and avatar of a chat user, keyed by the
 * user id.
 */
public class ChatDto implements Serializable {
    private String avatar;
    private String nickName;
    private String id;

    public ChatDto() {
    }

    public ChatDto(String avatar, String nickName, String id) {
        this.avatar = avatar;
        this.nickName = nickName;
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
