/*
 * Presents a bottom-anchored picker for a category tree up to three levels deep and reports the
 * chosen category id and name to a listener. onCreate binds the views, attaches one adapter per
 * level and then requests the root categories, whose response fills the first list. Clicking an
 * item fills and reveals the next level, or, when the item has no children, reports it and closes
 * the dialog. The category and categoryName fields hold the last clicked item at any level, so the
 * confirm button can commit a parent that still has children.
 */
package com.callevo.paraffin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.mine.ManyClassDialogAdapter;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.entity.classification.AllClassificationBean;
import com.callevo.paraffin.entity.classification.AllClassificationContentBean;
import com.callevo.paraffin.entity.classification.AllSonListBean;
import com.callevo.paraffin.entity.classification.ManyClass;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SupplyDemandClassDialog extends Dialog {

    private TextView mTvReturn;
    private TextView mTvTitle;
    private TextView mTvDetermine;
    private View mViewTwo;
    private View mViewThree;
    private ListView mLvOne;
    private ListView mLvTow;

    private ListView mLvThree;
    /**
     * Backing list for the first-level adapter; it is only cleared and refilled, never reassigned,
     * so the instance handed to the adapter in setAdapter stays the one that gets updated.
     */
    private ArrayList<ManyClass> mOneTitleDetails = new ArrayList<>();
    private ManyClassDialogAdapter oneDialogAdapter;
    private String strTitle;
    /**
     * Root categories from the server, replaced as a whole in onResponse; each entry's position
     * matches the row of the same index in mOneTitleDetails.
     */
    private List<AllClassificationContentBean> oneLevelClassificationList = new ArrayList<>();

    private ArrayList<ManyClass> mTowTitleDetails = new ArrayList<>();
    private ManyClassDialogAdapter towDialogAdapter;
    /**
     * Children of the selected root, copied from its son list with addAll, so clearing this list
     * leaves the root's own son list untouched.
     */
    private List<AllSonListBean> towLevelClassificationList = new ArrayList<>();

    private ArrayList<ManyClass> mThreeTitleDetails = new ArrayList<>();
    private ManyClassDialogAdapter threeDialogAdapter;
    private List<AllSonListBean> threeLevelClassificationList = new ArrayList<>();
    /**
     * Id and name of the last item clicked at any level; these are what the confirm button sends,
     * and they stay null until the first click.
     */
    private String category;
    private String categoryName;
    OnSupplyDemandClassDialogClickListener onMyItemClickListener;

    /**
     * Receives the chosen category id and its name; every call site first checks the name with
     * StringUtils.isNotEmpty.
     */
    public interface OnSupplyDemandClassDialogClickListener {
        void OnSupplyDemandClassPopClickListener(String category, String name);
    }

    public SupplyDemandClassDialog(Context context) {
        super(context);
    }

    public SupplyDemandClassDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SupplyDemandClassDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_class_dialog);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//取消自带背景色
        // Anchors the window to the bottom edge and stretches it to full width, with height
        // following the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back presses do not cancel the dialog; it closes through the return or confirm button or
        // a leaf selection.
        setCancelable(false);

        // The order matters: init finds the views that setAdapter and setListener use, and the
        // request goes last so its response finds oneDialogAdapter already built.
        init();
        setAdapter();
        setListener();

        getClassificationModule();
    }

    private void init() {
        mTvReturn = findViewById(R.id.id_tv_return);
        mTvTitle = findViewById(R.id.id_tv_title);
        mTvDetermine = findViewById(R.id.id_tv_determine);
        mLvOne = findViewById(R.id.id_lv_one);
        mLvTow = findViewById(R.id.id_lv_tow);
        mLvThree = findViewById(R.id.id_lv_three);
        mViewTwo = findViewById(R.id.id_view_tow);
        mViewThree = findViewById(R.id.id_view_three);
    }

    private void setAdapter() {
        oneDialogAdapter = new ManyClassDialogAdapter(getContext(), mOneTitleDetails);
        mLvOne.setAdapter(oneDialogAdapter);
        towDialogAdapter = new ManyClassDialogAdapter(getContext(), mTowTitleDetails);
        mLvTow.setAdapter(towDialogAdapter);
        threeDialogAdapter = new ManyClassDialogAdapter(getContext(), mThreeTitleDetails);
        mLvThree.setAdapter(threeDialogAdapter);
    }

    /**
     * Asks for the root category list with module 6, page 0 and Integer.MAX_VALUE as the page
     * size, so one request covers every root entry. Errors are only logged, leaving the first list
     * empty. A successful body is parsed with fastjson into AllClassificationBean, and its content
     * becomes the first level.
     */
    private void getClassificationModule() {
        Map<String, String> map = new HashMap<>();
        map.put("module", "6");
        map.put("page", "0");
        map.put("size", String.valueOf(Integer.MAX_VALUE));
        LogUtils.i(map.toString());
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))
                .params(map)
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
                        setOneClassification();
                    }
                });

    }


    /**
     * Rebuilds the first-level rows with no row highlighted and installs the click handler; each
     * call replaces the previous handler.
     */
    private void setOneClassification() {
        mOneTitleDetails.clear();
        for (int i = 0; i < oneLevelClassificationList.size(); i++) {
            mOneTitleDetails.add(new ManyClass(false, oneLevelClassificationList.get(i).getCategoryName()));
        }
        oneDialogAdapter.notifyDataSetChanged();
        mLvOne.setOnItemClickListener((parent, view, position, id) -> {
            // Hides levels two and three and their companion views first, so children of an
            // earlier pick never stay on screen while the new pick is handled.
            mLvTow.setVisibility(View.GONE);
            mLvThree.setVisibility(View.GONE);
            mViewTwo.setVisibility(View.GONE);
            mViewThree.setVisibility(View.GONE);
            setOneClassificationData(position);
        });
    }

    /**
     * Highlights only the clicked row: every flag is cleared, then that row's flag is set, e.g.
     * clicking position 2 of 4 leaves rows 0, 1 and 3 false. A root without children is a leaf, so
     * it is reported and the dialog closes. Otherwise its children become level two and that list
     * is shown, while category and categoryName already point at the root so the confirm button
     * can commit it.
     */
    private void setOneClassificationData(int position) {
        for (ManyClass manyClass : mOneTitleDetails) {
            manyClass.setShow(false);
        }
        mOneTitleDetails.get(position).setShow(true);
        oneDialogAdapter.notifyDataSetChanged();

        List<AllSonListBean> sonList = oneLevelClassificationList.get(position).getSonList();
        // A null son list and an empty one are both treated as a leaf.
        if ((null == sonList || sonList.size() == 0)) {
            category = oneLevelClassificationList.get(position).getId();
            categoryName = oneLevelClassificationList.get(position).getCategoryName();
            if (null != onMyItemClickListener) {
                if (StringUtils.isNotEmpty(categoryName)) {
                    onMyItemClickListener.OnSupplyDemandClassPopClickListener(category, categoryName);
                }
            }
            dismiss();
        } else {
            category = oneLevelClassificationList.get(position).getId();
            categoryName = oneLevelClassificationList.get(position).getCategoryName();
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
        mLvTow.setOnItemClickListener((parent, view, position, id) -> {
            // Only level three is hidden here; level two stays visible because the click came from
            // it.
            mLvThree.setVisibility(View.GONE);
            mViewThree.setVisibility(View.GONE);
            setTowClassificationData(position);
            LogUtils.i("position" + position);
        });
    }

    /**
     * Works like setOneClassificationData one level down, except the children arrive as a JSON
     * string rather than a list: a non-empty string is parsed with fastjson into level three and
     * shown, and an empty one makes this item a leaf that is reported before closing.
     */
    private void setTowClassificationData(int position) {
        for (ManyClass manyClass : mTowTitleDetails) {
            manyClass.setShow(false);
        }
        mTowTitleDetails.get(position).setShow(true);
        towDialogAdapter.notifyDataSetChanged();

        // the second level stores its children as a JSON string
        String real_estate = towLevelClassificationList.get(position).getSonList();
        if (StringUtils.isNotEmpty(real_estate)) {
            List<AllSonListBean> sonList = JSON.parseArray(real_estate, AllSonListBean.class);

            threeLevelClassificationList.clear();
            threeLevelClassificationList.addAll(sonList);
            setThreeClassification();
            category = towLevelClassificationList.get(position).getId();
            categoryName = towLevelClassificationList.get(position).getCategoryName();
            mLvThree.setVisibility(View.VISIBLE);
            mViewThree.setVisibility(View.VISIBLE);
        } else {
            category = towLevelClassificationList.get(position).getId();
            categoryName = towLevelClassificationList.get(position).getCategoryName();
            if (null != onMyItemClickListener) {
                if (StringUtils.isNotEmpty(categoryName)) {
                    onMyItemClickListener.OnSupplyDemandClassPopClickListener(category, categoryName);
                }
            }
            dismiss();
        }
    }

    private void setThreeClassification() {
        mThreeTitleDetails.clear();
        for (int i = 0; i < threeLevelClassificationList.size(); i++) {
            mThreeTitleDetails.add(new ManyClass(false, threeLevelClassificationList.get(i).getCategoryName()));
        }
        threeDialogAdapter.notifyDataSetChanged();
        mLvThree.setOnItemClickListener((parent, view, position, id) -> {
            LogUtils.i("position" + position);
            setTreeClassificationData(position);
        });
    }

    /**
     * Level three has no deeper level, so any click here reports the item and closes the dialog.
     */
    private void setTreeClassificationData(int position) {
        category = threeLevelClassificationList.get(position).getId();
        categoryName = threeLevelClassificationList.get(position).getCategoryName();
        if (null != onMyItemClickListener) {
            if (StringUtils.isNotEmpty(categoryName)) {
                onMyItemClickListener.OnSupplyDemandClassPopClickListener(category, categoryName);
            }
        }
        dismiss();

        for (ManyClass manyClass : mThreeTitleDetails) {
            manyClass.setShow(false);
        }
        mThreeTitleDetails.get(position).setShow(true);
        threeDialogAdapter.notifyDataSetChanged();
    }


    /**
     * The return button closes without reporting. Confirm reports the last clicked item, which can
     * be one with children, and closes either way; if nothing was clicked, categoryName is still
     * null and whether anything is reported rests on StringUtils.isNotEmpty.
     */
    private void setListener() {
        mTvReturn.setOnClickListener(view -> dismiss());
        mTvDetermine.setOnClickListener(view -> {
            if (null != onMyItemClickListener) {
                if (StringUtils.isNotEmpty(categoryName)) {
                    onMyItemClickListener.OnSupplyDemandClassPopClickListener(category, categoryName);
                }
            }
            dismiss();
        });
    }

    /**
     * The listener can be set any time before a selection; without one, selections only close the
     * dialog.
     */
    public void setOfferClassDialogClickListener(OnSupplyDemandClassDialogClickListener listener) {
        this.onMyItemClickListener = listener;
    }

}
