package com.callevo.paraffin.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.mine.ManyClassDialogAdapter;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.entity.classification.AllClassificationBean;
import com.callevo.paraffin.entity.classification.AllClassificationContentBean;
import com.callevo.paraffin.entity.classification.AllSonListBean;
import com.callevo.paraffin.entity.classification.ManyClass;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.ScreenUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 供求分类筛选：左列一级分类（首项“全部”），右列所选一级分类的子分类，有子分类时才显示。
 */
public class SupplyDemandClassifyPopupWindow extends PopupWindow {

    private ManyClassDialogAdapter oneDialogAdapter;
    private ManyClassDialogAdapter towDialogAdapter;
    private ArrayList<ManyClass> mOneTitleDetails = new ArrayList<>();
    private ArrayList<ManyClass> mTowTitleDetails = new ArrayList<>();
    private List<AllClassificationContentBean> oneLevelClassificationList = new ArrayList<>();
    private List<AllSonListBean> towLevelClassificationList = new ArrayList<>();
    private View mViewTwo;
    private ListView mLvTow;
    private ListView mLvOne;
    private Activity activity;
    private RotateAnimation mRotateAnimation;
    private ImageView mArrowImg;
    private View conentView;
    private String category;
    private String categoryName;

    public SupplyDemandClassifyPopupWindow(Activity activity, ImageView mArrowImg) {
        this.activity = activity;
        this.mArrowImg = mArrowImg;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.conentView = inflater.inflate(R.layout.item_layout_offer_popup_list, null);
        this.setContentView(this.conentView);
        this.setWidth(ScreenUtil.getDisplayWidth(activity));
        this.setHeight(ScreenUtil.getDisplayHeight(activity) * 3 / 5);
        this.setBackgroundDrawable(new ColorDrawable(0x55000000));
        this.update();
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        init();
        setAdapter();
        getClassificationModule();
    }

    public void show(View parent, int x, int y) {
        if (!this.isShowing()) {
            if (Build.VERSION.SDK_INT >= 24) {
                Rect visibleFrame = new Rect();
                parent.getGlobalVisibleRect(visibleFrame);
                int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom - 1;
                setHeight(height);
            }
            if (mArrowImg != null) {
                mRotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                mRotateAnimation.setDuration(50);
                mRotateAnimation.setFillAfter(true);
                mArrowImg.startAnimation(mRotateAnimation);
            }
            this.showAsDropDown(parent, x, y);
        }
    }

    @Override
    public void dismiss() {
        if (mArrowImg != null) {
            mRotateAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mRotateAnimation.setDuration(50);
            mRotateAnimation.setFillAfter(true);
            mArrowImg.startAnimation(mRotateAnimation);
        }
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
        super.dismiss();
    }

    private void init() {
        mLvOne = conentView.findViewById(R.id.id_lv_one);
        mLvTow = conentView.findViewById(R.id.id_lv_tow);
        mViewTwo = conentView.findViewById(R.id.id_view_tow);
        mLvTow.setVisibility(View.GONE);
        mViewTwo.setVisibility(View.GONE);
    }

    private void setAdapter() {
        oneDialogAdapter = new ManyClassDialogAdapter(activity, mOneTitleDetails);
        mLvOne.setAdapter(oneDialogAdapter);
        towDialogAdapter = new ManyClassDialogAdapter(activity, mTowTitleDetails);
        mLvTow.setAdapter(towDialogAdapter);
    }

    /**
     * 供求分类（module 6）；失败时只记日志，列表为空。
     */
    private void getClassificationModule() {
        HashMap<String, String> params = new HashMap<>();
        params.put("module", "6");
        params.put("page", "0");
        params.put("size", String.valueOf(Integer.MAX_VALUE));
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all")).params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("供求分类" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供求分类" + response);
                        AllClassificationBean allClassificationBean = JSON.parseObject(response, AllClassificationBean.class);
                        oneLevelClassificationList = allClassificationBean.getData().getContent();
                        AllClassificationContentBean allClassificationContentBean = new AllClassificationContentBean();
                        allClassificationContentBean.setCategoryName("全部");
                        allClassificationContentBean.setId("");
                        oneLevelClassificationList.add(0, allClassificationContentBean);
                        setOneClassification();
                    }
                });
    }

    private void setOneClassification() {
        mOneTitleDetails.clear();
        for (int i = 0; i < oneLevelClassificationList.size(); i++) {
            mOneTitleDetails.add(new ManyClass(false, oneLevelClassificationList.get(i).getCategoryName()));
        }
        oneDialogAdapter.notifyDataSetChanged();
        mLvOne.setOnItemClickListener((parent, view, position, id) -> setOneClassificationData(position));
    }

    /**
     * 没有子分类的一级分类直接选中并关闭；否则打开右列。
     */
    private void setOneClassificationData(int position) {
        for (ManyClass mc : mOneTitleDetails) {
            mc.setShow(false);
        }
        mOneTitleDetails.get(position).setShow(true);
        oneDialogAdapter.notifyDataSetChanged();
        List<AllSonListBean> sonList = oneLevelClassificationList.get(position).getSonList();
        category = oneLevelClassificationList.get(position).getId();
        categoryName = oneLevelClassificationList.get(position).getCategoryName();
        if (sonList == null || sonList.size() == 0) {
            mLvTow.setVisibility(View.GONE);
            mViewTwo.setVisibility(View.GONE);
            if (onMyItemClickListener != null) {
                onMyItemClickListener.OnSupplyDemandClassifyPopClickListener(category, categoryName);
            }
            dismiss();
        } else {
            towLevelClassificationList.clear();
            towLevelClassificationList.addAll(sonList);
            setTowClassification();
            mLvTow.setVisibility(View.VISIBLE);
            mViewTwo.setVisibility(View.VISIBLE);
        }
    }

    private void setTowClassification() {
        mTowTitleDetails.clear();
        for (int i = 0; i < towLevelClassificationList.size(); i++) {
            mTowTitleDetails.add(new ManyClass(false, towLevelClassificationList.get(i).getCategoryName()));
        }
        towDialogAdapter.notifyDataSetChanged();
        mLvTow.setOnItemClickListener((parent, view, position, id) -> setTowClassificationData(position));
    }

    private void setTowClassificationData(int position) {
        for (ManyClass mc : mTowTitleDetails) {
            mc.setShow(false);
        }
        mTowTitleDetails.get(position).setShow(true);
        towDialogAdapter.notifyDataSetChanged();
        category = towLevelClassificationList.get(position).getId();
        categoryName = towLevelClassificationList.get(position).getCategoryName();
        if (onMyItemClickListener != null) {
            onMyItemClickListener.OnSupplyDemandClassifyPopClickListener(category, categoryName);
        }
        dismiss();
    }

    OnSupplyDemandClassifyPopClickListener onMyItemClickListener;

    public void setSupplyDemandClassifyPopClickListener(OnSupplyDemandClassifyPopClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public interface OnSupplyDemandClassifyPopClickListener {
        void OnSupplyDemandClassifyPopClickListener(String category, String categoryName);
    }
}
