/*
 * Shows a list of report reasons and a text box for one supply-and-demand entry, then posts the
 * report to the server. initView reads the entry id from the launching intent, initData attaches
 * the reasons adapter, and initListener stores the tapped reason in reportType. The submit button
 * gathers the text, the id and that type into a form post. A response whose code is "000" shows
 * the server's message and closes the screen; any other code leaves it open, with the response
 * only written to the log.
 */
package com.callevo.paraffin.ui.activity.supply;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.circle.CircleReportAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * <p>Description:供求举报</p>
 */
public class SupplyDemandReportActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.id_et_remark)
    EditText mEtReleaseContent;
    @BindView(R.id.id_list_view_report)
    ListView mReportLv;
    /**
     * Read from the "supplyId" intent extra; it is put into the request params without any check.
     */
    private String supplyId;
    /**
     * Trimmed text from the edit box, taken again on every submit.
     */
    private String content;
    /**
     * Text form of the tapped row's tag; stays null until the first item click.
     */
    private String reportType;
    private CircleReportAdapter reportAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_report;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        supplyId = getIntent().getStringExtra("supplyId");
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).
                setLeftTextOrImageListener(this).
                setMiddleTitleText("供求举报");
    }

    @Override
    protected void initData() {
        // The adapter must be attached here before initListener's click handler can call
        // setSelectedPosition on it.
        reportAdapter = new CircleReportAdapter(this);
        mReportLv.setAdapter(reportAdapter);
        // The first reason is shown as selected, but reportType is set only by an item click and
        // is sent with the report only after such a click.
        reportAdapter.setSelectedPosition(0);
    }

    @Override
    protected void initListener() {
        // The highlight moves and the list redraws before the tag is read; each row view must
        // carry a tag, or toString() throws.
        mReportLv.setOnItemClickListener((adapterView, view, position, id) -> {
            reportAdapter.setSelectedPosition(position);
            reportAdapter.notifyDataSetChanged();
            reportType = view.getTag().toString();
        });
    }

    @OnClick(R.id.id_btn_confirm_submission)
    public void onViewClicked() {
        // A second tap in quick succession returns here, so the form is not posted twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // 再次鉴权
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            // If the login check fails, nothing is read from the form and no request is sent.
            return;
        }
        // Because the text is trimmed, input made only of spaces counts as empty and leads to the
        // prompt in the else branch.
        content = mEtReleaseContent.getText().toString().trim();
        if (!TextUtils.isEmpty(content) && !"".equals(content)) {
            Map<String, String> params = new HashMap<>();
            // 举报内容
            params.put("content", content);
            // 供求id
            params.put("supplyId", supplyId);
            // 举报类型
            if (reportType != null) {
                params.put("reportType", reportType);
            }
            // The access token from JGApplication goes into the Authorization header, appended to
            // the "bearer" prefix.
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/complain/add")).
                    addHeader("Authorization","bearer" + JGApplication.getAccess_token());
            // The request runs asynchronously; the callbacks, not this method, decide whether the
            // screen closes.
            postFormBuilder.params(params).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a network or HTTP failure a long toast is shown and the exception
                            // is logged; the screen stays open for another try.
                            ToastUtil.showLong(mActivity, "供应发布失败");
                            LogUtils.i(e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.i(response);
                            BaseBean bean = JSON.parseObject(response, BaseBean.class);
                            // Only the code field decides success; for example, a code of "001"
                            // skips both the toast and finish().
                            if ("000".equals(bean.getCode())) {
                                ToastUtil.showShort(mActivity, bean.getMessage());
                                finish();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(mActivity, "请输入举报内容！");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back image is handled, and it closes the screen; other ids do
        // nothing.
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
