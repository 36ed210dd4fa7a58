package com.callevo.paraffin.entity.classification;

/**
 * A second- or third-level category. Its own children arrive as JSON text in sonList.
 */
public class AllSonListBean {

    private String id;
    private String categoryName;
    /**
     * sonList is raw text and null when there are no children. It must be parsed before use; for
     * example "[]" yields an empty list.
     */
    private String sonList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSonList() {
        return sonList;
    }

    public void setSonList(String sonList) {
        this.sonList = sonList;
    }
}
