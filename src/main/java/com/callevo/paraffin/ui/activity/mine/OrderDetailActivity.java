/*
 * Shows one membership order and lets the user confirm it. initView reads the order id and a type
 * extra that defaults to 1. Type 1 selects the plain order endpoints and any other value selects
 * the fuse order endpoints, for both the detail GET in initData and the confirm POST in
 * onViewClicked. The labels are filled only when the detail response code is "000", and the
 * confirm button is enabled only for orders not yet confirmed. A successful confirmation shows a
 * toast and closes the screen.
 */
package com.callevo.paraffin.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.mine.OrderBean;
import com.callevo.paraffin.entity.mine.OrderDetailBean;
import com.callevo.paraffin.utlis.DateUtils;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class OrderDetailActivity extends MyBaseActivity {


    @BindView(R.id.tv_vip_type)
    TextView tvVipType;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_vip_info)
    TextView tvVipInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_ok_time)
    TextView tvOkTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.btn_ok)
    Button btnOk;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        // id and type are kept in fields because both the detail request and the confirm request
        // depend on them.
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setMiddleTitleText("订单详情")
                .setMiddleTitleTextColor("#FFFFFF")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener((view1) -> finish());
    }

    @Override
    protected void initData() {
        String url = "";
        if (type == 1) {
            url = "/mine/getOrderDetail";
        } else {
            url = "/mine/getFuseOrderDetail";
        }
        LogUtils.i(InterfaceUrl.getInterfaceUrl(url));
        Map<String, String> map = new HashMap<>();
        map.put("orderId", id);
        GetBuilder post = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl(url))
                .params(map);
        // The token header is added only when a token is stored.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            post.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        post.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged, and the labels are left unchanged.
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int i) {
                LogUtils.i("订单详情" + response);
                OrderDetailBean orderDetailBean = JSON.parseObject(response, OrderDetailBean.class);
                // Any other response code leaves the screen unfilled.
                if (orderDetailBean.getCode().equals("000")) {
                    OrderBean data = orderDetailBean.getData();
                    // limitType "2" shows a count such as 30条; "1" and every other value show a
                    // start-to-expiry date range.
                    if ("1".equals(data.getLimitType())) {
                        tvStateTime.setText("开通时长");
                        tvTime.setText(DateUtils.convertToString(data.getStartTime(), "yyyy-MM-dd") + " 至 " + DateUtils.convertToString(data.getExpireTime(), "yyyy-MM-dd"));
                    } else if ("2".equals(data.getLimitType())) {
                        tvStateTime.setText("开通条数");
                        tvTime.setText(data.getTimes() + "条");
                    } else {
                        tvStateTime.setText("开通时长");
                        tvTime.setText(DateUtils.convertToString(data.getStartTime(), "yyyy-MM-dd") + " 至 " + DateUtils.convertToString(data.getExpireTime(), "yyyy-MM-dd"));
                    }
                    tvOrderNumber.setText(data.getOrderNo());

                    // Falls back to the fuse member name when the member type description is
                    // empty.
                    if (StringUtils.isEmpty(data.getMemberTypeDesc())) {
                        tvVipType.setText(data.getMemberFuseName());
                    } else {
                        tvVipType.setText(data.getMemberTypeDesc());
                    }

                    tvTotalPrice.setText("¥" + data.getPriceDisc());
                    // An empty coupon price is shown as -¥0.
                    if (StringUtils.isNotEmpty(data.getCouponPrice())) {
                        tvDiscountPrice.setText("-¥" + data.getCouponPrice());
                    } else {
                        tvDiscountPrice.setText("-¥" + "0");

                    }
                    tvRealPrice.setText("¥" + data.getPaidPrice());
                    tvVipInfo.setText(data.getServiceContent());
                    tvName.setText(data.getUserName());
                    tvPhone.setText(data.getUserPhone());
                    // A confirm time of 0 or less counts as none recorded, so tvOkTime and
                    // textView21 are hidden together.
                    if (data.getConfirmTime() > 0) {
                        tvOkTime.setVisibility(View.VISIBLE);
                        textView21.setVisibility(View.VISIBLE);
                        tvOkTime.setText(DateUtils.convertToString(data.getConfirmTime(), "yyyy-MM-dd HH:mm:ss"));
                    } else {
                        tvOkTime.setVisibility(View.GONE);
                        textView21.setVisibility(View.GONE);
                    }

                    // The pay time row shows startTime, with seconds included.
                    tvPayTime.setText(DateUtils.convertToString(data.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
                    // An order that is already confirmed gets a disabled button, so tapping it
                    // cannot reach onViewClicked.
                    btnOk.setEnabled(!data.isConfirm());
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Posts the order id to the confirm endpoint for this type, always with the token header. On
     * code "000" it shows a toast and finishes; any other code and any error leave the screen as
     * it is.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        String url = "";
        if (type == 1) {
            url = "/mine/order/confirm";
        } else {
            url = "/mine/fuseOrder/confirm";
        }
        LogUtils.i(InterfaceUrl.getInterfaceUrl(url));
        Map<String, String> map = new HashMap<>();
        map.put("orderId", id);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl(url))
                .params(map)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i("订单详情" + response);
                        BaseBean parseObject = JSON.parseObject(response, BaseBean.class);

                        if (parseObject.getCode().equals("000")) {
                            ToastUtil.showShort("确认成功");
                            finish();
                        }
                    }
                });

    }

    private String id;
    /**
     * 1 selects plain orders; any other value selects fuse orders.
     */
    int type;

    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    /**
     * Shown and hidden together with tvOkTime.
     */
    @BindView(R.id.textView21)
    TextView textView21;
    @BindView(R.id.tvStateTime)
    TextView tvStateTime;
    @BindView(R.id.tvTime)
    TextView tvTime;


}
