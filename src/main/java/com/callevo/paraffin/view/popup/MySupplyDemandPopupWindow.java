/*
 * Shows a drop-down with three fixed filters, "全部", "供应" and "采购". For a tapped entry it forwards
 * the code and name from the adapter to a listener, if one is set. The constructor sizes, fills
 * and slides in the window from above. show places it under an anchor and flips the arrow image,
 * and dismiss flips the arrow back and restores window alpha. Closing sends nothing to the
 * listener.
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

import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.mine.SelectionStateListAdapter;
import com.elvaza.framelibrary.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MySupplyDemandPopupWindow extends PopupWindow {

    private ListView mSelectLv;
    private SelectionStateListAdapter mClassifyAdapter;
    private Activity activity;
    private RotateAnimation mRotateAnimation;
    private ImageView mArrowImg;
    /**
     * Row labels in display order. SelectionStateListAdapter decides the code reported with each
     * one.
     */
    private List<String> mClassifyDatas = new ArrayList <>();
    private View conentView;

    public MySupplyDemandPopupWindow(Activity activity, ImageView mArrowImg) {
        this.activity = activity;
        this.mArrowImg = mArrowImg;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.conentView = inflater.inflate(R.layout.item_layout_popup_list, null);
        mSelectLv = this.conentView.findViewById(R.id.id_list_popup);
        int displayWidth = ScreenUtil.getDisplayWidth(activity);
        // Three fifths of the display height, multiplied before dividing: 1920 px gives 1152. It
        // is also the distance the content slides in from above.
        int popupHeight = ScreenUtil.getDisplayHeight(activity) * 3 / 5;
        TranslateAnimation ta = new TranslateAnimation(0, 0, -popupHeight, 0);
        ta.setDuration(500);
        this.setContentView(this.conentView);
        this.setWidth(displayWidth);
        this.setHeight(popupHeight);
        this.setBackgroundDrawable(new ColorDrawable(0x55000000));
        this.update();
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        // "全部" is added first, so it is always the top row.
        mClassifyDatas.add("全部");
        mClassifyDatas.add("供应");
        mClassifyDatas.add("采购");
        mClassifyAdapter = new SelectionStateListAdapter(activity, mClassifyDatas);
        mSelectLv.setAdapter(mClassifyAdapter);
        conentView.setAnimation(ta);
        conentView.startAnimation(ta);

        // The listener is checked on every tap, so it can be set or replaced after construction.
        // Taps made while it is null are dropped.
        mClassifyAdapter.setOnMyItemClickListener(new SelectionStateListAdapter.OnMyItemClickListener() {
            @Override
            public void OnMyItemClickListener(String code, String name) {
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.OnSupplyDemandPopClickListener(code,name);
                }
            }
        });
    }


    /**
     * Does nothing while already showing. On API 24 and up the height is reset to the space below
     * the anchor's visible bottom minus one pixel: a 2400 px screen with the bottom at 600 gives
     * 1799.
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
                // Rotates the arrow 180 degrees about its centre in 50 ms and keeps it there while
                // the window is open.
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
        // Sets the activity window alpha back to 1 whenever the window closes.
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
        super.dismiss();
    }

    /**
     * Optional listener. It stays null until setSupplyDemandPopClickListener runs.
     */
    OnSupplyDemandPopClickListener onMyItemClickListener;
    public void setSupplyDemandPopClickListener(OnSupplyDemandPopClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    /**
     * Receives the code from the adapter and the entry name for each tap.
     */
    public interface OnSupplyDemandPopClickListener {
        public void OnSupplyDemandPopClickListener(String code,String name);
    }
}
