/*
 * Lets a user report a circle post: shows a list of report reasons, takes a description, and posts
 * it with the circle ID from the launching intent to /circle/complain/add. The reason sent is the
 * tag of the last tapped list row, or none if no row was tapped. On a 000 response the server
 * message is shown and the screen closes; any other outcome leaves it open for another try.
 */
package com.callevo.paraffin.ui.activity.circle;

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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 圈子 --- 举报
 */

public class CircleReportActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_list_view_report)
    ListView mReportLv;
    @BindView(R.id.circle_release_content_et)
    EditText mEtReleaseContent;

    private CircleReportAdapter reportAdapter;
    private String reportType;
    private String content;
    String circleId;


    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // circleId comes only from the launching intent's extra; without that extra the map holds
        // null for it.
        circleId = getIntent().getStringExtra("circleId");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_report_circle;
    }

    @Override
    protected void initTitle() {
        TitleBuilderView buildrt = new TitleBuilderView(this);
        buildrt.setLeftImageRes(R.mipmap.icon_back).setLeftTextOrImageListener(this)
                .setMiddleTitleText("圈子举报");
    }

    @Override
    protected void initData() {
        reportAdapter = new CircleReportAdapter(this);
        mReportLv.setAdapter(reportAdapter);
        // Only the highlight is set. reportType stays null until an item is tapped, and it is sent
        // with the report only after such a tap.
        reportAdapter.setSelectedPosition(0);
    }

    @Override
    protected void initListener() {
        mReportLv.setOnItemClickListener((parent, view, position, id) -> {
            // The highlight moves to the tapped row and the list redraws, then the row view's tag
            // becomes the report type; the adapter must set that tag, or toString throws.
            reportAdapter.setSelectedPosition(position);
            reportAdapter.notifyDataSetChanged();
            reportType = view.getTag().toString();
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_imageview) {
            finish();
        }
    }

    @OnClick(R.id.id_btn_sure_report)
    public void onViewClicked() {

        // Guards run in order: double tap, then login check, then empty text, and any one of them
        // ends the tap without a request.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }

        content = mEtReleaseContent.getText().toString().trim();
        // Content is trimmed first, so a description of only spaces is rejected.
        if (TextUtils.isEmpty(content) || "".equals(content)) {
            ToastUtil.showShort(mActivity, "请输入举报内容！");
            return;
        }

        HashMap maps = new HashMap();
        maps.put("content", content);
        maps.put("circleId", circleId);
        // 举报类型
        if (reportType != null) {
            maps.put("reportType", reportType);
        }

        LogUtils.i(maps.toString());

        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/complain/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error only shows a message; the screen stays open so the user
                        // can send again.
                        ToastUtil.showLong(mActivity, "供应发布失败");
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);

                        // Only code 000 closes the screen; other codes show nothing and keep the
                        // input.
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            finish();
                        }
                    }
                });
    }
}
