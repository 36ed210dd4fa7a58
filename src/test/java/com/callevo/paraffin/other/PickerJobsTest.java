/*
 * Covers picking pictures from the gallery, reviewing and deleting them, the full-screen preview
 * and cropping an avatar, all driven through AppDriver. PhoneGallery supplies the pictures:
 * galleryWith fills it before each launch. tiles counts the picture cells in the screen dump to
 * check the release grid. Each test logs in and taps its way to the screen it checks, and the
 * driver is closed after each test.
 */
package com.callevo.paraffin.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.ui.activity.businesscard.PlusImageActivity;
import com.callevo.paraffin.ui.activity.circle.CircleReleaseActivity;
import com.callevo.paraffin.ui.activity.other.ClippingViewActivity;
import com.callevo.paraffin.ui.activity.other.ImagePreActivity;
import com.callevo.paraffin.ui.activity.user.PersonalInfoActivity;
import com.callevo.paraffin.video.PhoneGallery;
import com.tellalin.mediapicker.ui.MediaPickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** Picking pictures from the gallery, reviewing them, previewing full screen and cropping an avatar. */
@RunWith(RobolectricTestRunner.class)
public class PickerJobsTest {

    /**
     * A new driver per test, because JUnit 4 builds a new instance for each test method.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /**
     * Called before launching, so the pictures are already there when the picker opens; they are
     * named wax0.png, wax1.png and so on.
     */
    private void galleryWith(int photos) throws IOException {
        PhoneGallery.install();
        for (int i = 0; i < photos; i++) {
            PhoneGallery.addPicture("wax" + i + ".png");
        }
    }

    private int tiles() {
        // Counts matches of the grid cell's text in the screen dump. The limit -1 keeps trailing
        // empty pieces, so n matches always give n + 1 pieces, even when a match ends the dump.
        // For example, two cells give 3 pieces, so 2.
        return app.screen().split("#iv_img \\(图片\\)", -1).length - 1;
    }

    /** The circle release screen's picker lists the gallery; the chosen pictures fill the grid. */
    @Test
    public void picturesPickedFromTheGalleryFillTheReleaseGrid() throws IOException {
        galleryWith(2);
        app.launchAgreed().login("13800000001", "123456").tap("id_rb_release").tap("id_ll_release_circle").tap("添加图片");
        assertTrue(app.top() instanceof MediaPickerActivity);
        assertTrue(app.shows("选择图片"));
        // Confirming with nothing picked is refused with a toast.
        app.tap("btn_confirm");
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        app.tap("iv_media_thumb[0]").tap("iv_media_thumb[1]");
        // The confirm button counts the picks against a limit of six.
        assertTrue(app.shows("确定(2/6)"));
        app.tap("btn_confirm");
        assertTrue(app.top() instanceof CircleReleaseActivity);
        assertEquals(2, tiles());
        assertFalse("the circle grid holds two", app.shows("添加图片"));
    }

    /** A picked picture, the last one, is reviewed full screen and deleted after confirming; the grid follows. */
    @Test
    public void aPickedPictureIsDeletedFromTheReview() throws IOException {
        galleryWith(2);
        app.launchAgreed().login("13800000001", "123456").tap("id_rb_release").tap("id_ll_release_circle").tap("添加图片")
                .tap("iv_media_thumb[0]").tap("iv_media_thumb[1]").tap("btn_confirm");
        // Opens the second picked picture, so the review starts at 2/2.
        app.tap("图片[1]");
        assertTrue(app.top() instanceof PlusImageActivity);
        assertTrue(app.shows("2/2"));
        app.tap("delete_iv");
        assertTrue(app.shows("要删除这张图片吗?"));
        // Cancelling keeps the picture. Only confirming deletes it, after which the counter drops
        // to 1/1.
        app.tap("取消");
        assertTrue(app.shows("2/2"));
        app.tap("delete_iv").tap("确定");
        assertTrue(app.shows("1/1"));
        app.back();
        assertTrue(app.top() instanceof CircleReleaseActivity);
        // Back on the release screen, the grid has one cell and the add cell is shown again.
        assertEquals(1, tiles());
        assertTrue(app.shows("添加图片"));
    }

    /** A post's picture opens full screen with its place among the post's pictures. */
    @Test
    public void aPostsPictureOpensFullScreen() {
        // Opens the account's circle list and a picture in it. That post holds two pictures, so
        // the preview's counter reads 1/2.
        app.launchAgreed().login("13800000001", "123456").tap("id_ll_my_service_circle").tap("id_iv_picture");
        assertTrue(app.top() instanceof ImagePreActivity);
        assertTrue(app.shows("图片预览"));
        assertTrue(app.shows("1/2"));
        app.tap("id_iv_return");
        assertTrue(app.shows("我的圈子"));
    }

    /** A new avatar is picked, cropped square and saved, then uploaded with the profile. */
    @Test
    public void aPickedAvatarIsCroppedSavedAndUploaded() throws IOException {
        PhoneGallery.install();
        // addPicture returns the gallery file; the crop is expected in the same folder as
        // portrait_new.png.
        File picked = PhoneGallery.addPicture("portrait.png");
        app.launchAgreed().login("13800000003", "123456").tap("id_ll_my_service_data").tap("id_ll_head_portrait");
        app.tap("更新头像").tap("iv_media_thumb").tap("btn_confirm");
        assertTrue(app.top() instanceof ClippingViewActivity);
        assertTrue(app.shows("裁剪图片"));
        // Confirming the crop saves it and returns to the profile screen.
        app.tap("mTvDetermine");
        assertTrue(app.top() instanceof PersonalInfoActivity);
        File cropped = new File(picked.getParent(), "portrait_new.png");
        Bitmap bitmap = BitmapFactory.decodeFile(cropped.getPath());
        assertNotNull("the crop is saved", bitmap);
        // Equal width and height show the saved crop is square.
        assertEquals(bitmap.getWidth(), bitmap.getHeight());
        // Saving the profile uploads the cropped avatar; the success toast confirms the server
        // accepted it.
        app.tap("id_btn_preservation");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }
}
