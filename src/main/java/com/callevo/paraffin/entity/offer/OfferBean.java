/*
 * Holds one offer's id, category, title, creation instant, status, and share text and link, each
 * behind a plain accessor.
 */
package com.callevo.paraffin.entity.offer;

/**
 * One price offer; createTime is epoch milliseconds.
 */
public class OfferBean {

    private String id;
    /**
     * category is text while status is an int, and neither is checked against a fixed set of
     * values here.
     */
    private String category;
    private String title;
    private long createTime;
    /**
     * A primitive int, so an offer with no status reads as 0.
     */
    private int status;
    /**
     * The three share fields are stored as given, and nothing here builds or checks shareUrl.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
