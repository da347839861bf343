// Stand-in for the chat UI kit (the app's changed copy): a chat user's nickname and avatar URL.
package com.hyphenate.easeui.domain;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String nickName;
    private String avatar;

    public ChatInfo(String nickName, String avatar) {
        this.nickName = nickName;
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
