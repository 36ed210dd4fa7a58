/*
 * Callbacks that a paging layout manager fires when its first page attaches, when a page detaches
 * and when scrolling settles on a page.
 */
package com.valtemex.updownshortvideo

interface OnRecyViewListener {
    /**
     * 初始化完成
     */
    fun onInitComplete()
    /**
     * 释放
     */
    fun onPageRelease(isNext:Boolean,position:Int)

    /**
     * 选中
     */
    fun onPageSelected(position: Int, isBottom:Boolean)
}
