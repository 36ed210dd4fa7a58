/*
 * Describes one circle post as a Serializable bean: author fields, text and media fields, two long
 * times, an int status, top and collect flags, text counters, the embedded comment list and share
 * fields. The comments list holds CircleCommentBean items, which are Serializable too, so a post
 * with its comments can be written as one object graph as long as the list object itself is
 * serializable.
 */
package com.callevo.paraffin.entity.circle;

import java.io.Serializable;
import java.util.List;

/**
 * One circle post. Counts are text; createTime and updateTime are epoch milliseconds.
 */
public class CircleBean implements Serializable {

    /**
     * No serialVersionUID is declared, so the default derived from the class shape changes
     * whenever a field is added, removed or retyped, and copies serialized earlier then fail to
     * read.
     */
    private String id;
    private String userId;
    private String userName;
    private String avatar;
    private String userType;
    private String userCompany;
    private String authenticaStatus;
    private String title;
    private String district;
    private String pic;
    private String videoUrl;
    private String videoPic;
    /**
     * Primitive long, so a missing time reads as 0, the start of the epoch, rather than null; code
     * that formats it will show that instant unless it checks for 0 first.
     */
    private long createTime;
    private long updateTime;
    /**
     * Primitive int; an unset status reads as 0, so a real 0 cannot be told apart from a missing
     * value.
     */
    private int status;
    /**
     * Both flags are primitive booleans that read false when unset; their accessors are isTop and
     * isCollect.
     */
    private boolean top;
    private boolean collect;
    /**
     * The counters are Strings, so arithmetic needs parsing first, e.g. Integer.parseInt("4") + 1
     * gives 5, and parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String countCollect;
    private String countComment;
    private String showClickCount;
    /**
     * The declared type is List, which is not itself Serializable; serializing the post only
     * succeeds when the actual list object is, as ArrayList is.
     */
    private List<CircleCommentBean> comments;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserCompany() {
        return userCompany;
    }

    public void setUserCompany(String userCompany) {
        this.userCompany = userCompany;
    }

    public String getAuthenticaStatus() {
        return authenticaStatus;
    }

    public void setAuthenticaStatus(String authenticaStatus) {
        this.authenticaStatus = authenticaStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getCountCollect() {
        return countCollect;
    }

    public void setCountCollect(String countCollect) {
        this.countCollect = countCollect;
    }

    public String getCountComment() {
        return countComment;
    }

    public void setCountComment(String countComment) {
        this.countComment = countComment;
    }

    public String getShowClickCount() {
        return showClickCount;
    }

    public void setShowClickCount(String showClickCount) {
        this.showClickCount = showClickCount;
    }

    /**
     * Returns the stored list itself, so adding or removing comments through it changes this post.
     */
    public List<CircleCommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CircleCommentBean> comments) {
        this.comments = comments;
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

    @Override
    public String toString() {
        // Concatenates the fields, printing null for unset Strings; comments is rendered through
        // List.toString, which calls toString on each CircleCommentBean, and since that class has
        // no override each comment prints as its class name and hash code.
        return "CircleBean{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", userType='" + userType + '\'' +
                ", userCompany='" + userCompany + '\'' +
                ", authenticaStatus='" + authenticaStatus + '\'' +
                ", title='" + title + '\'' +
                ", district='" + district + '\'' +
                ", pic='" + pic + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", status=" + status +
                ", top=" + top +
                ", collect=" + collect +
                ", countCollect='" + countCollect + '\'' +
                ", countComment='" + countComment + '\'' +
                ", showClickCount='" + showClickCount + '\'' +
                ", comments=" + comments +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }
}
