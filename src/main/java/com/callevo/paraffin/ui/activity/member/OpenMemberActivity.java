/*
 * Lists ordinary and fused memberships in four RecyclerViews, split into open and not-open, and
 * opens a pay screen when an entry is tapped. initView gives each view a vertical linear layout
 * manager and an adapter over one of four data lists. initData starts two GET requests; their
 * callbacks sort the parsed entries into those lists by open status, reveal the shared open and
 * not-open labels, and notify the adapters. initListener reads the tapped entry from the same list
 * by position, and then openVip or openFuseVip picks the target activity and its extras. The
 * listeners dereference the adapters, so initView has to run before initListener.
 */
package com.callevo.paraffin.ui.activity.member;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.member.FuseVipListAdapter;
import com.callevo.paraffin.adapter.member.VipListAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.member.FuseMyMemberBean;
import com.callevo.paraffin.entity.member.FuseMyMemberListBean;
import com.callevo.paraffin.entity.member.MyMemberBean;
import com.callevo.paraffin.entity.member.MyMemberListBean;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OpenMemberActivity extends MyBaseActivity {
    /**
     * tvOpen heads both open lists and tvClose heads both not-open lists. Each label is made
     * visible by whichever request first finds entries in its group.
     */
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.rlv_close)
    RecyclerView rlv_close;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.rlv_fuse)
    RecyclerView rlvFuse;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.rlv_close_fuse)
    RecyclerView rlvCloseFuse;
    /**
     * Created in setlistItemAdapter. The click listeners in initListener use them without a null
     * check.
     */
    private VipListAdapter vipListAdapter;
    private FuseVipListAdapter fuseVipListAdapter;
    private FuseVipListAdapter fuseCloseAdapter;
    private VipListAdapter closeListAdapter;

    /**
     * The adapters are constructed over these lists, and the click handlers index them by the
     * tapped position. An entry's place in its list must therefore match its row.
     */
    List<MyMemberBean> mOpenDataList = new ArrayList<>();
    List<MyMemberBean> mNoOpenDataList = new ArrayList<>();
    List<FuseMyMemberBean> mFuseOpenDataList = new ArrayList<>();
    List<FuseMyMemberBean> mFuseNoOpenDataList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_open_member;
    }

    @Override
    protected void initBundle() {
    }


    @Override
    protected void initView() {
        // Each list gets a vertical LinearLayoutManager; a RecyclerView without one shows no rows.
        rlv_close.setLayoutManager(new LinearLayoutManager(this));
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlvFuse.setLayoutManager(new LinearLayoutManager(this));
        rlvCloseFuse.setLayoutManager(new LinearLayoutManager(this));
        setlistItemAdapter();
    }

    @Override
    protected void initTitle() {
        // The title bar is transparent with a white title, and its back icon finishes the activity
        // directly through a lambda.
        new TitleBuilderView(mActivity).setLeftImageRes(R.mipmap.icon_back)
                .setBackgroundRes(R.color.transparent)
                .setMiddleTitleTextColor("#ffffff").
                setLeftTextOrImageListener(v -> finish()).
                setMiddleTitleText("会员信息");
    }

    @Override
    protected void initData() {
        // Both requests only start here. Each callback appends only to its own two lists, so one
        // request's results never touch the other's lists.
        getMemberList();
        getMemberFuseList();
    }


    private void setlistItemAdapter() {
        vipListAdapter = new VipListAdapter(mOpenDataList);
        rlv.setAdapter(vipListAdapter);

        closeListAdapter = new VipListAdapter(mNoOpenDataList);
        rlv_close.setAdapter(closeListAdapter);
        fuseVipListAdapter = new FuseVipListAdapter(mFuseOpenDataList);
        rlvFuse.setAdapter(fuseVipListAdapter);
        fuseCloseAdapter = new FuseVipListAdapter(mFuseNoOpenDataList);
        rlvCloseFuse.setAdapter(fuseCloseAdapter);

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
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("会员信息" + response);
                        MyMemberListBean mMyMembers = JSON.parseObject(response, MyMemberListBean.class);
                        List<MyMemberBean> mBeanList = mMyMembers.getData();
                        if (mBeanList != null) {
                            for (MyMemberBean bean : mBeanList) {
                                // An entry with status "1" goes to the open list and one with "2"
                                // to the not-open list. Anything else, null included, goes to
                                // neither list. The literal comes first so a null status cannot
                                // throw.
                                if ("1".equals(bean.getOpenStatus())) {
                                    mOpenDataList.add(bean);
                                }
                                if ("2".equals(bean.getOpenStatus())) {
                                    mNoOpenDataList.add(bean);
                                }
                            }
                        }

                        if (mOpenDataList.size() > 0) {
                            tvOpen.setVisibility(View.VISIBLE);
                        }
                        if (mNoOpenDataList.size() > 0) {
                            tvClose.setVisibility(View.VISIBLE);
                        }
                        // The adapters exist once initView has run. The null checks only skip
                        // notifying an adapter that has not been created.
                        if (vipListAdapter != null) {
                            vipListAdapter.notifyDataSetChanged();
                        }
                        if (closeListAdapter != null) {
                            closeListAdapter.notifyDataSetChanged();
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
                                // Open fused entries whose memberFuseId is "1" are left out.
                                // Status "1" with id "1" appears nowhere, but status "2" with id
                                // "1" still joins the not-open fused list.
                                if ("1".equals(bean.getOpenStatus()) && !"1".equals(bean.getMemberFuseId())) {
                                    mFuseOpenDataList.add(bean);
                                }
                                if ("2".equals(bean.getOpenStatus())) {
                                    mFuseNoOpenDataList.add(bean);
                                }
                            }
                        }

                        // Labels are only made visible here and never hidden, so a group's label
                        // shows if either ordinary or fused entries exist in that group.
                        if (mFuseOpenDataList.size() > 0) {
                            tvOpen.setVisibility(View.VISIBLE);
                        }
                        if (mFuseNoOpenDataList.size() > 0) {
                            tvClose.setVisibility(View.VISIBLE);
                        }
                        if (fuseVipListAdapter != null) {
                            fuseVipListAdapter.notifyDataSetChanged();
                        }
                        if (fuseCloseAdapter != null) {
                            fuseCloseAdapter.notifyDataSetChanged();
                        }

                    }
                });

    }

    @Override
    protected void initListener() {
        // Each handler takes the entry at the tapped position from the list its adapter was built
        // over. Ordinary entries pass their status, id and module to openVip.
        vipListAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyMemberBean bean = mOpenDataList.get(position);
            openVip(bean.getOpenStatus(), bean.getId(), bean.getModule());
        });
        closeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyMemberBean bean = mNoOpenDataList.get(position);
            openVip(bean.getOpenStatus(), bean.getId(), bean.getModule());
        });
        // Fused entries are passed whole to openFuseVip, which reads the status, id, name and fuse
        // id itself.
        fuseVipListAdapter.setOnItemClickListener((adapter, view, position) -> {
            openFuseVip(mFuseOpenDataList.get(position));
        });
        fuseCloseAdapter.setOnItemClickListener((adapter, view, position) -> {
            openFuseVip(mFuseNoOpenDataList.get(position));
        });
    }

    private void openFuseVip(FuseMyMemberBean bean) {

        // Only a not-open fused membership, status "2", opens the fuse screen with moduleType "1"
        // and no memberNo. Any other status, which from these lists means open, sends moduleType
        // "2" plus the member id as memberNo.
        if ("2".equals(bean.getOpenStatus())) {
            startActivity(new Intent(this, OpenMemberFuseActivity.class)
                    .putExtra("moduleType", "1")
                    .putExtra("memberFuseName", bean.getMemberFuseName())
                    .putExtra("memberFuseId", bean.getMemberFuseId()));
        } else {
            startActivity(new Intent(this, OpenMemberFuseActivity.class)
                    .putExtra("moduleType", "2")
                    .putExtra("memberNo", bean.getId())
                    .putExtra("memberFuseName", bean.getMemberFuseName())
                    .putExtra("memberFuseId", bean.getMemberFuseId()));
        }
    }

    /**
     * The pay screen of a membership's module (the first digit of memberTypeCode), or null for a
     * module without one of its own (5, 圈子会员).
     */
    public static Class<?> payScreen(int module) {
        // For example, module 3 gives OpenMemberCompanyActivity and module 6 gives
        // OpenMemberSupplyDemandActivity. Module 5, 0 or any other unmatched value gives null.
        switch (module) {
            case 1:
                return OpenMemberOfferActivity.class;
            case 2:
                return OpenMemberSupplyActivity.class;
            case 3:
                return OpenMemberCompanyActivity.class;
            case 4:
                return OpenMemberDemandActivity.class;
            case 6:
                return OpenMemberSupplyDemandActivity.class;
            default:
                return null;
        }
    }

    private void openVip(String openStatus, String memberId, int module) {
        // A not-open ordinary membership opens its module's pay screen with no extras. Every other
        // status passes moduleType "2" and the member id as memberNo. A module without a pay
        // screen of its own opens the company screen.
        Class<?> screen = payScreen(module);
        if (screen == null) {
            screen = OpenMemberCompanyActivity.class;
        }
        // For example, an open entry with module 5 and id "42" reaches OpenMemberCompanyActivity
        // with moduleType "2" and memberNo "42". A status "2" entry of module 1 opens
        // OpenMemberOfferActivity with no extras.
        if ("2".equals(openStatus)) {
            startActivity(new Intent(this, screen));
        } else {
            startActivity(new Intent(this, screen)
                    .putExtra("moduleType", "2")
                    .putExtra("memberNo", memberId));
        }
    }

}
