package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * Entity for table "MALL_DTO" (see MallDtoDao): a logistics company, its code and name.
 * The field names Code and Name are the entity properties the DAO names, and the JSON keys Gson
 * reads from the asset lists.
 */
public class MallDto implements Serializable {
    private Long id;
    private String Code;
    private String Name;

    public MallDto() {
    }

    public MallDto(Long id, String Code, String Name) {
        this.id = id;
        this.Code = Code;
        this.Name = Name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * Two entries are the same company when code and name match; the row id is not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MallDto mallDto = (MallDto) o;
        return (Code == null ? mallDto.Code == null : Code.equals(mallDto.Code))
                && (Name == null ? mallDto.Name == null : Name.equals(mallDto.Name));
    }

    @Override
    public int hashCode() {
        int result = Code != null ? Code.hashCode() : 0;
        result = 31 * result + (Name != null ? Name.hashCode() : 0);
        return result;
    }
}
