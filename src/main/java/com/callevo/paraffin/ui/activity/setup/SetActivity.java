/*
 * Settings menu: initListener hooks five rows to onClick, which drops rapid repeat taps and opens
 * the screen that matches the tapped view's id. Only the account cancellation row checks login
 * first, through CheckLoginDialog.againJudgeLogin; the other four open directly, so this screen
 * and most of its targets are reachable without login.
 */
package com.callevo.paraffin.ui.activity.setup;

import android.view.View;

import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.UiManager;

/**
 * 说明：设置 — the way into change password, feedback, account cancellation, about us and the
 * permission overview. Opens without login; cancelling the account asks for it first.
 */
public class SetActivity extends MyBaseActivity implements View.OnClickListener {

    @Override
    protected int initLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        // The back icon only closes this screen; nothing here needs saving.
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("设置")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Each id registered here needs a matching case in onClick; a registered id with no case
        // would do nothing when tapped.
        findView(R.id.id_rl_change_password).setOnClickListener(this);
        findView(R.id.id_rl_feedback).setOnClickListener(this);
        findView(R.id.id_rl_cancellation).setOnClickListener(this);
        findView(R.id.id_rl_about_us).setOnClickListener(this);
        findView(R.id.id_rl_authority).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap that follows another too closely is dropped before any screen opens, so a double
        // tap opens one screen, not two.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_rl_change_password://修改密码
                UiManager.startActivity(mActivity, ChangePaswordActivity.class);
                break;
            case R.id.id_rl_feedback://问题反馈
                UiManager.startActivity(mActivity, FeedBackActivity.class);
                break;
            case R.id.id_rl_cancellation://账号注销
                // The cancellation screen opens only when againJudgeLogin returns true; when it
                // returns false, nothing opens from here.
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    UiManager.startActivity(mActivity, CancellationActivity.class);
                }
                break;
            case R.id.id_rl_about_us://关于我们
                UiManager.startActivity(mActivity, AboutUsActivity.class);
                break;
            case R.id.id_rl_authority://权限管理
                UiManager.startActivity(mActivity, AuthorityActivity.class);
                break;
        }
    }
}
