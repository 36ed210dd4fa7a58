/*
 * Exercises the password login form against the driver's server. It covers the client checks,
 * which fire one per submit in a fixed order, a server rejection, and a successful login that
 * stores the token, the user details and saved preferences. The picture code is read straight from
 * the VerifyCodeView, so a test can type the right code or a deliberately different one.
 * submitExpecting taps login, then asserts the toast and that the login screen is still on top,
 * and every failing step relies on it.
 */
package com.callevo.paraffin.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.MainActivity;
import com.callevo.paraffin.R;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.ui.activity.setup.AuthorityActivity;
import com.callevo.paraffin.ui.activity.user.LoginActivity;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.widget.VerifyCodeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in with phone, password and the picture code (the plain success: MainActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /**
     * Returns the code the view currently draws; a wrong entry redraws it, so it is read again
     * before any submit that must pass this check.
     */
    private String pictureCode() {
        return ((VerifyCodeView) app.top().findViewById(R.id.id_vc_login_psd_code)).getCodeText();
    }

    private void submitExpecting(String message) {
        app.tap("id_btn_login_psd");
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void theFormChecksItsInputInOrder() {
        // Nothing is filled and the terms box is unchecked, so the terms reminder is the first
        // check to fail.
        app.launchAgreed().tap("id_ll_mine").tap("点击登录");
        submitExpecting("请您阅读并同意《权限说明》、《用户服务协议》和《隐私政策》");
        app.tap("id_cb_permission_setting");
        submitExpecting("手机号不能为空!");
        // Ten digits fail the format check, and eleven pass it.
        app.type("id_et_login_psd_phone", "1380000000");
        submitExpecting("手机号格式不正确!");
        app.type("id_et_login_psd_phone", "13800000001");
        submitExpecting("密码不能为空!");
        // Five characters are too short, and six are accepted.
        app.type("id_et_login_psd_password", "12345");
        submitExpecting("确认密码长度过短!");
        app.type("id_et_login_psd_password", "123456");
        submitExpecting("验证码不能为空!");
        String shown = pictureCode();
        // Changing only the first character always gives a wrong code: it becomes b if the shown
        // code starts with a, otherwise a, so a shown a7K2 is typed as b7K2.
        app.type("id_et_login_psd_code", (shown.charAt(0) == 'a' ? "b" : "a") + shown.substring(1));
        submitExpecting("验证码输入有误!");
        assertEquals("the field is cleared", "", ((EditText) app.top().findViewById(R.id.id_et_login_psd_code)).getText().toString());
        assertNotEquals("a new picture is drawn", shown, pictureCode());
    }

    @Test
    public void aWrongPasswordGetsTheServersAnswerAndTheRightOneStoresTheSession() {
        app.launchAgreed().tap("id_ll_mine").tap("点击登录").tap("id_cb_permission_setting");
        app.type("id_et_login_psd_phone", "13800000001").type("id_et_login_psd_password", "654321");
        app.type("id_et_login_psd_code", pictureCode());
        submitExpecting("用户名或密码错误");
        // A rejected login leaves the access token empty.
        assertEquals("", JGApplication.getAccess_token());

        // The picture was redrawn after the failed attempt, so the code is read again here.
        app.type("id_et_login_psd_password", "123456").type("id_et_login_psd_code", pictureCode()).tap("id_btn_login_psd");
        assertTrue(app.top() instanceof MainActivity);
        assertTrue(JGApplication.getAccess_token().length() > 0);
        assertEquals("张经理", JGApplication.getUserTypeBean().getData().getName());
        // A successful login saves username and district through SPUtils.
        assertEquals("13800000001", SPUtils.get(app.top(), "username", ""));
        assertEquals("黑龙江省/大庆市/让胡路区", SPUtils.get(app.top(), "district", ""));
    }

    @Test
    public void thePermissionLinkOpensTheOverview() {
        app.launchAgreed().tap("id_ll_mine").tap("点击登录").tap("id_tv_login_permission_setting");
        assertTrue(app.top() instanceof AuthorityActivity);
        assertTrue(app.shows("权限说明"));
    }
}
