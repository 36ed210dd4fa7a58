/*
 * One city node of the area tree: a province (PModel.SubBeanXX) lists these, and each holds its
 * own district list, with plain getters and setters.
 */
package com.tellalin.arealibrary.model;

import java.util.List;

/**
 * A city of areaInfo.json: numeric id, name and its districts.
 */
public class CModel {

    private int id;
    private String name;
    /**
     * Districts of this city. This stays null until something sets it, so code walking the tree
     * should check it before iterating.
     */
    private List<DModel> sub;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DModel> getSub() {
        return sub;
    }

    public void setSub(List<DModel> sub) {
        this.sub = sub;
    }
}
