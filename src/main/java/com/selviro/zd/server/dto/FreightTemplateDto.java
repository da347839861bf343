/*
 * Names one freight template by id and name, with a nullable tick flag that can be set through
 * setSelect.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 运费模板
 */
public class FreightTemplateDto implements Serializable {
    private String id;
    private String name;
    /**
     * Ticked in the freight list; null when never set.
     */
    private Boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Compare with Boolean.TRUE.equals rather than unboxing, which throws NullPointerException
     * while the flag is null.
     */
    public Boolean getSelect() {
        return select;
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }
}
