/*
 * Shows memberships in four list views: ordinary and fused memberships, each split into open and
 * not-open. initData starts two GET requests, one to the member list endpoint and one to the fused
 * member list endpoint, and then attaches an adapter to each list view over one of four data
 * lists. Each response callback sorts the parsed entries into those lists by open status. It then
 * makes the matching open or not-open label visible and notifies the adapters. The title's back
 * icon uses this activity as its click listener, so tapping it finishes the screen.
 */
package com.callevo.paraffin.ui.activity.member;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.member.FuseMyMoreMemberAdapter;
import com.callevo.paraffin.adapter.member.MyMoreMemberAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.member.FuseMyMemberBean;
import com.callevo.paraffin.entity.member.FuseMyMemberListBean;
import com.callevo.paraffin.entity.member.MyMemberBean;
import com.callevo.paraffin.entity.member.MyMemberListBean;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.widget.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyMoreMemberListActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * The two labels are shared by both kinds of membership. mOpenListHint heads both open lists
     * and mNoOpenListHint heads both not-open lists, so either response can make a label visible.
     */
    @BindView(R.id.activity_open_member_list_hint)
    TextView mOpenListHint;
    @BindView(R.id.activity_no_opening_list_hint)
    TextView mNoOpenListHint;
    @BindView(R.id.activity_open_member_list)
    MyListView mOpenList;
    @BindView(R.id.activity_no_opening_list)
    MyListView mNoOpenList;
    @BindView(R.id.activity_open_fuse_member_list)
    MyListView mFuseOpenList;
    @BindView(R.id.activity_no_fuse_opening_list)
    MyListView mFuseNoOpenList;

    /**
     * Each adapter is built in setlistItemAdapter over the matching data list below. They stay
     * null until then, and the response callbacks check for that before notifying.
     */
    private MyMoreMemberAdapter mOpenListAdapter;
    private MyMoreMemberAdapter mNoOpenListAdapter;
    private FuseMyMoreMemberAdapter mFuseOpenListAdapter;
    private FuseMyMoreMemberAdapter mFuseNoOpenListAdapter;

    /**
     * The adapters are given these four lists, and the response callbacks only ever append to
     * them. Open entries have status "1" and not-open entries have status "2".
     */
    List<MyMemberBean> mOpenDataList = new ArrayList<>();
    List<MyMemberBean> mNoOpenDataList = new ArrayList<>();
    List<FuseMyMemberBean> mFuseOpenDataList = new ArrayList<>();
    List<FuseMyMemberBean> mFuseNoOpenDataList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_my_more_member_list;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity).setLeftImageRes(R.mipmap.icon_back).setLeftTextOrImageListener(this).setMiddleTitleText("会员信息");
    }

    @Override
    protected void initData() {
        // Both requests are only started here and complete in their callbacks. The callbacks add
        // to the same lists that the next line hands to the adapters, then notify any adapter
        // already created.
        getMemberList();
        getMemberFuseList();
        setlistItemAdapter();
    }

    @Override
    protected void initListener() {

    }

    private void setlistItemAdapter() {
        mOpenListAdapter = new MyMoreMemberAdapter(this, mOpenDataList);
        mOpenList.setAdapter(mOpenListAdapter);
        mNoOpenListAdapter = new MyMoreMemberAdapter(this, mNoOpenDataList);
        mNoOpenList.setAdapter(mNoOpenListAdapter);

        mFuseOpenListAdapter = new FuseMyMoreMemberAdapter(this, mFuseOpenDataList);
        mFuseOpenList.setAdapter(mFuseOpenListAdapter);
        mFuseNoOpenListAdapter = new FuseMyMoreMemberAdapter(this, mFuseNoOpenDataList);
        mFuseNoOpenList.setAdapter(mFuseNoOpenListAdapter);

    }

    /**
     * 获取会员信息列表
     */
    private void getMemberList() {
        Map<String, String> maps = new HashMap<>();
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getMemberList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged. The lists stay as they were, and no
                        // label or adapter is touched.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("会员信息" + response);
                        // fastjson maps the body onto MyMemberListBean. A null data list skips the
                        // sorting, but the label and notify steps below still run.
                        MyMemberListBean mMyMembers = JSON.parseObject(response, MyMemberListBean.class);
                        List<MyMemberBean> mBeanList = mMyMembers.getData();
                        if (mBeanList != null) {
                            for (MyMemberBean bean : mBeanList) {
                                // An entry with status "1" goes to the open list and one with "2"
                                // to the not-open list. Any other value, null included, goes to
                                // neither list. Calling equals on the literal keeps a null status
                                // from throwing.
                                if ("1".equals(bean.getOpenStatus())) {
                                    mOpenDataList.add(bean);
                                }
                                if ("2".equals(bean.getOpenStatus())) {
                                    mNoOpenDataList.add(bean);
                                }
                            }
                        }

                        // Labels are only made visible here and never hidden, so once either
                        // request finds entries in a group, its label stays shown.
                        if (mOpenDataList.size() > 0) {
                            mOpenListHint.setVisibility(View.VISIBLE);
                        }
                        if (mNoOpenDataList.size() > 0) {
                            mNoOpenListHint.setVisibility(View.VISIBLE);
                        }
                        // The null checks skip any adapter that setlistItemAdapter has not created
                        // yet. The list still keeps the new entries.
                        if (mOpenListAdapter != null) {
                            mOpenListAdapter.notifyDataSetChanged();
                        }
                        if (mNoOpenListAdapter != null) {
                            mNoOpenListAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    private void getMemberFuseList() {
        Map<String, String> maps = new HashMap<>();
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("融合会员" + response);
                        FuseMyMemberListBean mMyMembers = JSON.parseObject(response, FuseMyMemberListBean.class);
                        List<FuseMyMemberBean> mBeanList = mMyMembers.getData();
                        if (mBeanList != null) {
                            for (FuseMyMemberBean bean : mBeanList) {
                                // An open fused entry is listed only when its memberFuseId is not
                                // "1". For example, status "1" with id "1" lands in neither list,
                                // while status "2" with id "1" still goes to the not-open list.
                                if ("1".equals(bean.getOpenStatus()) && !"1".equals(bean.getMemberFuseId())) {
                                    mFuseOpenDataList.add(bean);
                                }
                                if ("2".equals(bean.getOpenStatus())) {
                                    mFuseNoOpenDataList.add(bean);
                                }
                            }
                        }

                        if (mFuseOpenDataList.size() > 0) {
                            mOpenListHint.setVisibility(View.VISIBLE);
                        }
                        if (mFuseNoOpenDataList.size() > 0) {
                            mNoOpenListHint.setVisibility(View.VISIBLE);
                        }
                        if (mFuseOpenListAdapter != null) {
                            mFuseOpenListAdapter.notifyDataSetChanged();
                        }
                        if (mFuseNoOpenListAdapter != null) {
                            mFuseNoOpenListAdapter.notifyDataSetChanged();
                        }

                    }
                });

    }

    @Override
    public void onClick(View v) {
        // The only click routed here in this class is the title's back icon, and it closes the
        // activity.
        finish();
    }
}
