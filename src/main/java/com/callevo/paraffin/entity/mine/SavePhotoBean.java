package com.callevo.paraffin.entity.mine;

import java.util.List;

/**
 * Reply of the file upload: code 1 means success, and url.https lists the stored files.
 */
public class SavePhotoBean {

    /**
     * An int, unlike the String codes of the other replies. It reads 0 when never set, which is
     * not success.
     */
    private int code;
    private UrlBean url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UrlBean getUrl() {
        return url;
    }

    public void setUrl(UrlBean url) {
        this.url = url;
    }

    /**
     * The URLs of the uploaded files, in upload order.
     */
    public static class UrlBean {

        /**
         * Index i holds the URL of the i-th uploaded file. The list is null until set.
         */
        private List<String> https;

        public List<String> getHttps() {
            return https;
        }

        public void setHttps(List<String> https) {
            this.https = https;
        }
    }
}
