/*
 * Carries a news item's title and creation instant as two plain properties.
 */
package com.callevo.paraffin.entity.news;

/**
 * One news item; createTime is epoch milliseconds.
 */
public class InformationBean {

    private String title;
    /**
     * A primitive long, so an item never given a time reads as 0.
     */
    private long createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
