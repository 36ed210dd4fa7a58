/*
 * Describes a first-level category node: id, name and a list of AllSonListBean children, whose own
 * children are held as unparsed text rather than objects, so only two levels are typed.
 */
package com.callevo.paraffin.entity.classification;

import java.util.List;

/**
 * A first-level category with its second-level children.
 */
public class AllClassificationContentBean {

    private String id;
    private String categoryName;
    /**
     * Null until set; getSonList returns this same list reference.
     */
    private List<AllSonListBean> sonList;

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

    public List<AllSonListBean> getSonList() {
        return sonList;
    }

    public void setSonList(List<AllSonListBean> sonList) {
        this.sonList = sonList;
    }
}
