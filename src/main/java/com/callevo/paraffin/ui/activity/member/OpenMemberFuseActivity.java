/*
 * Lets a signed-in user buy or renew a fused membership. It loads the price tiers for the
 * membership id passed in the intent, lists them with the first tier preselected, then fetches
 * usable coupons for that tier and applies the first one to the shown totals. Once the agreement
 * box is ticked, the pay button posts an order to the apply or renew endpoint, depending on
 * moduleType. It then exchanges the returned order number for an Alipay or WeChat prepay payload.
 * Alipay runs on a worker thread and reports back through a main-thread Handler, while WeChat is
 * handed the signed request directly. Coupon picks from the coupon list screen arrive as EventBus
 * events, which is why registerEventBus returns true.
 */
package com.callevo.paraffin.ui.activity.member;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.member.FuseVipPriceAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.DiscountSelEvent;
import com.callevo.paraffin.bus.LoginInBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.PayResult;
import com.callevo.paraffin.entity.SaveAlipayOrderBean;
import com.callevo.paraffin.entity.WxPayBean;
import com.callevo.paraffin.entity.member.FuseMemberListBean;
import com.callevo.paraffin.entity.member.FuseMemberPriceListBean;
import com.callevo.paraffin.entity.mine.DiscountBean;
import com.callevo.paraffin.entity.mine.DiscountListBean;
import com.callevo.paraffin.ui.activity.mine.MyDiscountListActivity;
import com.callevo.paraffin.ui.activity.other.MyWebActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.utlis.DateUtils;
import com.callevo.paraffin.utlis.GetCanUseDiscountUtil1;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.wxapi.WXCallBack;
import com.callevo.paraffin.wxapi.WXPayEntryActivity;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.UiManager;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity acts as its own OnClickListener only for the title bar's back image, and that click
 * simply finishes the screen.
 */
public class OpenMemberFuseActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.id_recycler_view_order_style)
    RecyclerView mRecyclerViewOrderStyle;
    @BindView(R.id.id_cb_permission_setting)
    CheckBox mCbPermissionSetting;
    @BindView(R.id.id_tv_remark)
    TextView mTvRemark;
    @BindView(R.id.id_tv_click)
    TextView mTvClick;
    @BindView(R.id.id_btn_open_member)
    Button mPaymentBt;
    @BindView(R.id.id_rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;

    @BindView(R.id.tv_name)
    TextView tv_name;//名字
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.cb_discount)
    CheckBox cbDiscount;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_no_discount_price)
    TextView tvNoDiscountPrice;//不使用优惠券价格
    @BindView(R.id.tv_final_discount_price)
    TextView tvFinalDiscountPrice;
    @BindView(R.id.tv_final_discount_price1)
    TextView tvFinalDiscountPrice1;
    @BindView(R.id.tv_final_price2)
    TextView tvFinalPrice2;
    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @BindView(R.id.tv_discount_describe)
    TextView tvDiscountDescribe;
    @BindView(R.id.tv_discount_time)
    TextView tvDiscountTime;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.tv_vip_tag)
    TextView tvVipTag;

    /**
     * Message.what tag for the Alipay result posted from the pay thread; handleMessage ignores any
     * other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Price tiers shown by the list. This same list instance is given to FuseVipPriceAdapter, so
     * loadData refills it in place with clear and addAll instead of assigning a new list.
     */
    List<FuseMemberListBean> fuseMemberListBeans = new ArrayList<>();
    private String memberNo;
    private String memberFuseId;
    private String memberFuseName;
    /**
     * moduleType from the intent. "2" selects the renewal title, the renew endpoint and the extra
     * memberNo parameter; any other value, null included, opens a new membership.
     */
    private String type;
    private String payWay;
    private String remark;
    /**
     * Currently selected tier. It stays null until loadData receives a non-empty list, and
     * openMember returns early while it is null.
     */
    private FuseMemberListBean fuseMemberListBean;
    /**
     * Id of the selected tier, sent as customizeMemberFuseId when ordering. It is set together
     * with fuseMemberListBean, both on load and on every tap.
     */
    private String customizeMemberFuseId;
    FuseVipPriceAdapter fuseMemberPriceRecyclerAdapter;

    //获取全部优惠卡判断是否有哪种优惠卡使用

    private List<DiscountBean> discountBeanList;
    /**
     * Coupon whose amount is shown and subtracted. It is set to the first usable coupon by
     * getDiscount, or replaced by a DiscountSelEvent from the coupon list.
     */
    private DiscountBean discountBean;
    private String couponId;


    private SaveAlipayOrderBean alipayOrderBean;
    /**
     * Order number returned by the order endpoint. wxPay and the Alipay thread later copy it into
     * WXCallBack.outTradeNo.
     */
    String orderNo;

    @Override
    protected int initLayout() {
        return R.layout.activity_open_price;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("moduleType");

        memberNo = getIntent().getStringExtra("memberNo");
        memberFuseId = getIntent().getStringExtra("memberFuseId");
        memberFuseName = getIntent().getStringExtra("memberFuseName");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerViewOrderStyle.setLayoutManager(linearLayoutManager);
        try {
            // Masks the stored phone by keeping the first three characters and everything from
            // index 7, e.g. 13812345678 becomes 138****5678. A string shorter than seven
            // characters makes substring throw, and the catch below then shows only the bare
            // label.
            String phoneNum = (String) SPUtils.get(JGApplication.context, "phone", "");
            if(StringUtils.isNotEmpty(phoneNum)) {
                phoneNum = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length());
                mTvPhone.setText("电话：" + phoneNum);
            }
            // An exception from this user-data lookup also lands in the catch, which overwrites
            // the phone text with the bare label even if the masked number was already set.
            tv_name.setText(JGApplication.getUserTypeBean().getData().getName());
            ImageLoaderManager.loadRoundImage(this, JGApplication.getUserTypeBean().getData().getAvatarUrl(), ivHead, 200);
        } catch (Exception e) {
            mTvPhone.setText("电话：");
            e.printStackTrace();
        }

    }

    /**
     * GETs the price tiers for memberFuseId with the bearer token. Only a "000" code with at least
     * one tier selects the first tier, fills the description and totals, and starts getDiscount.
     * Network errors and other codes are only logged, leaving the list empty and
     * fuseMemberListBean null.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("memberFuseId", memberFuseId);
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/member/fuseModel/getFuseModelDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(" 价格模板-获取列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(" 价格模板-获取列表" + response);
                        FuseMemberPriceListBean fuseMemberPriceListBean = JSON.parseObject(response, FuseMemberPriceListBean.class);
                        if ("000".equals(fuseMemberPriceListBean.getCode())) {
                            fuseMemberListBeans.clear();
                            fuseMemberListBeans.addAll(fuseMemberPriceListBean.getData());
                            if (fuseMemberListBeans.size() > 0) {
                                // Preselecting the first tier sets the same state a tap sets in
                                // setMemberPriceRecyclerAdapter: fuseMemberListBean,
                                // customizeMemberFuseId, the remark and WXCallBack.openIntroduce.
                                fuseMemberListBean = fuseMemberListBeans.get(0);
                                fuseMemberListBean.setSelection(true);
                                remark = fuseMemberListBean.getDesc();
                                customizeMemberFuseId = fuseMemberListBean.getId();
                                mTvRemark.setText(remark);
                                WXCallBack.openIntroduce = fuseMemberListBean.getDesc();
                                fuseMemberPriceRecyclerAdapter.notifyDataSetChanged();
                                // Until getDiscount reports a usable coupon, the deduction reads
                                // zero and both final totals equal priceDisc.
                                tvFinalDiscountPrice.setText("￥0");
                                tvFinalDiscountPrice1.setText("￥0");
                                tvNoDiscountPrice.setText("￥" + fuseMemberListBean.getPriceDisc());
                                tvFinalPrice.setText("￥" + fuseMemberListBean.getPriceDisc());
                                tvFinalPrice2.setText("￥" + fuseMemberListBean.getPriceDisc());
                                getDiscount();//开始获取优惠券
                            }
                        }
                    }
                });
    }

    @Override
    protected void initTitle() {
        // Both branches build the same white-on-transparent title bar; only the verb before
        // memberFuseName differs, 续费 for renewal and 开通 otherwise.
        if("2".equals(type)) {
            new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back_white)
                    .setMiddleTitleTextColor("#ffffff")
                    .setMiddleTitleText("续费" + memberFuseName)
                    .setBackgroundRes(R.color.transparent)
                    .setLeftTextOrImageListener(this);
        } else {
            new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back_white)
                    .setMiddleTitleText("开通" + memberFuseName)
                    .setMiddleTitleTextColor("#ffffff")
                    .setBackgroundRes(R.color.transparent)
                    .setLeftTextOrImageListener(this);
        }


    }

    @Override
    protected void initData() {
        // Alipay is the default choice, and openMember treats any state other than Alipay checked
        // as WeChat.
        mRbAlipay.setChecked(true);

        // The adapter has to exist before loadData runs, because the load callback calls
        // notifyDataSetChanged on it.
        setMemberPriceRecyclerAdapter();
        loadData();
    }

    /**
     * Opens the coupon list with where=OPEN_VIP. The chosen coupon comes back as a
     * DiscountSelEvent handled by onEvent, not as an activity result.
     */
    @OnClick(R.id.ll_discount)
    public void selDis() {
        Bundle bundle = new Bundle();
        bundle.putString("where", "OPEN_VIP");
        UiManager.startActivity(this, MyDiscountListActivity.class, bundle);
    }

    /**
     * Asks GetCanUseDiscountUtil1 for coupons usable with the selected tier id. On a network error
     * the discount row is hidden. On success both totals are first reset to priceDisc; an empty
     * list hides the row, otherwise the first coupon is applied through setDiscountContent. A
     * non-"000" code leaves the row's visibility as it was.
     */
    private void getDiscount() {
        GetCanUseDiscountUtil1.getCanUseDiscount(OpenMemberFuseActivity.this, fuseMemberListBean.getId() + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                com.elvaza.framelibrary.utils.LogUtils.e("我的优惠券" + e.getMessage());
                llDiscount.setVisibility(View.GONE);
                tvFinalPrice.setText("￥" + fuseMemberListBean.getPriceDisc());
                tvFinalPrice2.setText("￥" + fuseMemberListBean.getPriceDisc());
                tvFinalDiscountPrice.setText("￥0");
                tvFinalDiscountPrice1.setText("￥0");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("我的优惠券" + response);
                tvFinalPrice.setText("￥" + fuseMemberListBean.getPriceDisc());
                tvFinalPrice2.setText("￥" + fuseMemberListBean.getPriceDisc());
                DiscountListBean discountListBean = JSON.parseObject(response, DiscountListBean.class);
                if (discountListBean.getCode().equals("000")) {
                    discountBeanList = discountListBean.getData().getContent();
                    if (discountBeanList == null || discountBeanList.size() == 0) {
                        llDiscount.setVisibility(View.GONE);
                        return;
                    }
                    // Showing the row matters beyond display, because openMember sends couponId
                    // only while this row is visible.
                    llDiscount.setVisibility(View.VISIBLE);
                    // The first coupon returned is picked automatically, and its id becomes the
                    // couponId sent with the order.
                    discountBean = discountBeanList.get(0);
                    couponId = discountBean.getId();
                    setDiscountContent();
                } else {
                    tvFinalPrice.setText("￥" + fuseMemberListBean.getPriceDisc());
                    tvFinalPrice2.setText("￥" + fuseMemberListBean.getPriceDisc());
                    tvFinalDiscountPrice.setText("￥0");
                    tvFinalDiscountPrice1.setText("￥0");
                }
            }
        });
    }

    /**
     * Fills the discount row from discountBean and ticks cbDiscount. If the box was unticked,
     * ticking fires the listener set in initListener, which writes the same totals a second time.
     */
    private void setDiscountContent() {
        tvDiscountPrice.setText(discountBean.getAmountOfMoney());
        cbDiscount.setChecked(true);
        tvFinalDiscountPrice.setText("-￥" + discountBean.getAmountOfMoney());
        tvFinalDiscountPrice1.setText("-￥" + discountBean.getAmountOfMoney());
        String str = "(仅限购买%s天以上的会员使用)";
        // The coupon's threshold fills %s, e.g. a threshold of 30 gives "(仅限购买30天以上的会员使用)".
        str = String.format(str, discountBean.getUseThreshold());
        tvDiscountDescribe.setText(str);
        // getTermOfValidity is parsed as a long timestamp for DateUtils, so a non-numeric value
        // throws NumberFormatException here.
        tvDiscountTime.setText("有效期：" + DateUtils.convertToString(Long.parseLong(discountBean.getTermOfValidity()), "yyyy-MM-dd"));
        tvFinalDiscountPrice.setText("-￥" + discountBean.getAmountOfMoney());
        tvFinalDiscountPrice1.setText("-￥" + discountBean.getAmountOfMoney());
        // sub returns a double, so the text carries its decimal form, e.g. a price of 199 with a
        // 20 coupon shows "￥179.0".
        tvFinalPrice.setText("￥" + sub("" + fuseMemberListBean.getPriceDisc(), discountBean.getAmountOfMoney()));
        tvFinalPrice2.setText("￥" + sub("" + fuseMemberListBean.getPriceDisc(), discountBean.getAmountOfMoney()));
    }

    private void setMemberPriceRecyclerAdapter() {
        fuseMemberPriceRecyclerAdapter = new FuseVipPriceAdapter(fuseMemberListBeans);
        mRecyclerViewOrderStyle.setAdapter(fuseMemberPriceRecyclerAdapter);
        // Tap handler: moves the selection to the tapped tier, refreshes the description and the
        // undiscounted price, then asks for coupons for that tier.
        fuseMemberPriceRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears every flag first so that only the tapped tier is drawn as selected.
            for (FuseMemberListBean bean : fuseMemberListBeans) {
                bean.setSelection(false);
            }
            fuseMemberListBean = fuseMemberListBeans.get(position);
            fuseMemberListBean.setSelection(true);
            customizeMemberFuseId = fuseMemberListBean.getId();
            fuseMemberPriceRecyclerAdapter.notifyDataSetChanged();
            mTvRemark.setText(fuseMemberListBean.getDesc());
            WXCallBack.openIntroduce = fuseMemberListBean.getDesc();

            tvNoDiscountPrice.setText("￥" + fuseMemberListBean.getPriceDisc());
            tvFinalDiscountPrice.setText("￥0");
            tvFinalDiscountPrice1.setText("￥0");
            WXCallBack.openIntroduce = fuseMemberListBean.getDesc();
            // Coupons are fetched again on each tap because the query uses the tier id. Until the
            // response arrives, the earlier discountBean and couponId stay in place.
            getDiscount();

        });
    }


    @OnClick(R.id.id_btn_open_member)
    public void onViewClicked() {
        // The agreement checkbox gates ordering; the toast repeats the agreement text shown beside
        // the box.
        if (!mCbPermissionSetting.isChecked()) {
            ToastUtil.showShort(mActivity, "请您阅读并同意《会员服务协议》");
            return;
        }
        openMember();
    }

    /**
     * Checks login and blocks rapid repeat taps before building the order form. The selected tier
     * supplies its id and both prices, and payWay is a label taken from the radio buttons.
     */
    private void openMember() {
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Map<String, String> map = new HashMap<>();

        if (mRbAlipay.isChecked()) {
            payWay = "支付宝";
        } else {
            payWay = "微信";
        }
        // This check comes after the login and double-click checks, so a tap before any tier has
        // loaded sends nothing.
        if (fuseMemberListBean == null) {
            return;
        }
        map.put("customizeMemberFuseId", customizeMemberFuseId);
        map.put("payWay", payWay);
        map.put("priceDisc", "" + fuseMemberListBean.getPriceDisc());//现价
        map.put("priceOrig", "" + fuseMemberListBean.getPriceOrig());//原价
        // The coupon is sent only when the discount row is shown, a coupon was loaded and the
        // coupon box is ticked. Otherwise the order is placed at the plain priceDisc.
        if (llDiscount.getVisibility() == View.VISIBLE && discountBean != null && cbDiscount.isChecked()) {
            map.put("couponId", couponId);//优惠券id
        }
        // User id, name and phone come from SPUtils and default to empty strings when absent.
        map.put("userId", (String) SPUtils.get(mActivity, "userId", ""));
        map.put("userName", (String) SPUtils.get(mActivity, "name", ""));
        map.put("userPhone", (String) SPUtils.get(mActivity, "phone", ""));
        LogUtils.i(map.toString());

        String url;
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // Renewal posts to /member/renewFuse and also sends the memberNo of the membership being
        // renewed. Anything else posts to /member/applyMemberFuse without it.
        if("2".equals(type)) {
            url = InterfaceUrl.getInterfaceUrl("/member/renewFuse");

            map.put("memberNo", memberNo);
        } else {
            url = InterfaceUrl.getInterfaceUrl("/member/applyMemberFuse");
        }
        postFormBuilder.url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员-开通" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("下单接口" + response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        try {
                            // On "000" the data field is the order number. The radio button is
                            // read again here rather than payWay, so the prepay channel follows
                            // whichever option is checked when the response arrives.
                            if ("000".equals(bean.getCode())) {
                                orderNo = bean.getData();
                                if (mRbAlipay.isChecked()) {
                                    payZfbPrepay(bean.getData());
                                } else {
                                    payWxPrepay(bean.getData());
                                }
                            }
                        } catch (Exception e) {
                            setBtnIsUse(true);
                        }
                    }
                });
    }

    //支付宝支付
    private void payZfbPrepay(String no) {
        // Exchanges the order number for an Alipay order string. memberWay "2" is sent with both
        // prepay calls, and only a "000" reply reaches alipay.
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", no);
        map.put("memberWay", "2");
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/pay/zfb/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员-开通" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(bean.getCode())) {
                            alipay(bean.getData());
                        }
                    }
                });
    }

    //微信支付
    private void payWxPrepay(String no) {
        // Same exchange for WeChat. On "000", the data is a JSON payload that wxPay parses into
        // WxPayBean.
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", no);
        map.put("memberWay", "2");
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/pay/wx/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员-开通" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(bean.getCode())) {
                            wxPay(bean.getData());
                        }
                    }
                });
    }

    /**
     * 下单失败
     */
    public void dealFailOrder() {
    }

    /**
     * 订单提交成功后调wx充值
     */
    private void wxPay(String wx) {
        // The IWXAPI is created with a null app id, and the app id travels inside the PayReq
        // instead.
        IWXAPI api = WXAPIFactory.createWXAPI(this, (String) null);

        WxPayBean wxPayBean = JSON.parseObject(wx, WxPayBean.class);
        // These static WXCallBack fields keep the order number and mark after the request is
        // handed to WeChat.
        WXCallBack.outTradeNo = orderNo;
        WXCallBack.mark = "0";
        PayReq req = new PayReq();
        req.appId = wxPayBean.getAppid();
        req.partnerId = wxPayBean.getMch_id();
        req.prepayId = wxPayBean.getPrepay_id();
        req.nonceStr = wxPayBean.getNonce_str();
        req.timeStamp = wxPayBean.getTimestamp();
        req.packageValue = "Sign=WXPay";
        req.sign = wxPayBean.getSign();

        // sendReq hands the signed request to the WeChat app, and this method returns without
        // waiting for the outcome.
        api.sendReq(req);
        setBtnIsUse(true);
    }

    /**
     * 如果订单提交成功,支付宝支付接口调用
     */

    private void alipay(final String info) {
        if (info != null) {
            try {

                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                // result map is posted to mHandler so that view work happens on the main thread.
                final Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(mActivity);
                        // The second argument asks the Alipay SDK to show its own loading
                        // indicator while paying.
                        Map<String, String> result = alipay.payV2(info, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        WXCallBack.outTradeNo = orderNo;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                        LogUtils.e("支付宝支付1--------" + result);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } catch (Exception e) {
                e.printStackTrace();
                setBtnIsUse(true);
            }
        }
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that creates it. As a field
     * initializer it is created with the activity on the main thread, so handleMessage may update
     * views and call finish.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    WXCallBack.mark = "0";
                    setBtnIsUse(true);

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success it posts LoginInBus(1), closes this screen and opens
                        // WXPayEntryActivity.
                        EventBus.getDefault().post(new LoginInBus(1));
                        finish();
                        startActivity(new Intent(mActivity, WXPayEntryActivity.class));
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // 支付宝支付失败可能是用户中途取消、系统或网络异常
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                        dealFailOrder();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initListener() {

        // Toggling the coupon only changes the shown totals, final price = priceDisc − coupon
        // amount, e.g. 99.9 − 10 = 89.9. couponId is sent only while the discount row is visible
        // and this box is ticked.
        cbDiscount.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Both discountBean and fuseMemberListBean are dereferenced here each time the box
            // changes state.
            tvFinalDiscountPrice.setText(isChecked ? "-￥" + discountBean.getAmountOfMoney() : "-￥0");
            tvFinalDiscountPrice1.setText(isChecked ? "-￥" + discountBean.getAmountOfMoney() : "-￥0");
            tvFinalPrice.setText(isChecked ? "￥" + sub("" + fuseMemberListBean.getPriceDisc(), discountBean.getAmountOfMoney())
                    : "￥" + fuseMemberListBean.getPriceDisc());
            tvFinalPrice2.setText(isChecked ? "￥" + sub("" + fuseMemberListBean.getPriceDisc(), discountBean.getAmountOfMoney())
                    : "￥" + fuseMemberListBean.getPriceDisc());
        });

        //实现效会员服务协议点击变色事件（+设置监听事件）
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("请您阅读并同意《会员服务协议》");
        // The span covers indexes 7 up to 15 exclusive, the eight characters 《会员服务协议》 at the end
        // of the fifteen-character text.
        int down = 7;
        int bottom = 15;
        ClickableSpan c = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Opens MyWebActivity with the agreement title and page address; the double-click
                // check prevents opening it twice.
                startActivity(new Intent(mActivity, MyWebActivity.class).putExtra("name", "会员服务协议").putExtra("url", "https://api.example/membershipServiceAgreement.html"));
            }
        };
        builder.setSpan(c, down, bottom, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#2B82FF"));
        //设置指定位置textView的前景色
        builder.setSpan(fcs, down, bottom, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        mTvClick.setMovementMethod(LinkMovementMethod.getInstance());
        mTvClick.setText(builder);
    }

    /**
     * Both strings go through BigDecimal.valueOf(double), so the subtraction is done in decimal:
     * 0.3 − 0.1 yields 0.2 rather than 0.19999999999999998. A non-numeric string throws
     * NumberFormatException, and null throws NullPointerException.
     */
    public double sub(String v1, String v2) {
        BigDecimal b1 = BigDecimal.valueOf(Double.parseDouble(v1));
        BigDecimal b2 = BigDecimal.valueOf(Double.parseDouble(v2));
        return b1.subtract(b2).doubleValue();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountSelEvent event) {
        discountBean = event.getBean();
        couponId = event.getBean().getId();
        String str = "(仅限购买%s天以上的会员使用)";
        str = String.format(str, event.getBean().getUseThreshold());
        tvDiscountDescribe.setText(str);
        tvDiscountPrice.setText(event.getBean().getAmountOfMoney());
        tvDiscountTime.setText("有效期：" + DateUtils.convertToString(Long.parseLong(event.getBean().getTermOfValidity()), "yyyy-MM-dd"));
        tvFinalDiscountPrice.setText("-￥" + event.getBean().getAmountOfMoney());
        tvFinalDiscountPrice1.setText("-￥" + event.getBean().getAmountOfMoney());
        tvFinalPrice.setText("￥" + sub("" + fuseMemberListBean.getPriceDisc(), event.getBean().getAmountOfMoney()));
        tvFinalPrice2.setText("￥" + sub("" + fuseMemberListBean.getPriceDisc(), event.getBean().getAmountOfMoney()));
        cbDiscount.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back image is registered with this listener, so any click here
        // closes the screen.
        finish();
    }

    private void setBtnIsUse(boolean state) {
    }


}
