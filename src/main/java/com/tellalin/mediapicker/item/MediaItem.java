/*
 * One image or video that the picker shows and hands back. MediaStoreHelper builds instances from
 * media store rows and sets each field through the setters. The Parcel constructor and
 * writeToParcel must keep the same field order, since Parcel data is read back by position only.
 * getFormattedDuration turns the millisecond duration into the text shown on a video's grid cell,
 * and selected carries the picker's tick state across the parcel.
 */
package com.tellalin.mediapicker.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * One image or video of the media store, as shown in the picker grid. Parcelable so the chosen
 * items can be passed back in the result Intent.
 */
public class MediaItem implements Parcelable {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * The media store row id, as text.
     */
    private String mediaId;
    /**
     * MediaStoreHelper fills this from the DATA column and skips rows where that column is null,
     * so items it builds always have a path.
     */
    private String path;
    private String name;
    private String mimeType;
    private long size;
    /**
     * Video length in milliseconds; 0 for images.
     */
    private long duration;
    private long dateAdded;
    /**
     * TYPE_IMAGE (1) or TYPE_VIDEO (2).
     */
    private int type;
    /**
     * The picker's tick state. It is parcelled with the rest, so a returned item still reports
     * itself as selected.
     */
    private boolean selected;

    public MediaItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method without the other shifts every later value.
     */
    protected MediaItem(Parcel in) {
        mediaId = in.readString();
        path = in.readString();
        name = in.readString();
        mimeType = in.readString();
        size = in.readLong();
        duration = in.readLong();
        dateAdded = in.readLong();
        type = in.readInt();
        // A Parcel has no boolean write here, so the flag goes as one byte, with 1 for true and 0
        // for false.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaId);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(mimeType);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeLong(dateAdded);
        dest.writeInt(type);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * The Parcelable contract needs a static field named CREATOR. Without it, receivers cannot
     * rebuild the item from an Intent.
     */
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The duration as "mm:ss", or "h:mm:ss" from one hour up.
     */
    public String getFormattedDuration() {
        // Integer division drops the milliseconds. For example, 3725400 ms is 3725 s, which is 1
        // h, 2 min and 5 s, giving "1:02:05". 65999 ms is 65 s, giving "01:05". Images keep
        // duration 0 and give "00:00".
        long totalSeconds = duration / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            // The hour is not zero-padded, but minutes and seconds are. Formatting with the
            // default locale can give that locale's digits.
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    @Override
    public String toString() {
        // Only id, path, type and selection are printed, which is enough to tell items apart in
        // logs.
        return "MediaItem{" +
                "mediaId='" + mediaId + '\'' +
                ", path='" + path + '\'' +
                ", type=" + type +
                ", selected=" + selected +
                '}';
    }
}
