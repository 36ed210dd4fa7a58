/*
 * Holds one page of system messages as read from a response. The outer bean wraps a DataBean,
 * which carries the list of messages and a flag telling whether this page is the final one.
 * Getters and setters only: no value is checked or defaulted, so content stays null when the
 * response has none.
 */
package com.callevo.paraffin.push;

import java.util.List;

/**
 * A page of system messages.
 */
public class MessageListBean {

    /**
     * Stays null until setData is called, so getData().getContent() needs it set first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The messages of the page.
     */
    public static class DataBean {

        private List<ContentBean> content;
        /**
         * A primitive that defaults to false, so a page without this flag reads as not the last
         * one.
         */
        private boolean last;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        /**
         * One message. sendType says what to open and sendValue the id or value for it.
         */
        public static class ContentBean {

            private String content;
            private String createTime;
            /**
             * A primitive int, so a message without a send type reads as 0.
             */
            private int sendType;
            private String sendValue;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getSendType() {
                return sendType;
            }

            public void setSendType(int sendType) {
                this.sendType = sendType;
            }

            public String getSendValue() {
                return sendValue;
            }

            public void setSendValue(String sendValue) {
                this.sendValue = sendValue;
            }
        }
    }
}
