/*
 * Describes one advertisement as a mutable bean: display fields (title, pic, content, buttonName),
 * an int type, and the target fields userId, url and memberPhone, plus a toString that prints
 * every field. It can be written with Java serialization because each field is a String or an int,
 * both of which serialize on their own.
 */
package com.callevo.paraffin.entity.advertisement;

import java.io.Serializable;

/**
 * One advertisement. type says what a tap does (the ClassificationModule ad codes: 0 nothing,
 * 1 call memberPhone, 2 open the card of userId, 3 open url, 4 open the company page of userId).
 * Serializable because the start-up ad list is passed in an Intent.
 */
public class AdvertisementBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping a field changes it and makes copies serialized before the change fail to read.
     */
    private String id;
    /**
     * Primitive int, so a value that is never set reads as 0 rather than null.
     */
    private int type;
    private String userId;
    private String title;
    private String pic;
    private String url;
    private String content;
    private String buttonName;
    private String memberPhone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so a null field prints as null; String fields
        // are wrapped in single quotes and type is printed bare, e.g. id "7" with type 3 gives
        // AdvertisementBean{id='7', type=3, ...}.
        return "AdvertisementBean{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", userId='" + userId + '\'' +
                ", title='" + title + '\'' +
                ", pic='" + pic + '\'' +
                ", url='" + url + '\'' +
                ", content='" + content + '\'' +
                ", buttonName='" + buttonName + '\'' +
                ", memberPhone='" + memberPhone + '\'' +
                '}';
    }
}
