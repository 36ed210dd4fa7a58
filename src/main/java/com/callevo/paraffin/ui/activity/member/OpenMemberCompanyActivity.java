/*
 * Shows membership price plans for a company, lets the user pick one, and pays for it by Alipay or
 * WeChat. The intent's moduleType decides between opening a new membership and renewing one. Setup
 * reads intent extras and stored user details, makes Alipay the default, builds the plan adapter
 * and fetches the plans, pre-selecting the first. The open button passes an agreement, login and
 * double-click check, posts an order, then sends the returned order number to the prepay call for
 * the chosen method. The prepay data goes to the Alipay SDK on a worker thread or to WeChat's API,
 * and Alipay's outcome returns through mHandler.
 */
package com.callevo.paraffin.ui.activity.member;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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
import com.callevo.paraffin.adapter.member.VipPriceAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.LoginInBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.PayResult;
import com.callevo.paraffin.entity.SaveAlipayOrderBean;
import com.callevo.paraffin.entity.WxPayBean;
import com.callevo.paraffin.entity.member.MemberListBean;
import com.callevo.paraffin.entity.member.MemberPriceListBean;
import com.callevo.paraffin.entity.mine.DiscountBean;
import com.callevo.paraffin.ui.activity.other.MyWebActivity;
import com.callevo.paraffin.utlis.CheckLoginDialog;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.wxapi.WXCallBack;
import com.callevo.paraffin.wxapi.WXPayEntryActivity;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The View.OnClickListener part is handed to the title bar's left image, and its onClick only
 * finishes the screen.
 */
public class OpenMemberCompanyActivity extends MyBaseActivity implements View.OnClickListener {

    private DiscountBean discountBean;
    private List<DiscountBean> discountBeanList;
    /**
     * Plan currently selected, set by loadData or by a row tap; openMember returns without doing
     * anything while this is still null.
     */
    private MemberListBean memberListBean;
    @BindView(R.id.tv_vip_tag)
    TextView tvVipTag;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_no_discount_price)
    TextView tvNoDiscountPrice;
    @BindView(R.id.tv_final_discount_price)
    TextView tvFinalDiscountPrice;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    /**
     * Set from the radio button each time openMember runs and sent as the order's payWay
     * parameter.
     */
    private String payWay;
    private String remark;
    /**
     * moduleType extra; "2" picks the renew title, the renew endpoint and the memberNo parameter,
     * and any other value, including null, takes the open path.
     */
    private String type;
    /**
     * Order number from the order response, copied into WXCallBack.outTradeNo before either
     * payment SDK is called.
     */
    String orderNo;
    private String memberNo;
    /**
     * One list shared by the adapter, loadData and the row click listener; loadData refills it in
     * place rather than replacing it.
     */
    List<MemberListBean> memberListBeanList = new ArrayList<>();
    /**
     * Optional extra, added to the order request only when it is non-empty.
     */
    private String foreignId;

    /**
     * 控件区域
     */
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    /**
     * RecyclerView
     */
    @BindView(R.id.id_recycler_view_order_style)
    RecyclerView mRecyclerViewOrderStyle;
    /**
     * 支付宝
     */
    @BindView(R.id.id_rb_alipay)
    RadioButton mRbAlipay;
    /**
     * 介绍
     */
    @BindView(R.id.id_tv_remark)
    TextView mTvRemark;
    /**
     * 开通按钮
     */
    @BindView(R.id.id_btn_open_member)
    Button mPaymentBt;

    @BindView(R.id.tv_name)
    TextView tv_name;

    VipPriceAdapter memberPriceRecyclerAdapter;

    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;

    @BindView(R.id.tv_final_price2)
    TextView tvFinalPrice2;

    @BindView(R.id.id_cb_permission_setting)
    CheckBox mCbPermissionSetting;

    @BindView(R.id.id_tv_click)
    TextView mTvClick;


    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        // Any of these extras may be absent and then stays null; a null type falls to the open
        // branch everywhere.
        foreignId = getIntent().getStringExtra("foreignId");
        type = getIntent().getStringExtra("moduleType");
        memberNo = getIntent().getStringExtra("memberNo");
        /**
         * 设置布局管理器
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        //设置布局管理器
        mRecyclerViewOrderStyle.setLayoutManager(linearLayoutManager);

        try {
            // Masks the middle of the stored phone: "12345678901" becomes "123****8901". A value
            // of exactly 7 characters gives "123****", and one shorter than 7 makes substring
            // throw, which lands in the catch.
            String phone = SPUtils.get(JGApplication.context, "phone", "");

            if (StringUtils.isNotEmpty(phone)) {
                String replace = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                mTvPhone.setText("电话：" + replace);
            }

            // If the user bean or its data is null this throws, so the name and avatar are skipped
            // and the catch overwrites any masked phone already shown with the bare label.
            tv_name.setText(JGApplication.getUserTypeBean().getData().getName());

            ImageLoaderManager.loadRoundImage(this,
                    JGApplication.getUserTypeBean().getData().getAvatarUrl(),
                    ivHead, 200);

        } catch (Exception e) {
            mTvPhone.setText("电话：");
            e.printStackTrace();
        }
        // The discount row stays hidden, and the prices below always show a zero discount.
        llDiscount.setVisibility(View.GONE);

    }

    private void loadData() {

        //设置参数
        HashMap<String, String> params = new HashMap<>();

        // Same category "1" and type "321" that openMember later sends with the order.
        params.put("category", "1");
        params.put("memberTypeCode", "321");

        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/member/model/getList"))
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                LogUtils.i(" 价格模板-获取列表"+ e.toString());
            }

            @Override
            public void onResponse(String response, int id) {

                LogUtils.i(" 价格模板-获取列表"+response);
                // The list is updated only when the code is "000"; an error or another code leaves
                // whatever plans were already shown.
                MemberPriceListBean memberPriceListBean = JSON.parseObject(response, MemberPriceListBean.class);

                if ("000".equals(memberPriceListBean.getCode())){

                    // Clearing first means a second load replaces the plans instead of appending
                    // duplicates.
                    memberListBeanList.clear();
                    memberListBeanList.addAll(memberPriceListBean.getData().getContent());

                    if (memberListBeanList.size() > 0){

                        // The first plan is selected so the user can pay without tapping a row;
                        // the price labels and description follow it.
                        memberListBean = memberListBeanList.get(0);
                        memberListBean.setSelection(true);
                        remark = memberListBean.getDesc();
                        mTvRemark.setText(remark);
                        // Copies the description into a static field on WXCallBack, where code
                        // outside this class can read it.
                        WXCallBack.openIntroduce = memberListBean.getDesc();
                        memberPriceRecyclerAdapter.notifyDataSetChanged();
                        tvFinalDiscountPrice.setText("￥0");
                        // All three price labels show priceDisc; priceOrig is never displayed,
                        // only sent with the order.
                        tvNoDiscountPrice.setText("￥" + memberListBean.getPriceDisc());

                        tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());

                        tvFinalPrice2.setText("￥" + memberListBean.getPriceDisc());

                    }
                }
            }
        });
    }
    @Override
    protected void initTitle() {
        // Only the title text differs between the two branches.
        if ("2".equals(type)){
            /**
             * 头部标题布局
             */
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back_white)
                    .setMiddleTitleTextColor("#ffffff")
                    .setMiddleTitleText("续费企业广场条数会员")
                    .setBackgroundRes(R.color.transparent)
                    .setLeftTextOrImageListener(this);

        }else {
            /**
             * 头部标题布局
             */
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back_white)
                    .setMiddleTitleTextColor("#ffffff")
                    .setMiddleTitleText("开通企业广场条数会员")
                    .setBackgroundRes(R.color.transparent)
                    .setLeftTextOrImageListener(this);
        }
    }

    /**
     * 布局ID
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_open_price;
    }

    /**
     * 参数
     */
    @Override
    protected void initBundle() {

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Alipay is checked by default; openMember treats any state where it is unchecked as
        // WeChat.
        mRbAlipay.setChecked(true);
        // The adapter must exist before loadData, because the load callback calls
        // notifyDataSetChanged on it.
        setMemberPriceRecyclerAdapter();

        loadData();
    }


    private void setMemberPriceRecyclerAdapter() {

        memberPriceRecyclerAdapter = new VipPriceAdapter(memberListBeanList);
        mRecyclerViewOrderStyle.setAdapter(memberPriceRecyclerAdapter);
        memberPriceRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {


            // Clears every flag before setting the tapped one, so exactly one row shows as
            // selected.
            for(MemberListBean item : memberListBeanList){
                item.setSelection(false);
            }

            // position indexes the same list the adapter was built with, so the tapped row and
            // memberListBean match.
            memberListBean = memberListBeanList.get(position);
            memberListBean.setSelection(true);

            memberPriceRecyclerAdapter.notifyDataSetChanged();
            mTvRemark.setText(memberListBean.getDesc());
            WXCallBack.openIntroduce = memberListBean.getDesc();

                tvNoDiscountPrice.setText("￥" + memberListBean.getPriceDisc());

                tvFinalDiscountPrice.setText("￥0");
                WXCallBack.openIntroduce = memberListBean.getDesc();

                tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                tvFinalPrice2.setText("￥" + memberListBean.getPriceDisc());

        });
    }


    /*--------------------------开通按钮的操作----------------------------*/

    @OnClick({R.id.id_btn_open_member})
    public void onViewClicked() {


        // Nothing is sent until the agreement box is checked; the toast repeats the agreement
        // text.
        if (!mCbPermissionSetting.isChecked()){
            ToastUtil.showShort(mActivity,"请您阅读并同意《会员服务协议》");
            return;
        }

        openMember();
    }

    private void openMember() {

        // Login is checked before the double-click guard, and a repeat tap inside the guard's
        // window is dropped with no order sent.
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }

        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();

        if (mRbAlipay.isChecked()){
            payWay = "支付宝";
        }else {
            payWay = "微信";
        }

        // With no plan loaded or selected, the tap does nothing.
        if (memberListBean == null) {
            return;
        }
        params.put("categoryId", "1");
        // Plan values are turned into text by string concatenation for the form body.
        params.put("duration", "" + memberListBean.getDuration());
        params.put("memberType", "321");
        params.put("modelId", "" + memberListBean.getId());
        params.put("payWay", payWay);
        params.put("priceDisc", "" + memberListBean.getPriceDisc());
        params.put("priceOrig", "" + memberListBean.getPriceOrig());
        params.put("times", "" + memberListBean.getTimes());
        if (StringUtils.isNotEmpty(foreignId)){
            params.put("foreignId", foreignId);
        }

        LogUtils.i(params.toString());

        String url = "";
        // Renewing posts to a different endpoint and also sends memberNo from the intent.
        if ("2".equals(type)){
            url = InterfaceUrl.getInterfaceUrl("/member/renew");
            params.put("memberNo", memberNo );
        }else{
            url = InterfaceUrl.getInterfaceUrl("/member/apply");
        }


        // The access token is read from JGApplication each time a request is built.
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(url)
                        .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                LogUtils.i("会员-开通"+ e.toString());
            }

            @Override
            public void onResponse(String response, int id) {

                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);

                try {
                    // On "000", data is the order number; it is stored in orderNo before prepay so
                    // the later payment steps can copy it into WXCallBack.
                    if ("000".equals(baseBean.getCode())) {
                        orderNo = baseBean.getData();
                        // The radio button is read again here, at response time, to choose the
                        // prepay route.
                        if(mRbAlipay.isChecked()){

                            /**
                             * 支付宝
                             */
                            payZfbPrepay(baseBean.getData());

                        }else {

                            /**
                             * 微信
                             */
                            payWxPrepay(baseBean.getData());

                        }

                    }
                } catch (Exception e) {
                    // An exception while starting the prepay request is caught here, so the
                    // response callback does not propagate it.
                    setBtnIsUse(true);
                }

            }
        });
    }

    /**
     * Sends the order number to the Alipay prepay endpoint with memberWay "1"; on "000" the
     * returned data string goes straight to alipay.
     */
    private void payZfbPrepay(String data) {

        //设置参数
        HashMap<String, String> params = new HashMap<>();

        params.put("orderNo", data);
        params.put("memberWay", "1");

        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/pay/zfb/prepay"))
                        .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());

        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                LogUtils.i("会员-开通"+e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                
                LogUtils.i(response);

                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())){
                    alipay(baseBean.getData());
                }
            }
        });

    }

    /**
     * Same request as payZfbPrepay but to the WeChat prepay endpoint; on "000" the returned data
     * is JSON that wxPay parses.
     */
    private void payWxPrepay(String data) {

        //设置参数
        HashMap<String, String> params = new HashMap<>();

        params.put("orderNo", data);
        params.put("memberWay", "1");

        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/pay/wx/prepay"))
                        .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());

        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                LogUtils.i("会员-开通"+e.toString());
            }

            @Override
            public void onResponse(String response, int id) {

                LogUtils.i(response);

                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())){
                    wxPay(baseBean.getData());
                }
            }
        });

    }

    /**
     * Copies the prepay JSON fields into a PayReq, sets the fixed package value that the WeChat
     * app-pay request takes, and sends it to WeChat.
     */
    private void wxPay(String data) {

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);

        WxPayBean wxPayBean = JSON.parseObject(data, WxPayBean.class);

        // orderNo holds the number returned by the order call.
        WXCallBack.outTradeNo = orderNo;
        // Both payment paths set mark to "0" before the SDK result can arrive.
        WXCallBack.mark = "0";

        PayReq request = new PayReq();

        request.appId = wxPayBean.getAppid();
        request.partnerId = wxPayBean.getMch_id();
        request.prepayId = wxPayBean.getPrepay_id();
        request.nonceStr = wxPayBean.getNonce_str();
        request.timeStamp = wxPayBean.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = wxPayBean.getSign();

        // sendReq only hands the request to WeChat; the payment result is not handled in this
        // class.
        iwxapi.sendReq(request);

        setBtnIsUse(true);
    }

    /**
     * A null prepay string means nothing is started.
     */
    private void alipay(String data) {

        if (data != null) {

            try {
                final Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // payV2 blocks until the user finishes in the Alipay flow, which is why it
                        // runs on its own thread; true asks the SDK to show its loading view.
                        PayTask alipay = new PayTask(mActivity);
                        Map<String, String> result = alipay.payV2(data, true);

                        // The result map is posted to mHandler so the follow-up work, which
                        // touches views and starts activities, runs on the handler's thread.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;

                        // Copies the order number into WXCallBack on the worker thread, just
                        // before the result reaches the handler.
                        WXCallBack.outTradeNo = orderNo;
                        msg.obj = result;
                        mHandler.sendMessage(msg);

                        LogUtils.e("支付宝支付1--------" + result);
                    }
                };

                // 在子线程中发起支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();

            } catch (Exception e) {
                e.printStackTrace();
                setBtnIsUse(true);
            }
        }
    }

    /**
     * Tag that marks an Alipay result message; mHandler ignores any other what value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private SaveAlipayOrderBean alipayOrderBean;

    /**
     * Created while the activity is constructed, so it runs on the thread that built the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    WXCallBack.mark = "0";

                    setBtnIsUse(true);

                    // Only status "9000" counts as success here: a LoginInBus(1) event is posted,
                    // this screen closes and WXPayEntryActivity opens. Any other status shows a
                    // failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {

                        EventBus.getDefault().post(new LoginInBus(1));

                        finish();
                        startActivity(new Intent(mActivity, WXPayEntryActivity.class));

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();

                        dealFailOrder();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 设置按钮是否可用
     */
    private void setBtnIsUse(boolean isUse) {
    }

    /**
     * 失败了 操作
     */
    public void dealFailOrder() {
    }

    /**
     * Turns the agreement sentence into a coloured, clickable link to the service agreement page.
     */
    @Override
    protected void initListener() {
        //改变关键字颜色
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("请您阅读并同意《会员服务协议》");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Drops a repeat tap within the guard window so the web page does not open twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(
                        new Intent(mActivity, MyWebActivity.class)
                                .putExtra("name", "会员服务协议")
                                .putExtra("url", "https://app.example/membershipServiceAgreement.html"));
            }
        };

        // Offsets 7 to 15 cover "《会员服务协议》": index 7 is "《" and index 14 is "》", the last of the 15
        // characters, so the link spans the whole bracketed title.
        builder.setSpan(clickableSpan, 7,
                15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2B82FF"))
                , 7, 15,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        mTvClick.setMovementMethod(LinkMovementMethod.getInstance());
        mTvClick.setText(builder);
    }

    /**
     * 公共的点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Only the title bar's back image is given this listener, so any call here closes the
        // screen.
        finish();
    }
}
