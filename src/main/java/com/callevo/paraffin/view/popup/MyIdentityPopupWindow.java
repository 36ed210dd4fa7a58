/*
 * Shows a drop-down list of user type names fetched from the server, with a fixed "全部" entry, and
 * reports the tapped name to a listener. The constructor builds and sizes the window, then starts
 * the request; the response refills the same list the adapter reads and notifies it. show opens
 * the window under an anchor and flips the arrow image. dismiss flips the arrow back, restores
 * window alpha and sends the listener a null name. The item-click path calls the listener
 * directly, so setOnIdentityPopClickListener must run before any item can be tapped.
 */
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
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.user.IdentityListAdapter;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.entity.user.UserType;
import com.callevo.paraffin.entity.user.UserTypeBean;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.ScreenUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyIdentityPopupWindow extends PopupWindow {

    private ListView mIdentityList;
    private IdentityListAdapter mIdentityAdapter;
    private Activity activity;
    private RotateAnimation mRotateAnimation;
    private ImageView mArrowImg;
    /**
     * Backing list shared with mIdentityAdapter. It is only cleared and refilled in place, never
     * replaced, so notifyDataSetChanged is enough to show new names.
     */
    private List<String> mGetIdentityModel = new ArrayList <>();
    private View conentView;


    public MyIdentityPopupWindow(Activity activity, ImageView mArrowImg) {
        this.activity = activity;
        this.mArrowImg = mArrowImg;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.conentView = inflater.inflate(R.layout.item_layout_popup_list, null);
        mIdentityList = this.conentView.findViewById(R.id.id_list_popup);
        // Three fifths of the display height, multiplied before dividing: 2000 px gives 1200. The
        // same value is also the slide-in start offset.
        int popupHeight = ScreenUtil.getDisplayHeight(activity) * 3 / 5;
        // Slides the content from one popup height above its place down into position over 500 ms.
        TranslateAnimation ta = new TranslateAnimation(0, 0, -popupHeight, 0);
        ta.setDuration(500);
        this.setContentView(this.conentView);
        this.setWidth(ScreenUtil.getDisplayWidth(activity));
        this.setHeight(popupHeight);
        this.setBackgroundDrawable(new ColorDrawable(
                0x55000000));
        this.update();
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        mIdentityAdapter = new IdentityListAdapter(activity, mGetIdentityModel);
        mIdentityList.setAdapter(mIdentityAdapter);
        // Until the request answers, the list holds only "全部". A failed response, or one whose
        // code is not "000", leaves it that way.
        mGetIdentityModel.clear();
        mGetIdentityModel.add("全部");
        getIdentityList();
        conentView.setAnimation(ta);
        conentView.startAnimation(ta);

        // Forwards the tapped name. The lambda reads onMyItemClickListener when the tap happens,
        // not when the constructor runs.
        mIdentityAdapter.setOnMyItemClickListener(name -> onMyItemClickListener.OnIdentityPopClickListener(name));
    }

    /**
     * Asks for page 0 with size Integer.MAX_VALUE sent as a string, so every user type arrives in
     * one page. Errors are only logged.
     */
    public void getIdentityList() {
        Map <String, String> map = new HashMap <>();
        map.put("page", "0");
        map.put("size", "2147483647");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/user/userType/getList")).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                UserTypeBean userTypeBean = JSON.parseObject(response, UserTypeBean.class);
                // Only code "000" rebuilds the list. The result is the names in server order
                // followed by "全部" last, whereas the initial list held "全部" alone.
                if ("000".equals(userTypeBean.getCode())) {
                    List <UserType> contentbeans = userTypeBean.getData().getContent();
                    mGetIdentityModel.clear();
                    for (UserType contentbean : contentbeans) {
                        mGetIdentityModel.add(contentbean.getName());
                    }
                    mGetIdentityModel.add("全部");
                    mIdentityAdapter.notifyDataSetChanged();
                }

            }
        });
    }


    /**
     * Does nothing while already showing. On API 24 and up the height is recomputed as the space
     * below the anchor's visible bottom, minus one pixel: a 2000 px screen with the anchor bottom
     * at 400 gives 1599, replacing the constructor's value.
     */
    public void show(View parent, int x, int y) {
        if (!this.isShowing()) {
            if (Build.VERSION.SDK_INT >= 24) {
                Rect visibleFrame = new Rect();
                parent.getGlobalVisibleRect(visibleFrame);
                int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom - 1;
                setHeight(height);
            }

            if (mArrowImg != null) {
                // Turns the arrow half a turn about its centre in 50 ms. fillAfter keeps it turned
                // while the window stays open.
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
            // Turns the arrow from -180 back to 0, so it ends in its original orientation.
            mRotateAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mRotateAnimation.setDuration(50);
            mRotateAnimation.setFillAfter(true);
            mArrowImg.startAnimation(mRotateAnimation);
        }
        // Sets the activity window alpha back to fully opaque on every dismiss.
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
        // A null name signals that the popup is closing. It is sent on each dismiss, whether or
        // not an item was tapped.
        if (onMyItemClickListener != null)
        onMyItemClickListener.OnIdentityPopClickListener(null);

        super.dismiss();
    }

    OnIdentityPopClickListener onMyItemClickListener;

    public void setOnIdentityPopClickListener(OnIdentityPopClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    /**
     * Receives the tapped item's name, or null when the window is dismissed.
     */
    public interface OnIdentityPopClickListener {
        public void OnIdentityPopClickListener(String name);
    }

}
