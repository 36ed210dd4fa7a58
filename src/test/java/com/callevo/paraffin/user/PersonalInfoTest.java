/*
 * Edits the name, company and identity on a logged-in account's personal info screen and follows
 * the save round trip: the success toast, the return to the main screen with the new name, and the
 * new values shown again when the info screen is reopened.
 */
package com.callevo.paraffin.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.MainActivity;
import com.callevo.paraffin.ui.activity.user.PersonalInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Editing personal info (region: other.AreaJobsTest; avatar: other.PickerJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    @Test
    public void anEditedNameAndIdentityAreSavedAndShownInTheMineTab() {
        app.launchAgreed().login("13800000003", "123456").tap("id_ll_my_service_data");
        assertTrue(app.top() instanceof PersonalInfoActivity);
        assertTrue(app.shows("王工"));
        assertTrue(app.shows("终端用户"));
        assertTrue(app.shows("温州蜡烛制品厂"));
        app.type("id_et_member_name", "王工程师").type("id_et_corporate_name", "温州蜡艺有限公司");
        app.tap("id_tv_identity");
        // Tapping identity opens a choice list; 生产厂家 being offered proves it opened before 贸易商 is
        // picked.
        assertTrue(app.shows("生产厂家"));
        app.tap("贸易商").tap("id_btn_preservation");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof MainActivity);
        // The mine tab shows the saved name right after the save.
        assertTrue(app.shows("王工程师"));

        app.tap("id_ll_my_service_data");
        assertTrue(app.shows("王工程师"));
        assertTrue(app.shows("贸易商"));
        assertTrue(app.shows("温州蜡艺有限公司"));
    }
}
