package com.callevo.paraffin.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.ui.activity.businesscard.PlusImageActivity;
import com.callevo.paraffin.ui.activity.circle.CircleReleaseActivity;
import com.callevo.paraffin.ui.activity.other.ClippingViewActivity;
import com.callevo.paraffin.ui.activity.other.ImagePreActivity;
import com.callevo.paraffin.ui.activity.user.PersonalInfoActivity;
import com.tellalin.mediapicker.ui.MediaPickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Picking pictures from the gallery, reviewing them, previewing full screen and cropping an avatar. */
@RunWith(RobolectricTestRunner.class)
public class PickerJobsTest {

    /** What the device's gallery holds during a test: the pictures it put there. */
    private static final List<File> GALLERY = new ArrayList<>();

    /** The system media store of the test's device, answering the image queries from GALLERY. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (int i = GALLERY.size() - 1; i >= 0; i--) {
                    File f = GALLERY.get(i);
                    cursor.addRow(new Object[]{i + 1L, f.getAbsolutePath(), f.getName(), "image/png", f.length(), 1700000000L + i});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
        GALLERY.clear();
    }

    private static File photo(String name, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GALLERY.add(file);
        return file;
    }

    private void galleryWith(int photos) throws IOException {
        for (int i = 0; i < photos; i++) {
            photo("wax" + i + ".png", Color.rgb(200, 120 + 40 * i, 40));
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    private int tiles() {
        return app.screen().split("#iv_img \\(图片\\)", -1).length - 1;
    }

    /** J34: the circle release screen's picker lists the gallery; the chosen pictures fill the grid. */
    @Test
    public void picturesPickedFromTheGalleryFillTheReleaseGrid() throws IOException {
        galleryWith(2);
        app.launchAgreed().login("13800000001", "123456").tap("id_rb_release").tap("id_ll_release_circle").tap("添加图片");
        assertTrue(app.top() instanceof MediaPickerActivity);
        assertTrue(app.shows("选择图片"));
        app.tap("btn_confirm");
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        app.tap("iv_media_thumb[0]").tap("iv_media_thumb[1]");
        assertTrue(app.shows("确定(2/6)"));
        app.tap("btn_confirm");
        assertTrue(app.top() instanceof CircleReleaseActivity);
        assertEquals(2, tiles());
        assertFalse("the circle grid holds two", app.shows("添加图片"));
    }

    /** J35: a picked picture is reviewed full screen and deleted after confirming; the grid follows. */
    @Test
    public void aPickedPictureIsDeletedFromTheReview() throws IOException {
        galleryWith(2);
        app.launchAgreed().login("13800000001", "123456").tap("id_rb_release").tap("id_ll_release_circle").tap("添加图片")
                .tap("iv_media_thumb[0]").tap("iv_media_thumb[1]").tap("btn_confirm");
        app.tap("图片");
        assertTrue(app.top() instanceof PlusImageActivity);
        assertTrue(app.shows("1/2"));
        app.tap("delete_iv");
        assertTrue(app.shows("要删除这张图片吗?"));
        app.tap("取消");
        assertTrue(app.shows("1/2"));
        app.tap("delete_iv").tap("确定");
        assertTrue(app.shows("1/1"));
        app.back();
        assertTrue(app.top() instanceof CircleReleaseActivity);
        assertEquals(1, tiles());
        assertTrue(app.shows("添加图片"));
    }

    /** J36: a post's picture opens full screen with its place among the post's pictures. */
    @Test
    public void aPostsPictureOpensFullScreen() {
        app.launchAgreed().login("13800000001", "123456").tap("id_ll_my_service_circle").tap("id_iv_picture");
        assertTrue(app.top() instanceof ImagePreActivity);
        assertTrue(app.shows("图片预览"));
        assertTrue(app.shows("1/2"));
        app.tap("id_iv_return");
        assertTrue(app.shows("我的圈子"));
    }

    /** J37: a new avatar is picked, cropped square and saved, then uploaded with the profile. */
    @Test
    public void aPickedAvatarIsCroppedSavedAndUploaded() throws IOException {
        File picked = photo("portrait.png", Color.rgb(90, 160, 60));
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        app.launchAgreed().login("13800000003", "123456").tap("id_ll_my_service_data").tap("id_ll_head_portrait");
        app.tap("更新头像").tap("iv_media_thumb").tap("btn_confirm");
        assertTrue(app.top() instanceof ClippingViewActivity);
        assertTrue(app.shows("裁剪图片"));
        app.tap("mTvDetermine");
        assertTrue(app.top() instanceof PersonalInfoActivity);
        File cropped = new File(picked.getParent(), "portrait_new.png");
        Bitmap bitmap = BitmapFactory.decodeFile(cropped.getPath());
        assertNotNull("the crop is saved", bitmap);
        assertEquals(bitmap.getWidth(), bitmap.getHeight());
        app.tap("id_btn_preservation");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }
}
