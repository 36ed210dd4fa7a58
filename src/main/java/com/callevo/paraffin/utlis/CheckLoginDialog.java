/*
 * Gates actions behind two checks: a stored access token, and three saved profile values. A
 * passing check returns true at once. Otherwise it builds a two-button prompt whose confirm button
 * closes it and opens the screen that fixes the gap, then returns false straight away without
 * waiting for the user. Callers therefore treat false as "stop here", not as the user's answer.
 */
package com.callevo.paraffin.utlis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.ui.activity.user.LoginActivity;
import com.callevo.paraffin.ui.activity.user.PersonalInfoActivity;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.UiManager;
import com.elvaza.framelibrary.widget.GeneralDialog;

/**
 * 登录与资料完善的检查: each check returns true when it passes; otherwise it shows a prompt that
 * leads to the login or the profile screen and returns false.
 */
public class CheckLoginDialog {

    /**
     * 是否已登录，未登录时提示去登录
     */
    public static boolean againJudgeLogin(Context context) {
        // Only emptiness is tested, so any non-empty token passes whatever its state on the
        // server.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            return true;
        }
        GeneralDialog dialog = new GeneralDialog(context, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt("提示");
        dialog.setContentTxt("您还未登录，请先登录");
        dialog.setYesTxt("去登录");
        dialog.setCureTxt("取消");
        // The same context hosts the dialog and starts the login screen, so it must be able to
        // show a dialog.
        dialog.setOnSureButtonClickListener(generalDialog -> {
            generalDialog.dismiss();
            UiManager.startActivity(context, LoginActivity.class);
        });
        dialog.setOnCureButtonClickListener(generalDialog -> generalDialog.dismiss());
        dialog.show();
        return false;
    }

    /**
     * 资料是否完善（姓名、身份、所在地区: the values PersonalInfoActivity stores when the profile
     * is saved），不完善时提示去完善资料
     */
    public static boolean isTheDataPerfect(Activity activity) {
        // Each value defaults to "" when absent, so a missing key fails the check just like an
        // empty one.
        String name = SPUtils.get(activity, "name", "");
        String userType = SPUtils.get(activity, "userType", "");
        String district = SPUtils.get(activity, "district", "");
        // All three must be non-empty; one empty value is enough to show the prompt.
        if (StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(userType) && StringUtils.isNotEmpty(district)) {
            return true;
        }
        GeneralDialog dialog = new GeneralDialog(activity, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt("提示");
        dialog.setContentTxt("您的资料还未完善，请先完善资料");
        dialog.setYesTxt("去完善");
        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(generalDialog -> {
            generalDialog.dismiss();
            activity.startActivity(new Intent(activity, PersonalInfoActivity.class)
                    .putExtra("title", "我的资料"));
        });
        dialog.setOnCureButtonClickListener(generalDialog -> generalDialog.dismiss());
        dialog.show();
        return false;
    }
}
