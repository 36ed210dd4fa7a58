/*
 * Describes one comment on a circle post with String fields only, createTime included, and
 * implements Serializable so it can travel inside the comments list of a serialized CircleBean.
 */
package com.callevo.paraffin.entity.circle;

import java.io.Serializable;

/**
 * One comment on a circle post; createTime is already formatted text.
 */
public class CircleCommentBean implements Serializable {

    private String id;
    private String userId;
    private String userName;
    private String userAvatar;
    private String content;
    /**
     * Since it is a String, no time parsing or time-zone conversion happens here; the getter
     * returns exactly what was set.
     */
    private String createTime;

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

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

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
}
