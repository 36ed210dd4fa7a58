/*
 * Shows a paged list of messages fetched from the server's message list endpoint and reacts when
 * one is tapped. initView builds the vertical RecyclerView with its MessageAdapter. initListener
 * wires the item click, the status layout and refresh/load-more, and each of those calls initData,
 * which requests page number page with size 10. The page field is shared state: refresh and the
 * empty-view click reset it to 0, load-more raises it by one, and the response callback reads it
 * to decide between replacing and appending. A tap dispatches on the item's sendType to open a
 * screen, post a bus event, or finish.
 */
package com.callevo.paraffin.push;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.MinaSwitchFragmentBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.ui.activity.circle.CircleDetailsActivity;
import com.callevo.paraffin.ui.activity.member.MyMoreMemberListActivity;
import com.callevo.paraffin.ui.activity.mine.MySupplyDemandListActivity;
import com.callevo.paraffin.view.TitleBuilderView;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnEmptyClick;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

// 消息推送列表
public class MessageActivity extends MyBaseActivity {

    /**
     * Filled by MessageActivity_ViewBinding from R.id.rlv and R.id.smart. It is null before
     * binding and again after unbind.
     */
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.smart)
    SmartRefreshLayout smRefresh;

    MessageAdapter adapter;
    /**
     * Built in initListener but used in initData's callbacks, so initListener must have run before
     * any response arrives, or those callbacks throw.
     */
    private StatusLayoutManager statusLayoutManager;

    /**
     * Zero-based page index sent to the server. A value of 0 makes the response replace the list
     * instead of appending to it.
     */
    private int page = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        rlv.setLayoutManager(manager);

        // The adapter must exist before initListener runs, because that method attaches the item
        // click listener to it.
        adapter = new MessageAdapter();
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("消息列表")
                .setLeftTextOrImageListener(view -> {
                    finish();
                });
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/systemMessage/getMessageList"));
        HashMap<String, String> map= new HashMap<>();
        // Sent as a string. After two load-mores page is 2, so the query carries page=2 and
        // size=10.
        map.put("page", "" + page);
        map.put("size", "10");
        LogUtils.i(map.toString());

        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/systemMessage/getMessageList"))
                .params(map);

        // The Authorization header is added only when a token is present; without one the request
        // goes out with no such header.
        if(StringUtils.isNotEmpty(JGApplication.getAccess_token())){
            getBuilder.addHeader("Authorization","bearer"+JGApplication.getAccess_token());
        }

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(e.getMessage());

                // Both spinners are stopped because this one callback serves refresh and load-more
                // alike and cannot tell which started the request. Any failure, even on a later
                // page, shows the empty layout.
                smRefresh.finishRefresh(false);
                smRefresh.finishLoadMore(false);
                statusLayoutManager.showEmptyLayout();
            }

            @Override
            public void onResponse(String response, int id) {
                smRefresh.finishRefresh(true);
                smRefresh.finishLoadMore(true);
                // The success layout is shown first and may then be replaced by the empty layout
                // below, if the body is null or the first page is empty.
                statusLayoutManager.showSuccessLayout();
                try{
                    LogUtils.i("我的消息" + response);
                    MessageListBean msgBean = JSON.parseObject(response, MessageListBean.class);
                    // A null bean or null data shows the empty layout and leaves the adapter's
                    // current items untouched.
                    if (msgBean == null || msgBean.getData() == null) {
                        statusLayoutManager.showEmptyLayout();
                        return;
                    }
                    List<MessageListBean.DataBean.ContentBean> mList = msgBean.getData().getContent();
                    // On page 0 the list is replaced, so a refresh drops older items. An empty
                    // first page shows the empty layout and still hands its empty or null list to
                    // setNewInstance.
                    if(page == 0){
                        if(mList == null || mList.size() == 0){
                            statusLayoutManager.showEmptyLayout();
                        }
                        adapter.setNewInstance(mList);
                    }else{
                        // Later pages append, so items from earlier pages stay in place.
                        adapter.addData(mList);
                    }

                    // When the server marks the page as the last one, further load-more is stopped
                    // with a no-more-data state.
                    if (msgBean.getData().isLast()) {
                        smRefresh.finishLoadMoreWithNoMoreData();
                    }
                }catch (JSONException e){
                    // Only a fastjson parse failure is caught here, and it also shows the empty
                    // layout.
                    statusLayoutManager.showEmptyLayout();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        /**
         * sendType:
         * 0：仅展示，不跳转
         * 1：圈子详情（sendValue：圈子ID）
         * 2：切换首页tab
         * 3：更多会员
         * 4：供需列表（sendValue：供应类型）
         * 6：无操作
         * 其他：关闭当前页面
         */
        adapter.setOnItemClickListener((adapter, view, i) -> {
            // The lambda's parameter named adapter hides the field, so this.adapter is used to
            // reach the MessageAdapter field and its typed getItem.
            MessageListBean.DataBean.ContentBean item = this.adapter.getItem(i);
            int sendType = item.getSendType();
            String sendValue = item.getSendValue();
            Log.e("会话", sendType + "---****-----" + sendValue);

            Intent intent = new Intent();
            // For example, an item with sendType 1 and sendValue "12" opens CircleDetailsActivity
            // with circleId "12". An item with sendType 5 falls to default and starts nothing.
            switch (sendType) {
                case 0:
                    break;
                case 1:
                    intent.setClass(mActivity, CircleDetailsActivity.class);
                    intent.putExtra("circleId", sendValue);
                    break;
                case 2:
                    // Posts a MinaSwitchFragmentBus carrying 2 to the default EventBus. The intent
                    // keeps no component, so no activity is started here.
                    EventBus.getDefault().post(new MinaSwitchFragmentBus(2));
                    break;
                case 3:
                    intent.setClass(mActivity, MyMoreMemberListActivity.class);
                    break;
                case 4:
                    intent.setClass(mActivity, MySupplyDemandListActivity.class);
                    intent.putExtra("supplyType", sendValue);
                    break;
                case 6:
                    break;
                default:
                    // Finishes mActivity and leaves the intent without a component, so nothing is
                    // started afterwards.
                    mActivity.finish();
                    break;
            }
            // Types 0 and 2 never start an activity, because 0 is display-only and 2 only posts a
            // bus event. Only types that set a target activity reach startActivity.
            if(intent.getComponent() != null)
                startActivity(intent);

        });

        // Wraps smRefresh so its content can be swapped for an empty or success view. Tapping the
        // empty view resets page to 0 and refetches, just as a refresh does.
        statusLayoutManager = new StatusLayoutManager.Builder(smRefresh)
                .setOnStatusChildClickListener(new OnEmptyClick() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        page = 0;
                        initData();
                    }
                }).build();

        smRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the fetch, so the request asks for the next page; from 0,
                // the first load-more requests page 1.
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is reset before the fetch so the response replaces the list rather than
                // appending to it.
                page = 0;
                initData();
            }
        });
    }


}
