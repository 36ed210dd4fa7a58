package com.tellalin.arealibrary.model;

import java.util.List;

/**
 * Root of the area asset areaInfo.json: {"sub": [province, ...]}. Parsed with Gson.
 */
public class PModel {

    /**
     * Gson fills the fields by name. A missing "sub" key leaves this null, not an empty list.
     */
    private List<SubBeanXX> sub;

    public List<SubBeanXX> getSub() {
        return sub;
    }

    public void setSub(List<SubBeanXX> sub) {
        this.sub = sub;
    }

    /**
     * A province: numeric id, name and its cities.
     */
    public static class SubBeanXX {

        /**
         * Gson fills the fields by name; an id absent from the JSON stays 0.
         */
        private int id;
        private String name;
        private List<CModel> sub;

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

        public List<CModel> getSub() {
            return sub;
        }

        public void setSub(List<CModel> sub) {
            this.sub = sub;
        }
    }
}
