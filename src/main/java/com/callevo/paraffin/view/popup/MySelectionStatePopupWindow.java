/*
 * Shows a drop-down with three fixed state filters, "全部", "启用" and "屏蔽". For a tapped entry it
 * passes the code and name from the adapter to a listener, if one is set. The constructor sizes,
 * fills and slides in the window. show opens it under an anchor and flips the arrow image, and
 * dismiss flips the arrow back and restores window alpha. dismiss never notifies the listener;
 * only taps do.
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

public class MySelectionStatePopupWindow extends PopupWindow {

    private ListView mSelectLv;
    private SelectionStateListAdapter mClassifyAdapter;
    private Activity activity;
    private RotateAnimation mRotateAnimation;
    private ImageView mArrowImg;
    /**
     * The fixed entries in display order. The code paired with each name comes from
     * SelectionStateListAdapter, not from this list.
     */
    private List<String> mClassifyDatas = new ArrayList <>();
    private View conentView;

    public MySelectionStatePopupWindow(Activity activity, ImageView mArrowImg) {
        this.activity = activity;
        this.mArrowImg = mArrowImg;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.conentView = inflater.inflate(R.layout.item_layout_popup_list, null);
        mSelectLv = this.conentView.findViewById(R.id.id_list_popup);
        int displayWidth = ScreenUtil.getDisplayWidth(activity);
        // Three fifths of the display height, multiplied before dividing: 2400 px gives 1440. It
        // serves as the height and the slide-in distance until show resizes the window.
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
        // The order here is the row order, with "全部" always first.
        mClassifyDatas.add("全部");
        mClassifyDatas.add("启用");
        mClassifyDatas.add("屏蔽");
        mClassifyAdapter = new SelectionStateListAdapter(activity, mClassifyDatas);
        mSelectLv.setAdapter(mClassifyAdapter);
        conentView.setAnimation(ta);
        conentView.startAnimation(ta);

        // Taps are forwarded only when a listener is set; otherwise they are dropped without
        // error.
        mClassifyAdapter.setOnMyItemClickListener(new SelectionStateListAdapter.OnMyItemClickListener() {
            @Override
            public void OnMyItemClickListener(String code, String name) {
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.OnSelectionStatePopClickListener(code,name);
                }
            }
        });
    }


    /**
     * Does nothing while already showing. On API 24 and up the height becomes screen height minus
     * the anchor's visible bottom minus one pixel, so the window fills the space below the anchor:
     * 2000 and 400 give 1599.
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
                // Half-turn of the arrow about its centre in 50 ms. fillAfter holds that pose
                // until dismiss turns it back.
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
        // Resets the activity window alpha to fully opaque on every dismiss.
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
        super.dismiss();
    }

    /**
     * Optional listener. While it is null, taps on entries are ignored.
     */
    OnSelectionStatePopClickListener onMyItemClickListener;
    public void setSelectionStatePopClickListener(OnSelectionStatePopClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    /**
     * Receives the adapter's code and the entry name for each tap.
     */
    public interface OnSelectionStatePopClickListener {
        public void OnSelectionStatePopClickListener(String code,String name);
    }
}
