/*
 * Reads images or videos from the media store into MediaItem lists, newest first. Both public
 * methods pass a content URI and a type to one query method. That method picks the columns, reads
 * each row by column position, and leaves out rows without a file path. The type chooses both the
 * projection and whether a duration is read.
 */
package com.tellalin.mediapicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.tellalin.mediapicker.item.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取系统媒体库, newest first. Runs a content query, so call it off the main thread.
 */
public final class MediaStoreHelper {

    /**
     * Only static methods, so the class is never instantiated.
     */
    private MediaStoreHelper() {
    }

    public static List<MediaItem> queryImages(Context context) {
        return query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaItem.TYPE_IMAGE);
    }

    public static List<MediaItem> queryVideos(Context context) {
        return query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaItem.TYPE_VIDEO);
    }

    private static List<MediaItem> query(Context context, Uri uri, int type) {
        List<MediaItem> items = new ArrayList<>();
        // The column order is the contract for the positional reads below: 0 id, 1 path, 2 name, 3
        // mime, 4 size, 5 date added, and for videos 6 duration. Inserting a column shifts every
        // later index.
        String[] projection = type == MediaItem.TYPE_VIDEO
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED};
        // try-with-resources closes the cursor even if a read throws. Sorting by DATE_ADDED
        // descending puts the newest items first.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor gives an empty list rather than an exception.
            if (cursor == null) {
                return items;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows without a file path cannot be uploaded and are left out.
                if (path == null) {
                    continue;
                }
                MediaItem item = new MediaItem();
                // The numeric row id is kept as text to match MediaItem.
                item.setMediaId(String.valueOf(cursor.getLong(0)));
                item.setPath(path);
                item.setName(cursor.getString(2));
                item.setMimeType(cursor.getString(3));
                item.setSize(cursor.getLong(4));
                item.setDateAdded(cursor.getLong(5));
                if (type == MediaItem.TYPE_VIDEO) {
                    // Images never read index 6, since their projection has only six columns, so
                    // their duration stays 0.
                    item.setDuration(cursor.getLong(6));
                }
                item.setType(type);
                items.add(item);
            }
        }
        return items;
    }
}
