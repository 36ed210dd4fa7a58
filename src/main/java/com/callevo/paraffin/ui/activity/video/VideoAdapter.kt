/*
 * Fills each row of the main video feed from a VideoInformationBean. It sets the top marker, the
 * collect icon and the description, loads the poster from the video address and sets up the row's
 * player with a cache-proxy address. setPlay changes global Jzvd flags and then configures this
 * row's player.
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

class VideoAdapter(var activity: Activity) :
    BaseQuickAdapter<VideoInformationBean, BaseViewHolder>(
        R.layout.item_video
    ) {
    override fun convert(holder: BaseViewHolder, item: VideoInformationBean) {
        if (item.isTop) {
            holder.getView<ImageView>(R.id.id_iv_top).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.id_iv_top).visibility = View.GONE
        }
        // The icon is chosen from isCollect on every bind, so a recycled row never keeps the
        // previous item's collect state.
        holder.setImageResource(R.id.iv_collect,if(item.isCollect){R.mipmap.ic_video_collect_true}else{R.mipmap.ic_video_collect})
        holder.setText(R.id.tv_content, item.describe)
        Glide.with(activity).load(item.videoAddress)
            .into(holder.getView<JzvdStdTikTok>(R.id.jz_video)!!.posterImageView)
        val proxy: HttpProxyCacheServer? = JGApplication.getProxy1(activity)
        // The look-ahead only runs when a next entry exists, so the last row (for example position
        // 9 of 10) skips it.
        if (holder.layoutPosition + 1 < itemCount) {
            val nextUrl = getItem(holder.layoutPosition + 1)!!.videoAddress
            proxy!!.getProxyUrl(nextUrl)
        }
        val proxyUrl: String = proxy?.getProxyUrl(item.videoAddress).toString()
        setPlay(holder.getView<JzvdStdTikTok>(R.id.jz_video), proxyUrl)
    }

    fun setPlay(jzvdStdTikTok: JzvdStdTikTok, path: String) {
        Log.e("VideoAdapter", path)
        // SAVE_PROGRESS and WIFI_TIP_DIALOG_SHOWED are static on Jzvd, so each bind changes them
        // for every player in the process, not only this row.
        Jzvd.SAVE_PROGRESS = false
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true
        jzvdStdTikTok.setUp(path, "", 0)
    }
}
