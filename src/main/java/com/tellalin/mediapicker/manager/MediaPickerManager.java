/*
 * Collects picker options through chained setters and packs them into an Intent that launches
 * MediaPickerActivity for a result, from either an Activity or a Fragment, so the result returns
 * to whichever one started it. Instances come only from with(); the caller configures one and then
 * calls start(requestCode). The static helpers read the two result lists back out of the returned
 * Intent and clear the stored previous selection.
 */
package com.tellalin.mediapicker.manager;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.tellalin.mediapicker.item.MediaItem;
import com.tellalin.mediapicker.ui.MediaPickerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片/视频选择管理器
 */
public class MediaPickerManager {

    /**
     * Used both to build the Intent and, when no fragment is set, to start the picker; start()
     * does nothing while it is null.
     */
    private Activity mActivity;
    private Fragment mFragment;
    private int maxSelectCount = 9;
    private boolean isMultiSelect;
    private boolean showImage = true;
    private boolean showVideo = false;
    private boolean showLastSelected = true;
    private List<MediaItem> preselectedItems;

    private MediaPickerManager(Activity activity) {
        mActivity = activity;
    }

    private MediaPickerManager(Fragment fragment) {
        mFragment = fragment;
        // getActivity() returns null for a fragment that is not yet attached, and in that case
        // start() returns without launching anything.
        mActivity = fragment.getActivity();
    }

    public static MediaPickerManager with(Activity activity) {
        return new MediaPickerManager(activity);
    }

    public static MediaPickerManager with(Fragment fragment) {
        return new MediaPickerManager(fragment);
    }

    /**
     * Returns null when data is null or carries no path list, so callers must check before
     * iterating; getSelectedMediaItems behaves the same way for the MediaItem list.
     */
    public static ArrayList<String> getSelectedPaths(Intent data) {
        if (data == null) return null;
        return data.getStringArrayListExtra(MediaPickerActivity.RESULT_SELECTED_ITEMS);
    }

    public static ArrayList<MediaItem> getSelectedMediaItems(Intent data) {
        if (data == null) return null;
        return data.getParcelableArrayListExtra(MediaPickerActivity.RESULT_SELECTED_MEDIA_ITEMS);
    }

    /**
     * 清除上次选择的记录
     */
    public static void clearLastSelected(Activity activity) {
        SelectedImagesManager.clearSelectedImages(activity);
    }

    /**
     * 设置是否多选，默认值为false
     */
    public MediaPickerManager multiSelect(boolean isMultiSelect) {
        // Turning multi select off forces the cap to 1, and turning it back on does not restore 9.
        // So multiSelect(false).multiSelect(true) leaves a cap of 1 until maxSelectCount is called
        // again. The picker also forces the cap to 1 in single mode, whatever count is sent.
        this.isMultiSelect = isMultiSelect;
        // 如果是单选，最大数量设为1
        if (!isMultiSelect) {
            maxSelectCount = 1;
        }
        return this;
    }

    /**
     * 最大选择数量，默认最多选取9个
     */
    public MediaPickerManager maxSelectCount(int count) {
        // Zero and negative counts are ignored, and the previous cap stays.
        if (count > 0) {
            this.maxSelectCount = count;
        }
        return this;
    }

    /**
     * 是否显示图片，默认显示图片
     */
    public MediaPickerManager showImage(boolean showImage) {
        // Images and videos are mutually exclusive here: showImage(false) switches videos on.
        // Whichever of showImage and showVideo is called last decides both flags.
        this.showImage = showImage;
        this.showVideo = !showImage;
        return this;
    }

    /**
     * 是否显示视频，默认不显示视频
     */
    public MediaPickerManager showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        this.showImage = !showVideo;
        return this;
    }

    /**
     * 显示"重新使用上次选择"的按钮（默认true）
     */
    public MediaPickerManager showLastSelected(boolean show) {
        this.showLastSelected = show;
        return this;
    }

    /**
     *预选项目
     */
    public MediaPickerManager preselected(List<MediaItem> items) {
        this.preselectedItems = items;
        return this;
    }
    /**
     *开始
     */
    public void start(int requestCode) {
        if (mActivity == null) return;

        Intent intent = new Intent(mActivity, MediaPickerActivity.class);
        intent.putExtra(MediaPickerActivity.EXTRA_IS_MULTI_SELECT, isMultiSelect);
        intent.putExtra(MediaPickerActivity.EXTRA_MAX_SELECT_COUNT, maxSelectCount);
        intent.putExtra(MediaPickerActivity.EXTRA_SHOW_IMAGE, showImage);
        intent.putExtra(MediaPickerActivity.EXTRA_SHOW_VIDEO, showVideo);
        intent.putExtra(MediaPickerActivity.EXTRA_SHOW_LAST_SELECTED, showLastSelected);

        // The extra needs an ArrayList, so the items are copied into one. A null or empty list
        // sends no extra, and the picker then preselects nothing.
        if (preselectedItems != null && !preselectedItems.isEmpty()) {
            intent.putParcelableArrayListExtra(MediaPickerActivity.EXTRA_PRESELECTED_MEDIA,
                    new ArrayList<>(preselectedItems));
        }

        // Launching through the fragment delivers the result to the fragment's onActivityResult
        // instead of the host activity's.
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
