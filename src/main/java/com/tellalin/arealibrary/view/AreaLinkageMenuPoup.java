/*
 * A full-screen popup lets the user pick a province and then one of its cities, using area data
 * read from areaInfo.json and parsed with Gson. The constructor inflates two lists, sizes and
 * styles the window, fills the province list behind a leading 全国 row, then wires item clicks.
 * Picking a province refills the shared city list in place. Picking 全国 or a city reports an id and
 * name to the registered listener. Opening through show or showInWindow flips the optional arrow
 * image by 180 degrees, and dismiss flips it back and resets the activity window alpha to 1.0.
 */
package com.tellalin.arealibrary.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tellalin.arealibrary.R;
import com.tellalin.arealibrary.adapter.AreaLinkageCityMenuAdapter;
import com.tellalin.arealibrary.adapter.AreaLinkageProviceMenuAdapter;
import com.tellalin.arealibrary.model.CModel;
import com.tellalin.arealibrary.model.PModel;
import com.tellalin.arealibrary.until.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市联动选择器
 */
public class AreaLinkageMenuPoup extends PopupWindow {
    private View mContentView;
    /**
     * Set through setOnAreaPopClickListener; while it is null, clicks only move the selection
     * highlight.
     */
    OnAreaLinkageMenuClickListener OnLinkageMenuClickListener;
    //省份列表
    private List<PModel.SubBeanXX> mProvinceDatas = new ArrayList<>();
    //城市列表
    private List<CModel> mCityDatas = new ArrayList<>();
    private AreaLinkageCityMenuAdapter mCityAdapter;
    private AreaLinkageProviceMenuAdapter mProvinceAdapter;
    private ListView mCityLv, mProvinceLv;
    private Activity mActivity;
    /**
     * 旋转动画
     */
    private RotateAnimation mRotateAnimation;

    /**
     * 动画
     */
    private TranslateAnimation mStartAnimation;

    private ImageView mArrowImg;
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * The steps run in this order because initData needs both list views and mBindingClick needs
     * both adapters. arrowImg may be null, in which case every arrow rotation is skipped.
     */
    public AreaLinkageMenuPoup(Activity activity, ImageView arrowImg) {
        this.mActivity = activity;
        this.mArrowImg = arrowImg;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(R.layout.pop_area_linkagemenu, null);
        mProvinceLv = (ListView) mContentView.findViewById(R.id.pop_area_linkagemenu_province);
        mCityLv = (ListView) mContentView.findViewById(R.id.pop_area_linkagemenu_city);
        mPopProperty();
        initData();
        mBindingClick();
    }

    private void mPopProperty() {
        //获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        // Slides the content down from one screen height above its resting place, over 500 ms.
        mStartAnimation = new TranslateAnimation(0.0f, 0.0f, -mScreenHeight, 0.0f);
        mStartAnimation.setDuration(500);
        setContentView(mContentView);
        setWidth(mScreenWidth); //设置PopupWindow的View：宽
        setHeight(mScreenHeight); // 设置PopupWindow的View：高
        setBackgroundDrawable(new ColorDrawable(0x55000000));//设置半透明背景
        update();
        //设置输入法的模式：需要时显示
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //设置PopupWindow是否能响应点击事件。
        setTouchable(true);
        //设置外部可触摸，并能够获取焦点
        setOutsideTouchable(true);
        setFocusable(true);
        // The slide is attached to the content view rather than started, so it plays when the view
        // is next drawn.
        mContentView.setAnimation(mStartAnimation);
    }

    private void initData() {
        // Only the name is set on this row, so its id keeps the model's default; the province
        // click handler recognises it by name, not by id.
        PModel.SubBeanXX allItem = new PModel.SubBeanXX();
        allItem.setName("全国");
        mProvinceDatas.add(allItem);
        //读取areaInfo.json文件数据
        String JSonData = GetJsonDataUtil.GetJSONString(mActivity, "areaInfo.json");
        // The JSON must parse into a PModel whose sub list is non-null, otherwise the constructor
        // fails when adding the provinces.
        Gson gson = new Gson();
        //Gson解析
        PModel provinceListModel = gson.fromJson(JSonData, PModel.class);
        //获取省份数据
        mProvinceDatas.addAll(provinceListModel.getSub());
        //将省份数据交给适配器
        mProvinceAdapter = new AreaLinkageProviceMenuAdapter(mActivity, mProvinceDatas);
        mProvinceLv.setAdapter(mProvinceAdapter);

        //初始化城市列表适配器，无数据
        mCityAdapter = new AreaLinkageCityMenuAdapter(mActivity, mCityDatas);
        // The city adapter holds the same mCityDatas instance that the province click clears and
        // refills, so that list must be changed in place and never replaced.
        mCityLv.setAdapter(mCityAdapter);


    }

    private void mBindingClick() {
        mProvinceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Cleared before the 全国 check, so choosing 全国 also empties the city rows while
                // their list is hidden.
                mCityDatas.clear();
                try {
                    mProvinceAdapter.setSelectedPosition(i);
                    mProvinceAdapter.notifyDataSetChanged();
                    // Any row whose trimmed name is 全国 hides the city list and reports an empty id
                    // instead of showing cities.
                    if (!TextUtils.isEmpty(mProvinceDatas.get(i).getName()) && "全国".equals(mProvinceDatas.get(i).getName().trim())) {
                        mCityLv.setVisibility(View.GONE);
                        if (OnLinkageMenuClickListener != null) {
                            OnLinkageMenuClickListener.OnLinkageMenuClickListener("", "全国");
                        }
                        return;
                    }
                    mCityLv.setVisibility(View.VISIBLE);
                    // The first city row copies the province itself, so selecting it reports the
                    // whole province. For example, province id 11 with 3 cities gives 4 rows, and
                    // row 0 reports "11".
                    CModel cModel = new CModel();
                    cModel.setId(mProvinceDatas.get(i).getId());
                    cModel.setName(mProvinceDatas.get(i).getName());
                    mCityDatas.add(cModel);
                    mCityDatas.addAll(mProvinceDatas.get(i).getSub());
                    //如果适配器为空，那么就初始化着适配器
                    if (mCityAdapter != null) {
                        // A selected position of -1 clears any highlight left from the previous
                        // province's cities.
                        mCityAdapter.setSelectedPosition(-1);
                        mCityAdapter.notifyDataSetChanged();
                    } else {
                        mCityAdapter = new AreaLinkageCityMenuAdapter(mActivity, mCityDatas);
                        mCityLv.setAdapter(mCityAdapter);
                    }
                } catch (Exception e) {
                    // Any exception, for example a province with a null sub list, ends in this
                    // toast instead of a crash, and the city rows may be left partly filled.
                    Toast.makeText(mActivity, "点击失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mCityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    mCityAdapter.setSelectedPosition(position);
                    mCityAdapter.notifyDataSetChanged();
                    if (OnLinkageMenuClickListener != null) {
                        // The numeric id is reported as a decimal string, for example 110100
                        // becomes "110100".
                        OnLinkageMenuClickListener.OnLinkageMenuClickListener(Integer.toString(mCityDatas.get(position).getId()), mCityDatas.get(position).getName());
                    }

                } catch (Exception e) {
                    Toast.makeText(mActivity, "点击失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * 显示popupWindow,响应外部调用
     */
    public void show(View parent, int xOff, int yOff) {

        // Does nothing if the popup is already open, so the arrow is not flipped twice.
        if (!isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect visibleFrame = new Rect();
                parent.getGlobalVisibleRect(visibleFrame);
                // On API 24 and later the height is fitted to the space below the anchor's visible
                // bottom, minus 1 px. For example, a 1920 px screen with the anchor ending at 300
                // gives 1619. Older versions keep the full screen height set in mPopProperty.
                int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom - 1;
                setHeight(height);
            }
            if (mArrowImg != null) {
                // Rotates about the image centre from 0 to 180 degrees in 50 ms; fillAfter keeps
                // it flipped after the animation ends.
                mRotateAnimation = new RotateAnimation(0, 180,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                mRotateAnimation.setDuration(50);
                mRotateAnimation.setFillAfter(true);
                mArrowImg.startAnimation(mRotateAnimation);
            }
            showAsDropDown(parent, xOff, yOff);
        }
    }


    /**
     * 未显示时调暗窗口并旋转箭头，已显示时关闭
     */
    public void showInWindow(View parent, int xOff, int yOff, int action) {

        // Works as a toggle: when closed it dims the activity window to 0.7 alpha and opens, and
        // when open it closes.
        if (!isShowing()) {
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.alpha = 0.7f;
            mActivity.getWindow().setAttributes(lp);
            if (mArrowImg != null) {
                mRotateAnimation = new RotateAnimation(0, 180,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                mRotateAnimation.setDuration(50);
                mRotateAnimation.setFillAfter(true);
                mArrowImg.startAnimation(mRotateAnimation);
            }
            // action is the gravity in the window that the offsets start from.
            showAtLocation(parent, action, xOff, yOff);
        } else {
            dismiss();
        }

    }


    /**
     * Every call to dismiss, including from showInWindow, rotates the arrow from -180 back to 0
     * and sets the window alpha to 1.0, even when show opened the popup without dimming it.
     */
    @Override
    public void dismiss() {
        if (mArrowImg != null) {
            mRotateAnimation = new RotateAnimation(-180, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            mRotateAnimation.setDuration(50);
            mRotateAnimation.setFillAfter(true);
            mArrowImg.startAnimation(mRotateAnimation);
        }
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 1.0F;
        mActivity.getWindow().setAttributes(lp);
        super.dismiss();

    }

    public void setOnAreaPopClickListener(OnAreaLinkageMenuClickListener onTitlePopClickListener) {
        this.OnLinkageMenuClickListener = onTitlePopClickListener;
    }


    /**
     * ID is an empty string for the 全国 row and the decimal id for a city or province row.
     */
    public interface OnAreaLinkageMenuClickListener {
        void OnLinkageMenuClickListener(String ID, String name);
    }
}
