/*
 * Holds one page of comments as a nested DataBean with a CircleCommentBean list and a last flag;
 * unlike the other page wrappers here, it has no code or message field.
 */
package com.callevo.paraffin.entity.circle;

import java.util.List;

/**
 * A page of comments.
 */
public class CircleCommentListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The comments of the page.
     */
    public static class DataBean {

        private List<CircleCommentBean> content;
        /**
         * Primitive boolean, so it reads false when never set.
         */
        private boolean last;

        public List<CircleCommentBean> getContent() {
            return content;
        }

        public void setContent(List<CircleCommentBean> content) {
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
