/*
 * Collects a feedback title and content and posts them to /mine/suggest for a signed-in user; a
 * separate row dials the support number from string resources. The submit path is onViewClicked,
 * then the double-tap and login guards, then getInputContent, then the empty-field checks, then
 * commit. A "000" response shows the server message and closes the screen. A TextWatcher on the
 * content field keeps it at 150 characters.
 */
package com.callevo.paraffin.ui.activity.setup;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.utlis.CallPhoneUtils;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FeedBackActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.feedback_title_et)
    EditText mTitleEt;
    @BindView(R.id.feedback_content_et)
    EditText mContentEt;
    /**
     * Trimmed copies of the inputs, set by getInputContent and read by commit.
     */
    private String mTitleStr;
    private String mContentStr;

    @Override
    protected void initView() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("问题反馈")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initListener() {
        // The watcher keeps the CharSequence passed to beforeTextChanged, and afterTextChanged
        // tests that object's length against MAX_LENGTH.
        mContentEt.addTextChangedListener(new TextWatcher() {
            int MAX_LENGTH = 150;
            CharSequence temp;
            int Rest_Length= MAX_LENGTH;
            int editStart;
            int editEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Rest_Length=MAX_LENGTH-mContentEt.getText().length();
            }

            @Override
            public void afterTextChanged(Editable s) {

                editStart = mContentEt.getSelectionStart();//光标开始位置
                editEnd = mContentEt.getSelectionEnd();//光标结束位置
                // Over the limit: shows a toast, deletes from one character before the selection
                // start to the selection end, writes the text back, and restores the cursor to the
                // saved start.
                if (temp.length() > MAX_LENGTH) {
                    ToastUtil.showShort(mActivity, "您输入的字数已经超过了限制！");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mContentEt.setText(s);
                    mContentEt.setSelection(tempSelection);
                }
            }
        });

    }

    @OnClick({R.id.feedback_commit_bt, R.id.feedback_call_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_commit_bt://确认提交
                // Ignores a repeated tap so the same feedback is not posted twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //判断用户是否登录
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // Reads and trims both fields; whitespace-only input therefore counts as empty.
                getInputContent();
                // The title is checked before the content; the first empty field stops the submit
                // with a toast.
                if (TextUtils.isEmpty(mTitleStr)) {
                    ToastUtil.showShort(mActivity, "标题不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(mContentStr)) {
                    ToastUtil.showShort(mActivity, "内容不能为空!");
                    return;
                }
                commit();
                break;
            case R.id.feedback_call_ll://拨打电话
                // Passes the support number from string resources to the dialer helper.
                CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
                break;
            default:
                break;
        }
    }

    private void commit() {
        Map<String, String> map = new HashMap<>();
        // Sent as form parameters named title and content.
        map.put("title", mTitleStr);
        map.put("content", mContentStr);
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/mine/suggest"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure shows a long toast and keeps the screen open so the input is
                        // not lost.
                        ToastUtil.showLong(mActivity, "提交失败");
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean tBaseBean= JSON.parseObject(response,BaseBean.class);
                        // Only code "000" gives visible feedback and closes the screen; any other
                        // response is only logged.
                        if("000".equals(tBaseBean.getCode())){
                            ToastUtil.showShort(mActivity, tBaseBean.getMessage());
                            finish();
                        }
                    }
                });
    }

    private void getInputContent() {
        mTitleStr = mTitleEt.getText().toString().trim();
        mContentStr = mContentEt.getText().toString().trim();

    }


    //关闭当前页
    @Override
    public void onClick(View v) {
        // Registered only on the title bar's left arrow, so this just closes the screen.
        finish();
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initBundle() {

    }
}
