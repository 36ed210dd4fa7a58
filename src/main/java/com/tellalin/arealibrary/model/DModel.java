package com.tellalin.arealibrary.model;

/**
 * A district of areaInfo.json. Its id is kept as text, unlike the province and city ids.
 */
public class DModel {

    /**
     * District ids are text, so compare them as strings, not with the int city ids.
     */
    private String id;
    private String name;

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
}
