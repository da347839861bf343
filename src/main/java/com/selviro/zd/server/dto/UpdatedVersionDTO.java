/*
 * Describes the newest app version: its name, an address and a content text, all with getters
 * only.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 最新版本信息
 */
public class UpdatedVersionDTO implements Serializable {
    private String versionName;
    private String url;
    private String content;

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
