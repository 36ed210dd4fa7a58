/*
 * Wraps a server reply: a code and a message beside a DataBean whose content list holds page
 * entries that inherit every VideoInformationBean field.
 */
package com.callevo.paraffin.ui.activity.video;

import java.util.List;

/**
 * A page of the user's own videos.
 */
public class VideoListBean {

    /**
     * The code is kept as a String, and nothing in this class interprets it.
     */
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
     * The videos of the page.
     */
    public static class DataBean {

        /**
         * The list is returned as stored, so callers see null when the reply had no content.
         */
        private List<ContentBean> content;
        /**
         * Read through isLast; a reply without the flag leaves it false.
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
         * One video: the fields of a feed video.
         */
        public static class ContentBean extends VideoInformationBean {
        }
    }
}
