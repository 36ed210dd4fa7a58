package com.callevo.paraffin.entity.advertisement;

/**
 * One notice; only its title is shown.
 */
public class NoticeBean {

    /**
     * Null when the reply has no title. Nothing else of a notice is kept.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
