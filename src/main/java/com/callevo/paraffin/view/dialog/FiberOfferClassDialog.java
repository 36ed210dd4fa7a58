/*
 * Bottom-sheet picker for a category tree up to three levels deep, filled from a network request
 * sent when the dialog is first created. onCreate finds the views, attaches one adapter per
 * column, wires the return and confirm buttons, then sends the request; the response fills the
 * first column. Tapping a row highlights it, hides deeper columns, and either opens the next
 * column from that row's children or, for a leaf, reports its id and name to the listener at once.
 * category and categoryName hold the last tapped row, and confirm reports them again before
 * dismissing.
 */
package com.callevo.paraffin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

/**
 * 光纤报价的分类弹窗
 */
public class FiberOfferClassDialog extends Dialog {

    private TextView mTvReturn;
    private TextView mTvTitle;
    private TextView mTvDetermine;
    private String strTitle;

    private ListView mLvOne;
    private ManyClassDialogAdapter oneDialogAdapter;
    /**
     * Each title list is the same instance its adapter was built with, so it is cleared and
     * refilled in place; replacing it would leave the adapter showing stale rows.
     */
    private ArrayList<ManyClass> mOneTitleDetails = new ArrayList<>();
    /**
     * Raw first-level beans, index-aligned with mOneTitleDetails so a clicked position maps back
     * to its bean.
     */
    private List<AllClassificationContentBean> oneLevelClassificationList = new ArrayList<>();


    private ListView mLvTow;
    private ManyClassDialogAdapter towDialogAdapter;
    private ArrayList<ManyClass> mTowTitleDetails = new ArrayList<>();
    /**
     * Second-level beans copied from the chosen first-level row's son list.
     */
    private List<AllSonListBean> towLevelClassificationList = new ArrayList<>();

    private ListView mLvThree;
    private ManyClassDialogAdapter threeDialogAdapter;
    private ArrayList<ManyClass> mThreeTitleDetails = new ArrayList<>();
    /**
     * Third-level beans parsed from a second-level row's JSON text.
     */
    private List<AllSonListBean> threeLevelClassificationList = new ArrayList<>();

    /**
     * Shown and hidden in step with the second and third lists.
     */
    private View mViewTwo;
    private View mViewThree;

    public FiberOfferClassDialog(Context context) {
        super(context);

    }

    public FiberOfferClassDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected FiberOfferClassDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_class_dialog);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        // init must run before setAdapter and setListener, which use the views it finds; the
        // request goes last so the adapters exist when its response arrives.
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

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }


    private void setAdapter() {
        oneDialogAdapter = new ManyClassDialogAdapter(this.getContext(), mOneTitleDetails);
        mLvOne.setAdapter(oneDialogAdapter);
        towDialogAdapter = new ManyClassDialogAdapter(this.getContext(), mTowTitleDetails);
        mLvTow.setAdapter(towDialogAdapter);
        threeDialogAdapter = new ManyClassDialogAdapter(this.getContext(), mThreeTitleDetails);
        mLvThree.setAdapter(threeDialogAdapter);
    }

    /**
     * 获取所有分类信息
     */
    private void getClassificationModule() {
        Map<String, String> params = new HashMap<>();
        params.put("module", "1");


        // Builds the address by passing the overridable path from getClassificationPath through
        // InterfaceUrl.getInterfaceUrl.
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl(getClassificationPath()))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged; the columns stay empty.
                        LogUtils.i("报价分类" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价分类" + response);
                        AllClassificationBean fiberBean = JSON.parseObject(response, AllClassificationBean.class);
                        // A reply without a data object leaves the first column empty.
                        if (null == fiberBean.getData()) {
                            return;
                        }
                        // Assigning the list directly is enough here, because the adapter holds
                        // mOneTitleDetails rather than this list.
                        oneLevelClassificationList = fiberBean.getData().getContent();
                        setOneClassification();
                    }
                });
    }

    /**
     * Path of the category list asked for; OfferClassDialog asks for the plain offer categories.
     */
    protected String getClassificationPath() {
        return "/category/getFiberList/root/all";
    }

    private void setOneClassification() {
        // Rebuilds the first column's rows with no row highlighted.
        mOneTitleDetails.clear();
        for (int i = 0; i < oneLevelClassificationList.size(); i++) {
            mOneTitleDetails.add(new ManyClass(false, oneLevelClassificationList.get(i).getCategoryName()));
        }

        oneDialogAdapter.notifyDataSetChanged();
        // Each first-level tap collapses both deeper columns first, so a column from an earlier
        // choice does not stay visible when the new row is a leaf.
        mLvOne.setOnItemClickListener((parent, view, position, id) -> {
            mLvTow.setVisibility(View.GONE);
            mLvThree.setVisibility(View.GONE);

            mViewTwo.setVisibility(View.GONE);
            mViewThree.setVisibility(View.GONE);

            setOneClassificationData(position);
        });


    }

    private void setOneClassificationData(int position) {
        // Clears every highlight and sets only the tapped row, giving single selection within the
        // column.
        for (ManyClass manyClass : mOneTitleDetails) {
            manyClass.setShow(false);
        }
        mOneTitleDetails.get(position).setShow(true);
        oneDialogAdapter.notifyDataSetChanged();

        List<AllSonListBean> allSonList = oneLevelClassificationList.get(position).getSonList();

        // A row with a null or empty son list is a leaf: it is reported straight away, but the
        // dialog stays open until return or confirm; a null or empty name is not reported.
        if (null == allSonList || allSonList.size() == 0) {//没有二级
            category = oneLevelClassificationList.get(position).getId();
            categoryName = oneLevelClassificationList.get(position).getCategoryName();
            if (null != onMyItemClickListener && StringUtils.isNotEmpty(categoryName)) {
                onMyItemClickListener.OnSelectionStatePopClickListener(category, categoryName);
            }

        } else {
            // A branch row is remembered as the current choice, so confirm with no deeper tap
            // reports this first-level category.
            category = oneLevelClassificationList.get(position).getId();
            categoryName = oneLevelClassificationList.get(position).getCategoryName();

            towLevelClassificationList.clear();
            // Copied into the existing list rather than assigned, so later clears cannot empty the
            // bean's own son list.
            towLevelClassificationList.addAll(allSonList);
            setTowClassification();

            mLvTow.setVisibility(View.VISIBLE);
            mViewTwo.setVisibility(View.VISIBLE);
        }
    }

    private void setTowClassification() {
        mTowTitleDetails.clear();
        for (int i = 0; i < towLevelClassificationList.size(); i++) {
            ManyClass manyClass = new ManyClass(false, towLevelClassificationList.get(i).getCategoryName());
            mTowTitleDetails.add(manyClass);
        }
        towDialogAdapter.notifyDataSetChanged();
        // Tapping a second-level row hides only the third column; the first column and its
        // highlight stay as they are.
        mLvTow.setOnItemClickListener((parent, view, position, id) -> {
            mLvThree.setVisibility(View.GONE);
            mViewThree.setVisibility(View.GONE);
            setTowClassificationData(position);
        });
    }

    private void setTowClassificationData(int position) {
        for (ManyClass manyClass : mTowTitleDetails) {
            manyClass.setShow(false);
        }
        mTowTitleDetails.get(position).setShow(true);
        towDialogAdapter.notifyDataSetChanged();
        // Children of a second-level row arrive as a JSON array inside a string, not as a list, so
        // they are parsed here.
        String threeNumber = towLevelClassificationList.get(position).getSonList();
        LogUtils.i(threeNumber);
        // For example, a text holding one child object parses to one AllSonListBean and opens a
        // third column with one row; a null or empty text makes the row a leaf.
        if (StringUtils.isNotEmpty(threeNumber)) {
            List<AllSonListBean> threeClassification = JSON.parseArray(threeNumber, AllSonListBean.class);
            threeLevelClassificationList.clear();
            threeLevelClassificationList.addAll(threeClassification);
            setThreeClassification();

            // As with a first-level branch, the parent becomes the current choice but is not
            // reported until confirm.
            category = towLevelClassificationList.get(position).getId();
            categoryName = towLevelClassificationList.get(position).getCategoryName();
            mLvThree.setVisibility(View.VISIBLE);
            mViewThree.setVisibility(View.VISIBLE);
        } else {
            category = towLevelClassificationList.get(position).getId();
            categoryName = towLevelClassificationList.get(position).getCategoryName();

            if (null != onMyItemClickListener && StringUtils.isNotEmpty(categoryName)) {
                onMyItemClickListener.OnSelectionStatePopClickListener(category, categoryName);
            }
        }

    }

    private void setThreeClassification() {
        mThreeTitleDetails.clear();
        for (int i = 0; i < threeLevelClassificationList.size(); i++) {

            ManyClass manyClass = new ManyClass(false, threeLevelClassificationList.get(i).getCategoryName());

            mThreeTitleDetails.add(manyClass);

        }
        threeDialogAdapter.notifyDataSetChanged();
        // Third-level rows have no deeper column, so every tap here reports a choice.
        mLvThree.setOnItemClickListener((parent, view, position, id) -> setTreeClassificationData(position));
    }

    private void setTreeClassificationData(int position) {
        // The choice is recorded and reported before the highlight is moved.
        category = threeLevelClassificationList.get(position).getId();
        categoryName = threeLevelClassificationList.get(position).getCategoryName();
        if (null != onMyItemClickListener && StringUtils.isNotEmpty(categoryName)) {
            onMyItemClickListener.OnSelectionStatePopClickListener(category, categoryName);
        }
        for (ManyClass manyClass : mThreeTitleDetails) {
            manyClass.setShow(false);
        }
        mThreeTitleDetails.get(position).setShow(true);
        threeDialogAdapter.notifyDataSetChanged();
    }

    /**
     * Last tapped category id and name; both stay null until the first tap.
     */
    private String category;
    private String categoryName;

    private void setListener() {
        // Return closes without reporting anything.
        mTvReturn.setOnClickListener(v -> this.dismiss());

        mTvDetermine.setOnClickListener(v -> {
            // Confirm reports the current choice only when a name has been recorded, then
            // dismisses in every case; with no tap yet it just closes.
            if (null != onMyItemClickListener && StringUtils.isNotEmpty(categoryName)) {
                onMyItemClickListener.OnSelectionStatePopClickListener(category, categoryName);
            }
            this.dismiss();
        });
    }

    /**
     * 选择结果Dialog
     */
    public interface OnOfferClassDialogClickListener {
        void OnSelectionStatePopClickListener(String category, String categoryName);
    }

    OnOfferClassDialogClickListener onMyItemClickListener;

    /**
     * May be set before or after show, since the field is read only when a row or the confirm
     * button is tapped.
     */
    public void setOfferClassDialogClickListener(OnOfferClassDialogClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

}
