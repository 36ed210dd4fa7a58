/*
 * Holds the category tree as a code plus a nested DataBean whose content list carries first-level
 * AllClassificationContentBean nodes; each node holds its own children, so the whole tree hangs
 * off this one list.
 */
package com.callevo.paraffin.entity.classification;

import java.util.List;

/**
 * The category tree.
 */
public class AllClassificationBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The first-level categories.
     */
    public static class DataBean {

        /**
         * Null until setContent is called, which is a different state from an empty list.
         */
        private List<AllClassificationContentBean> content;

        public List<AllClassificationContentBean> getContent() {
            return content;
        }

        public void setContent(List<AllClassificationContentBean> content) {
            this.content = content;
        }
    }
}
