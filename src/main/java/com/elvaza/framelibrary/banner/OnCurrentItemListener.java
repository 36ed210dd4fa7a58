/*
 * Callback that receives the int index of the currently shown item.
 */
package com.elvaza.framelibrary.banner;

/**
 * 获取滚动的角标
 */
public interface OnCurrentItemListener {

    void currentItem(int currentItem);
}
