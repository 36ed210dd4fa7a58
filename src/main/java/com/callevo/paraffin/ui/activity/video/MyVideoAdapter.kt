/*
 * Binds each video entry to a list row: it shows or hides the top marker, sets the description,
 * loads the poster from the video address and hands the player a cache-proxy address. The list
 * calls convert for each row it binds. convert then calls setPlay, which sets the global Jzvd
 * flags and configures that row's player.
 */
package com.callevo.paraffin.ui.activity.video

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.ImageView
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.danikula.videocache.HttpProxyCacheServer
import com.callevo.paraffin.R
import com.callevo.paraffin.config.JGApplication

class MyVideoAdapter(var activity: Activity) :
    BaseQuickAdapter<VideoListBean.DataBean.ContentBean, BaseViewHolder>(
        R.layout.item_my_video
    ) {
    override fun convert(holder: BaseViewHolder, item: VideoListBean.DataBean.ContentBean) {
        // Both branches set visibility because rows are recycled, so a row could otherwise keep
        // the previous item's marker.
        if (item.isTop) {
            holder.getView<ImageView>(R.id.id_iv_top).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.id_iv_top).visibility = View.GONE
        }
        holder.setText(R.id.tv_content, item.describe)
        Glide.with(activity).load(item.videoAddress)
            .into(holder.getView<JzvdStdTikTok>(R.id.jz_video)!!.posterImageView)
        val proxy: HttpProxyCacheServer? = JGApplication.getProxy1(activity)
        // The proxy is only asked about the following entry when one exists: with 5 items,
        // position 4 gives 5 < 5, so the check is skipped.
        if (holder.layoutPosition + 1 < itemCount) {
            val nextUrl = getItem(holder.layoutPosition + 1)!!.videoAddress
            proxy!!.getProxyUrl(nextUrl)
        }
        val proxyUrl: String = proxy?.getProxyUrl(item.videoAddress).toString()
        setPlay(holder.getView<JzvdStdTikTok>(R.id.jz_video), proxyUrl)
    }

    fun setPlay(jzvdStdTikTok: JzvdStdTikTok, path: String) {
        Log.e("VideoAdapter", path)
        Jzvd.SAVE_PROGRESS = false
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true
        jzvdStdTikTok.setUp(path, "", 0)
    }
}
