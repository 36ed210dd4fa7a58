/*
 * Binds one advertisement row. The text and button label come straight from the bean, and the
 * comma-separated picture string becomes a grid of images. Tapping the contact label dials the
 * member's phone. Tapping a grid cell opens the image preview screen with the cleaned picture list
 * and the tapped index, so the index and the list must stay in the same order.
 */
package com.callevo.paraffin.adapter.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.other.AdverteGridVieAdapter;
import com.callevo.paraffin.entity.advertisement.AdvertisementBean;
import com.callevo.paraffin.ui.activity.other.ImagePreActivity;
import com.elvaza.framelibrary.base.BaseRecyclerViewHolder;
import com.elvaza.framelibrary.utils.CallPhoneUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.UiManager;
import com.elvaza.framelibrary.widget.MyGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class CircleAdvertisementListViewHolder extends BaseRecyclerViewHolder<AdvertisementBean> {


    private TextView mAdvertContentTv;
    private MyGridView mAdvertImgGv;
    private TextView mContactTv;

    public CircleAdvertisementListViewHolder(View itemView) {
        super(itemView);
        mAdvertContentTv = itemView.findViewById(R.id.circle_list_adverte_content_tv);
        mAdvertImgGv = itemView.findViewById(R.id.circle_list_adverte_pics_gv);
        mContactTv = itemView.findViewById(R.id.circle_list_adverte_contact_tv);
    }

    @Override
    public void setEntityView(AdvertisementBean entity) {
        mAdvertContentTv.setText(entity.getContent());
        mContactTv.setText(entity.getButtonName());
        setCirclePictureRecyclerAdapter(entity.getPic());

        // The listener is set again on every bind, and its lambda captures this bind's entity, so
        // a recycled holder dials the phone of the row it now shows. An empty phone makes the tap
        // do nothing.
        mContactTv.setOnClickListener(view -> {
            if (StringUtils.isNotEmpty(entity.getMemberPhone())) {
                CallPhoneUtils.DIALPhone(itemView.getContext(), entity.getMemberPhone());
            }
        });
    }

    /**
     * 广告图片列表
     */
    private void setCirclePictureRecyclerAdapter(String pic) {
        // Arrays.asList returns a fixed-size list whose iterator cannot remove, so it is copied
        // into an ArrayList before empty entries are dropped. For "a.jpg,,b.jpg" split gives three
        // entries and the loop leaves [a.jpg, b.jpg].
        List<String> pictureList = Arrays.asList(pic.split(","));
        ArrayList<String> pictureList2 = new ArrayList<>(pictureList);
        Iterator<String> it = pictureList2.iterator();
        while (it.hasNext()) {
            String x = it.next();
            if (StringUtils.isEmpty(x)) {
                it.remove();
            }
        }

        // For an empty string, split yields one empty entry, which the loop removes, so the grid
        // is hidden instead of showing an empty adapter.
        if (pictureList2.size() > 0) {
            mAdvertImgGv.setVisibility(View.VISIBLE);
            AdverteGridVieAdapter adverteListAdapter = new AdverteGridVieAdapter(itemView.getContext(), pictureList2);
            mAdvertImgGv.setAdapter(adverteListAdapter);
            mAdvertImgGv.setOnItemClickListener((adapterView, view, i, l) -> {
                Bundle bundle = new Bundle();
                bundle.putInt("imagePosition", i);
                bundle.putStringArrayList("imageList", pictureList2);
                UiManager.startActivity(itemView.getContext(), ImagePreActivity.class, bundle);
            });
        } else {
            mAdvertImgGv.setVisibility(View.GONE);
        }

    }
}
