/*
 * Holds one page of circle posts: code and message at the top and a nested DataBean with the
 * CircleBean list and a boolean last flag.
 */
package com.callevo.paraffin.entity.circle;

import java.util.List;

/**
 * A page of circle posts.
 */
public class CircleListBean {

    private String code;
    private String message;
    /**
     * Null until setData is called; read data.getContent() only after checking both data and the
     * list for null.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The posts of the page.
     */
    public static class DataBean {

        private List<CircleBean> content;
        /**
         * Primitive boolean; reads false if it is never set.
         */
        private boolean last;

        public List<CircleBean> getContent() {
            return content;
        }

        public void setContent(List<CircleBean> content) {
            this.content = content;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }
}
