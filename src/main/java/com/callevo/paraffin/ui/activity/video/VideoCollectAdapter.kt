/*
 * Binds entries of the collected-video list, using the same item layout as the main feed. Each row
 * gets the top marker, the collect icon, the description, a poster loaded from the video address
 * and a player set up with a cache-proxy address. convert calls setPlay last, after the proxy
 * address is built.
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

class VideoCollectAdapter(var activity: Activity) :
    BaseQuickAdapter<VideoListBean.DataBean.ContentBean, BaseViewHolder>(
        R.layout.item_video
    ) {
    override fun convert(holder: BaseViewHolder, item: VideoListBean.DataBean.ContentBean) {
        if (item.isTop) {
            holder.getView<ImageView>(R.id.id_iv_top).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.id_iv_top).visibility = View.GONE
        }
        // The collect icon is set on every bind from isCollect, so recycled rows show the current
        // item's state.
        holder.setImageResource(R.id.iv_collect,if(item.isCollect){R.mipmap.ic_video_collect_true}else{R.mipmap.ic_video_collect})
        holder.setText(R.id.tv_content, item.describe)
        Glide.with(activity).load(item.videoAddress)
            .into(holder.getView<JzvdStdTikTok>(R.id.jz_video)!!.posterImageView)
        val proxy: HttpProxyCacheServer? = JGApplication.getProxy1(activity)
        // With itemCount 3, positions 0 and 1 look up the next entry, while position 2 skips the
        // look-ahead.
        if (holder.layoutPosition + 1 < itemCount) {
            val nextUrl = getItem(holder.layoutPosition + 1)!!.videoAddress
            proxy!!.getProxyUrl(nextUrl)
        }
        // setUp receives this proxy address instead of the raw video address, so playback is
        // routed through the cache server.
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
