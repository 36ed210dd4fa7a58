/*
 * Serves the media store authority from in-memory lists of files a test wrote into the app's cache
 * directory, so a picker querying the store sees those files. install clears both lists and
 * registers the provider; it must run before the add methods and before the app queries. query
 * takes the video list when the URI path contains /video/ and the image list otherwise, and builds
 * one row per file for whichever columns were asked. The write methods change nothing.
 */
package com.callevo.paraffin.video;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's gallery in tests: the system's media store ("media") answering with the files a
 * test put on the phone, so the app's own picker lists them as it would on a device.
 */
public class PhoneGallery extends ContentProvider {

    /**
     * Static so that the provider instance Robolectric creates and the static helpers share the
     * same lists; install clears them so files from one test don't reach the next.
     */
    private static final List<File> videos = new ArrayList<>();
    private static final List<File> images = new ArrayList<>();

    /** Puts the gallery on the phone, empty. */
    public static void install() {
        videos.clear();
        images.clear();
        // Registers under MediaStore.AUTHORITY, so queries on media content URIs reach this
        // provider.
        Robolectric.setupContentProvider(PhoneGallery.class, MediaStore.AUTHORITY);
    }

    /** A video the person recorded earlier, with the given bytes. */
    public static File addVideo(String name, byte[] content) throws IOException {
        // The file is really written to disk, so its path, size and modification time in the rows
        // are real.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        videos.add(file);
        return file;
    }

    /** A photo the person took earlier, wider than high: one plain colour. */
    public static File addPicture(String name) throws IOException {
        // 300 by 200 pixels makes the photo wider than it is high.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 120, 20));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        images.add(file);
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // Any URI whose path lacks /video/ gets the image list, whatever else it names.
        List<File> files = uri.getPath().contains("/video/") ? videos : images;
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                switch (projection[c]) {
                    case MediaStore.MediaColumns._ID:
                        // IDs are 1-based list positions: the first file added gets 1, and the
                        // third gets 3.
                        row[c] = i + 1L;
                        break;
                    case MediaStore.MediaColumns.DATA:
                        row[c] = file.getAbsolutePath();
                        break;
                    case MediaStore.MediaColumns.DISPLAY_NAME:
                        row[c] = file.getName();
                        break;
                    case MediaStore.MediaColumns.MIME_TYPE:
                        row[c] = files == videos ? "video/mp4" : "image/png";
                        break;
                    case MediaStore.MediaColumns.SIZE:
                        row[c] = file.length();
                        break;
                    case MediaStore.MediaColumns.DATE_ADDED:
                        // DATE_ADDED is in seconds, so the modification time in milliseconds is
                        // divided by 1000; 5500 ms gives 5.
                        row[c] = file.lastModified() / 1000;
                        break;
                    default:
                        // Every column not named above receives 15000, including any column other
                        // than a duration that the picker might request.
                        row[c] = 15000L;   // duration
                        break;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are ignored: insert returns no URI, and delete and update report zero rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
