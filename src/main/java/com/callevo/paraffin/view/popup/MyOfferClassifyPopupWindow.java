/*
 * Offers a two-level category picker for one category module. The constructor inflates two lists,
 * attaches their adapters and requests the root categories with their son lists. The response
 * prepends a "全部" root and fills the first list. Tapping a root without sons reports it and closes
 * the window. Tapping a root with sons fills and shows the second list, where a tap reports that
 * son and closes. category and categoryName hold the choice passed to the listener, which must be
 * set before any selection completes.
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

public class MyOfferClassifyPopupWindow extends PopupWindow {

    /**
     * Each adapter renders its own ManyClass list. Those lists are cleared and refilled in place,
     * so notifyDataSetChanged picks up every change.
     */
    private ManyClassDialogAdapter oneDialogAdapter;
    private ManyClassDialogAdapter towDialogAdapter;
    private ArrayList <ManyClass> mOneTitleDetails=new ArrayList <>();
    private ArrayList <ManyClass> mTowTitleDetails=new ArrayList <>();
    /**
     * Root categories from the last response. Entry i here matches row i of mOneTitleDetails,
     * which is built from this list in order, so a tapped position indexes both.
     */
    private List<AllClassificationContentBean> oneLevelClassificationList = new ArrayList<>();
    /**
     * Sons of the last tapped root, copied in. Row i of mTowTitleDetails is built from entry i.
     */
    private List <AllSonListBean> towLevelClassificationList = new ArrayList<>();
    private List <AllSonListBean> threeLevelClassificationList = new ArrayList<>();
    private View mViewTwo;
    private ListView mLvTow;
    private ListView mLvOne;
    private Activity activity;
    private RotateAnimation mRotateAnimation;
    private ImageView mArrowImg;
    private View conentView;
    private String strTitle;
    /**
     * Id and name of the latest tap. A root with sons sets them too, but only a final tap passes
     * them to the listener.
     */
    private String category ;
    private String categoryName ;


    public MyOfferClassifyPopupWindow(Activity activity, ImageView mArrowImg) {
        this.activity = activity;
        this.mArrowImg = mArrowImg;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.conentView = inflater.inflate(R.layout.item_layout_offer_popup_list, null);
        int displayWidth = ScreenUtil.getDisplayWidth(activity);
        // Three fifths of the display height, multiplied before dividing: 1920 px gives 1152.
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
        // Order matters. init looks up the list views, setAdapter needs those views, and the
        // request's response later notifies the adapters that setAdapter creates.
        init();
        setAdapter();
        getClassificationModule();


    }


    /**
     * Does nothing while already showing. On API 24 and up the height is fitted to the space below
     * the anchor's visible bottom minus one pixel: a 2000 px screen with the anchor bottom at 400
     * gives 1599.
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
        // Turns the arrow back, restores full window alpha, then closes. Nothing is sent to the
        // listener here, so only a completed selection reaches it.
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

    private void init(){
        mLvOne = conentView.findViewById(R.id.id_lv_one);
        mLvTow = conentView.findViewById(R.id.id_lv_tow);
        mViewTwo = conentView.findViewById(R.id.id_view_tow);
    }

    private void setAdapter() {

        oneDialogAdapter = new ManyClassDialogAdapter(activity, mOneTitleDetails);
        mLvOne.setAdapter(oneDialogAdapter);

        towDialogAdapter = new ManyClassDialogAdapter(activity, mTowTitleDetails);
        mLvTow.setAdapter(towDialogAdapter);

    }

    /**
     * Fetches root categories for module(). On error it only logs, so the lists stay empty.
     */
    private void getClassificationModule() {
        HashMap<String ,String > params = new HashMap <>();
        params.put("module",module());
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all")).params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价分类"+e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价分类"+response);
                        AllClassificationBean allClassificationBean = JSON.parseObject(response,AllClassificationBean.class);
                        // A null parse result, data or content ends the handler and leaves both
                        // lists as they were.
                        if (allClassificationBean == null || allClassificationBean.getData() == null
                                || allClassificationBean.getData().getContent() == null) {
                            return;
                        }
                        // The parsed list is kept as the root list. A placeholder root named "全部"
                        // is inserted at index 0, so it becomes row 0 and every server root moves
                        // down one position.
                        oneLevelClassificationList = allClassificationBean.getData().getContent();
                        AllClassificationContentBean allClassificationContentBean = new AllClassificationContentBean();
                        allClassificationContentBean.setCategoryName("全部");
                        allClassificationContentBean.setId("");
                        oneLevelClassificationList.add(0,allClassificationContentBean);
                        setOneClassification();
                    }
                });
    }

    /**
     * The category module listed: "1", the quotes' categories.
     */
    protected String module() {
        return "1";
    }

    /**
     * Makes one unselected row per root, in list order, then notifies the adapter. The item
     * listener passes the row position straight back into oneLevelClassificationList.
     */
    private void setOneClassification() {
        mOneTitleDetails.clear();
        for (int i = 0; i <oneLevelClassificationList.size() ; i++) {
            ManyClass manyClass = new ManyClass(false,oneLevelClassificationList.get(i).getCategoryName());
            mOneTitleDetails.add(manyClass);
        }
        oneDialogAdapter.notifyDataSetChanged();
        mLvOne.setOnItemClickListener((parent, view, position, id) -> {
            LogUtils.i("position"+position);
            setOneClassificationData(position);
        });
    }

    private void setOneClassificationData(int position){
        // Clears every highlight, then marks only the tapped row, so at most one root appears
        // selected.
        for (ManyClass mc : mOneTitleDetails) {
            mc.setShow(false);
        }
        mOneTitleDetails.get(position).setShow(true);
        oneDialogAdapter.notifyDataSetChanged();
        List<AllSonListBean> sonList = oneLevelClassificationList.get(position).getSonList();
        // A root without sons is a final choice: its id and name are stored and reported, the
        // second list and mViewTwo are hidden, and the window closes.
        if (sonList == null || sonList.size() == 0) {
            category = oneLevelClassificationList.get(position).getId();
            categoryName = oneLevelClassificationList.get(position).getCategoryName();
            mLvTow.setVisibility(View.GONE);
            mViewTwo.setVisibility(View.GONE);
            onMyItemClickListener.OnOfferClassifyPopClickListener(category,categoryName);
            MyOfferClassifyPopupWindow.this.dismiss();
        } else {
            // With sons, the root becomes the current choice but nothing is reported yet. Its sons
            // replace the previous second list: a root with three sons shows three rows.
            category = oneLevelClassificationList.get(position).getId();
            categoryName = oneLevelClassificationList.get(position).getCategoryName();
            towLevelClassificationList.clear();
            towLevelClassificationList.addAll(sonList);
            setTowClassification();
            mLvTow.setVisibility(View.VISIBLE);
            mViewTwo.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Rebuilds the second list's rows, all unselected, each time a root with sons is tapped, and
     * binds the click handler that maps a row to towLevelClassificationList.
     */
    private void setTowClassification(){
        mTowTitleDetails.clear();
        for (int i = 0; i < towLevelClassificationList.size(); i++) {
            ManyClass manyClass = new ManyClass(false,towLevelClassificationList.get(i).getCategoryName());
            mTowTitleDetails.add(manyClass);
        }
        towDialogAdapter.notifyDataSetChanged();
        mLvTow.setOnItemClickListener((parent, view, position, id) -> {
            setTowClassificationData(position);
            LogUtils.i("position"+position);
        });
    }

    /**
     * Highlights only the tapped son, overwrites the stored root choice with the son's id and
     * name, reports them and closes the window.
     */
    private void setTowClassificationData(int position){
        for (ManyClass mc : mTowTitleDetails) {
            mc.setShow(false);
        }
        mTowTitleDetails.get(position).setShow(true);
        towDialogAdapter.notifyDataSetChanged();
        category  = towLevelClassificationList.get(position).getId();
        categoryName  = towLevelClassificationList.get(position).getCategoryName();
        onMyItemClickListener.OnOfferClassifyPopClickListener(category,categoryName);
        MyOfferClassifyPopupWindow.this.dismiss();
    }

    /**
     * Receives the final choice. It stays null until setOfferClassifyPopClickListener runs.
     */
    OnOfferClassifyPopClickListener onMyItemClickListener;

    public void setOfferClassifyPopClickListener(OnOfferClassifyPopClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    /**
     * Called with a category id and its name once a final row is tapped.
     */
    public interface OnOfferClassifyPopClickListener{
        void OnOfferClassifyPopClickListener(String category,String categoryName);
    }
}
