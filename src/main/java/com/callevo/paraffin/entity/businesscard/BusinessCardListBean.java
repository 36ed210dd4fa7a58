/*
 * Holds one page of business cards: code and message at the top and a nested DataBean with the
 * BusinessCardBean list and a boolean last flag carried beside it. All values pass through the
 * accessors unchanged.
 */
package com.callevo.paraffin.entity.businesscard;

import java.util.List;

/**
 * A page of business cards (/card/getList, /card/getRecommendAllList).
 */
public class BusinessCardListBean {

    private String code;
    private String message;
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
     * The cards of the page.
     */
    public static class DataBean {

        /**
         * Null until setContent is called; an empty page and a missing list are different states.
         */
        private List<BusinessCardBean> content;
        /**
         * Primitive boolean, so when it is never set it reads false, never null; its accessor
         * follows the isLast naming used for booleans.
         */
        private boolean last;

        public List<BusinessCardBean> getContent() {
            return content;
        }

        public void setContent(List<BusinessCardBean> content) {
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
