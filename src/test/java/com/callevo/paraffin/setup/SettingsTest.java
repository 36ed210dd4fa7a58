/*
 * Covers the settings screen and the screens it leads to: changing the password, feedback, account
 * cancellation, the permission overview, and the prompts a guest sees. Most tests log in, open
 * SetActivity through openSettingsAs, and then check each rejected input by the latest toast
 * before giving the input that succeeds. Password change and cancellation both end with a fresh
 * login, so they also check what the server keeps afterwards. The permission test grants
 * permissions to the Robolectric application before launch, so the screen reads them when it
 * opens.
 */
package com.callevo.paraffin.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.MainActivity;
import com.callevo.paraffin.OtherApps;
import com.callevo.paraffin.R;
import com.callevo.paraffin.ui.activity.other.MyWebActivity;
import com.callevo.paraffin.ui.activity.setup.AuthorityActivity;
import com.callevo.paraffin.ui.activity.setup.CancellationActivity;
import com.callevo.paraffin.ui.activity.setup.ChangePaswordActivity;
import com.callevo.paraffin.ui.activity.setup.FeedBackActivity;
import com.callevo.paraffin.ui.activity.setup.SetActivity;
import com.callevo.paraffin.ui.activity.user.LoginActivity;
import com.callevo.paraffin.user.AccountSteps;
import com.elvaza.framelibrary.widget.VerifyCodeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings screen and what it leads to (about us: other.WebPageJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /**
     * Launches with the agreement already accepted, logs in, and taps the settings entry; the
     * assert ensures every later step starts on SetActivity.
     */
    private void openSettingsAs(String phone, String password) {
        app.launchAgreed().login(phone, password).tap("id_rl_mine_set_up");
        assertTrue(app.top() instanceof SetActivity);
    }

    @Test
    public void aChangedPasswordSendsTheUserToLogInAgainWithIt() {
        openSettingsAs("13800000003", "123456");
        app.tap("修改密码");
        assertTrue(app.top() instanceof ChangePaswordActivity);
        app.type("id_et_original_password", "123456").type("id_et_news_password", "newpw789").type("id_et_again_password", "newpw789");
        app.tap("forget_psw_bt");
        // A successful change ends the session: confirming the dialog leads to LoginActivity,
        // where the new password must be used.
        assertTrue(app.shows("密码修改成功，请重新登录"));
        app.tap("确定");
        assertTrue(app.top() instanceof LoginActivity);
        app.type("id_et_login_psd_phone", "13800000003").type("id_et_login_psd_password", "newpw789");
        // The login form needs the picture code, so it is read straight off the VerifyCodeView and
        // typed in; the permission checkbox must also be ticked before logging in.
        app.type("id_et_login_psd_code", ((VerifyCodeView) app.top().findViewById(R.id.id_vc_login_psd_code)).getCodeText());
        app.tap("id_cb_permission_setting").tap("id_btn_login_psd");
        assertFalse(app.top() instanceof LoginActivity);
        // Going back from the screen that login opens returns to the main screen, now showing the
        // user's name.
        app.back();
        assertTrue(app.top() instanceof MainActivity);
        assertTrue(app.shows("王工"));
    }

    @Test
    public void changingThePasswordChecksTheFieldsAndTheOldPassword() {
        openSettingsAs("13800000003", "123456");
        // The checks run in order: empty confirmation first, then a mismatch, and the old password
        // last.
        app.tap("修改密码").type("id_et_original_password", "123456").type("id_et_news_password", "newpw7");
        app.tap("forget_psw_bt");
        assertEquals("确认密码不能为空!", ShadowToast.getTextOfLatestToast());
        app.type("id_et_again_password", "newpw8").tap("forget_psw_bt");
        assertEquals("两次密码输入不一致!", ShadowToast.getTextOfLatestToast());
        // Only the old password is now wrong, because the confirmation is retyped to match the new
        // password.
        app.type("id_et_original_password", "654321").type("id_et_again_password", "newpw7").tap("forget_psw_bt");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // A rejected change stays on the password screen.
        assertTrue(app.top() instanceof ChangePaswordActivity);
    }

    @Test
    public void feedbackIsCheckedCappedAndSent() {
        openSettingsAs("13800000003", "123456");
        app.tap("问题反馈");
        assertTrue(app.top() instanceof FeedBackActivity);
        app.tap("feedback_commit_bt");
        assertEquals("标题不能为空!", ShadowToast.getTextOfLatestToast());
        app.type("feedback_title_et", "报价更新").tap("feedback_commit_bt");
        assertEquals("内容不能为空!", ShadowToast.getTextOfLatestToast());
        // 150 characters fill the content box to its limit.
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 150; i++) {
            longText.append('蜡');
        }
        app.type("feedback_content_et", longText.toString());
        EditText content = app.top().findViewById(R.id.feedback_content_et);
        content.setSelection(150);
        // The character is inserted at the end of the text directly, so the box's own limit check
        // has to catch it.
        content.getText().insert(150, "蜡");      // one more character typed at the end
        // Lets the text watcher and its toast run before the checks.
        app.settle();
        assertEquals("您输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
        // The extra character is refused, so the length stays at 150.
        assertEquals(150, content.length());
        // Typing replaces the long text with a short one, so the send goes through and the screen
        // returns to SetActivity.
        app.type("feedback_content_et", "希望报价每天早上更新").tap("feedback_commit_bt");
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof SetActivity);
    }

    @Test
    public void aGuestOpensSettingsButIsAskedToLogInToCancelOrSendFeedback() {
        // A guest can open settings, but both cancellation and sending feedback show the login
        // prompt; tapping 取消 only closes the prompt.
        app.launchAgreed().tap("id_ll_mine").tap("id_rl_mine_set_up").tap("账号注销");
        assertTrue(app.shows("您还未登录，请先登录"));
        app.tap("取消").tap("问题反馈").type("feedback_title_et", "标题").type("feedback_content_et", "内容");
        app.tap("feedback_commit_bt");
        assertTrue(app.shows("您还未登录，请先登录"));
        app.tap("去登录");
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void cancellingTheAccountNeedsThePasswordAndTheSmsCode() {
        openSettingsAs("13800000003", "123456");
        app.tap("账号注销");
        assertTrue(app.top() instanceof CancellationActivity);
        // The phone is masked as its first three digits, four stars and its last three.
        assertTrue(app.shows("注销账号：138****003"));
        app.tap("id_btn_cancellation_commit");
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
        app.type("id_et_cancellation_psw", "123456").tap("id_btn_cancellation_commit");
        // With a password given, the next check is that a code was requested.
        assertEquals("请获得验证码!", ShadowToast.getTextOfLatestToast());
        app.tap("id_tv_send_code");
        // Passes the captcha shown after asking for the code; the SMS code is then read from the
        // server for this phone.
        app.captcha(true);
        app.type("id_et_cancellation_code", app.server.lastSmsCode("13800000003")).type("id_et_reasons_cancellation", "不再经营");
        app.tap("id_btn_cancellation_commit");
        // The submit asks again first; 取消 keeps the form open, and only 确定 sends the request.
        assertTrue(app.shows("注销后无法恢复，失去所有权限。是否注销?"));
        app.tap("取消");
        assertTrue(app.shows("id_btn_cancellation_commit"));
        app.tap("id_btn_cancellation_commit").tap("确定");
        assertTrue(app.shows("注销申请已提交"));
        app.back().back();
        // After cancellation the app is logged out, so the mine tab offers login again.
        assertTrue(app.shows("点击登录[1]"));
        app.login("13800000003", "123456");
        // The old credentials are now rejected.
        assertEquals("the account is gone", "用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePermissionOverviewShowsWhatIsAllowedAndLeadsToTheSystemSettings() {
        // Only camera and record-audio are granted, so audio shows as on while storage and
        // location offer to go to settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        app.launchAgreed().tap("id_ll_mine").tap("id_rl_mine_set_up").tap("权限管理");
        assertTrue(app.top() instanceof AuthorityActivity);
        assertEquals("已开启", text(R.id.id_tv_audio_authority_management));
        assertEquals("去设置", text(R.id.id_tv_storage_authority_management));
        assertEquals("去设置", text(R.id.id_tv_position_authority_management));
        app.tap("id_tv_position_authority_management");
        // A setting that is not granted opens the system app-details screen for this package.
        assertTrue(app.top() instanceof OtherApps.Screen);
        assertEquals("package:com.callevo.paraffin", app.top().getIntent().getDataString());
        app.back().tap("《隐私协议》");
        assertTrue(app.top() instanceof MyWebActivity);
        assertTrue(app.shows("隐私协议"));
    }

    /**
     * Reads the text of a TextView on the top activity.
     */
    private String text(int id) {
        return ((android.widget.TextView) app.top().findViewById(id)).getText().toString();
    }
}
