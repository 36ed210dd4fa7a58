/*
 * Shows device images and/or videos in a three-column grid, lets the user pick one item or up to a
 * cap of items, and returns the choice as both a MediaItem list and a path list. Options arrive as
 * Intent extras and are read before the views are built. Media is queried on a single background
 * thread and handed to the main thread, where the list is refilled and preselected items are
 * marked. Each selection change sets MediaItem state, refreshes the adapter, and recounts through
 * the adapter for the confirm button. Confirming also saves the chosen paths, which the
 * last-selected button restores later.
 */
package com.tellalin.mediapicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.mediapicker.R;
import com.tellalin.mediapicker.adapter.MediaAdapter;
import com.tellalin.mediapicker.item.MediaItem;
import com.tellalin.mediapicker.manager.SelectedImagesManager;
import com.tellalin.mediapicker.utils.MediaStoreHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaPickerActivity extends AppCompatActivity
        implements MediaAdapter.OnItemClickListener {

    // 常量定义
    public static final String EXTRA_IS_MULTI_SELECT = "is_multi_select";
    public static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SHOW_IMAGE = "show_image";
    public static final String EXTRA_SHOW_VIDEO = "show_video";
    public static final String EXTRA_SHOW_LAST_SELECTED = "show_last_selected";
    public static final String EXTRA_PRESELECTED_MEDIA = "preselected_media";
    /**
     * These result keys are read back by MediaPickerManager.getSelectedPaths and
     * getSelectedMediaItems.
     */
    public static final String RESULT_SELECTED_ITEMS = "selected_items";
    public static final String RESULT_SELECTED_MEDIA_ITEMS = "selected_media_items";

    // 视图组件
    private TextView mTvTitle;
    private Button mBtnConfirm;
    private ImageView mIvBack;
    private RecyclerView mRecyclerView;
    private Button mBtnLastSelected;

    // 数据
    private List<MediaItem> mMediaItems = new ArrayList<>();
    private MediaAdapter mAdapter;
    private boolean mIsMultiSelect;
    private int mMaxSelectCount;
    private boolean mShowImage;
    private boolean mShowVideo;
    private boolean mShowLastSelected;
    private ArrayList<MediaItem> mPreselectedItems;

    // 线程
    private ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Carries query results from mExecutor back to the main thread, since the adapter and views
     * are updated only there.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_picker);

        // Order matters here. The flags must be read before initViews builds the adapter from
        // them, and the adapter must exist before the callback posted by loadMediaData uses it.
        initParams();
        initViews();
        loadMediaData();
    }

    private void initParams() {
        Intent intent = getIntent();
        mIsMultiSelect = intent.getBooleanExtra(EXTRA_IS_MULTI_SELECT, false);
        mMaxSelectCount = intent.getIntExtra(EXTRA_MAX_SELECT_COUNT, 9);
        mShowImage = intent.getBooleanExtra(EXTRA_SHOW_IMAGE, true);
        mShowVideo = intent.getBooleanExtra(EXTRA_SHOW_VIDEO, false);
        mShowLastSelected = intent.getBooleanExtra(EXTRA_SHOW_LAST_SELECTED, true);
        mPreselectedItems = intent.getParcelableArrayListExtra(EXTRA_PRESELECTED_MEDIA);

        // Single select always caps at 1, whatever count was sent, so the counter shows 1 as the
        // total.
        if (!mIsMultiSelect) {
            mMaxSelectCount = 1;
        }

        Log.d("MediaPicker", "参数配置: 多选=" + mIsMultiSelect + ", 最大数量=" + mMaxSelectCount +
                ", 显示图片=" + mShowImage + ", 显示视频=" + mShowVideo);
    }

    private void initViews() {
        mTvTitle = findViewById(R.id.tv_title);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mIvBack = findViewById(R.id.iv_back);
        mBtnLastSelected = findViewById(R.id.btn_last_selected);
        mRecyclerView = findViewById(R.id.recycler_view);

        // 设置RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 2, true));

        // 初始化适配器
        mAdapter = new MediaAdapter(this, mMediaItems, mIsMultiSelect, mShowImage, mShowVideo);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // 更新标题和按钮
        updateTitle();
        updateConfirmButtonText();

        // 设置点击事件
        mBtnConfirm.setOnClickListener(v -> onConfirmSelect());
        mIvBack.setOnClickListener(v -> finish());

        // 显示/隐藏重新选择按钮
        mBtnLastSelected.setVisibility(mShowLastSelected ? View.VISIBLE : View.GONE);
        mBtnLastSelected.setOnClickListener(v -> loadLastSelectedItems());
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void loadMediaData() {
        mExecutor.execute(() -> {
            List<MediaItem> items = new ArrayList<>();

            // Images are added before videos, so when both are shown the grid lists every image
            // first.
            if (mShowImage) {
                List<MediaItem> images = MediaStoreHelper.queryImages(this);
                items.addAll(images);
            }

            if (mShowVideo) {
                List<MediaItem> videos = MediaStoreHelper.queryVideos(this);
                items.addAll(videos);
            }
            Log.i("", "" + items.size());
            mHandler.post(() -> {
                // Runs on the main thread. The list object handed to the adapter is cleared and
                // refilled in place, not replaced, and preselection is applied only once the items
                // exist.
                mMediaItems.clear();
                mMediaItems.addAll(items);
                mAdapter.notifyDataSetChanged();

                // 设置预选项目
                if (mPreselectedItems != null && !mPreselectedItems.isEmpty()) {
                    markPreselectedItems(mPreselectedItems);
                }
            });
        });
    }

    /**
     * 标记预选项目
     */
    private void markPreselectedItems(List<MediaItem> preselectedItems) {
        if (mMediaItems.isEmpty() || preselectedItems.isEmpty()) {
            return;
        }

        // For each loaded item the inner loop stops at the first match. Preselected entries that
        // match no loaded item are ignored.
        for (MediaItem item : mMediaItems) {
            for (MediaItem preselected : preselectedItems) {
                if (isSameMedia(item, preselected)) {
                    item.setSelected(true);
                    break;
                }
            }
        }

        mAdapter.notifyDataSetChanged();
        updateConfirmButtonText();
    }

    /**
     * 判断是否是同一个媒体项目
     */
    private boolean isSameMedia(MediaItem item1, MediaItem item2) {
        // The media id wins when both sides have one, so equal paths with different ids count as
        // different media. Otherwise paths are compared. Items that have neither two ids nor two
        // paths to compare never match.
        if (!TextUtils.isEmpty(item1.getMediaId()) && !TextUtils.isEmpty(item2.getMediaId())) {
            return item1.getMediaId().equals(item2.getMediaId());
        }

        if (!TextUtils.isEmpty(item1.getPath()) && !TextUtils.isEmpty(item2.getPath())) {
            return item1.getPath().equals(item2.getPath());
        }

        return false;
    }

    /**
     * 加载上次选择的项目
     */
    private void loadLastSelectedItems() {
        List<String> lastSelectedPaths = SelectedImagesManager.getLastSelectedImages(this);
        // Paths are matched to currently loaded items only; saved paths no longer present are
        // skipped, and at most mMaxSelectCount items are selected.
        if (lastSelectedPaths.isEmpty()) {
            Toast.makeText(this, R.string.no_last_selected, Toast.LENGTH_SHORT).show();
            return;
        }

        // 清空当前选择
        clearSelectedState();

        // 选择上次的项目
        int selectedCount = 0;
        // Iteration follows grid order, not saved order. With a cap of 1 and two saved paths,
        // whichever matching item comes first in mMediaItems is chosen.
        for (MediaItem item : mMediaItems) {
            if (selectedCount >= mMaxSelectCount) {
                break;
            }
            for (String path : lastSelectedPaths) {
                if (path.equals(item.getPath())) {
                    item.setSelected(true);
                    selectedCount++;
                    break;
                }
            }
        }

        mAdapter.notifyDataSetChanged();
        updateConfirmButtonText();
    }

    /**
     * 清空选择状态
     */
    private void clearSelectedState() {
        for (MediaItem item : mMediaItems) {
            item.setSelected(false);
        }
    }

    private void updateTitle() {
        if (mShowImage && mShowVideo) {
            mTvTitle.setText(R.string.select_media);
        } else if (mShowImage) {
            mTvTitle.setText(R.string.select_image);
        } else if (mShowVideo) {
            mTvTitle.setText(R.string.select_video);
        }
    }

    private void updateConfirmButtonText() {
        // Example: with 2 selected and a cap of 9, the button shows the confirm text followed by
        // (2/9). With zero selected it shows the plain text and is disabled.
        int selectedCount = mAdapter.getSelectedItems().size();
        if (selectedCount > 0) {
            mBtnConfirm.setText(getString(R.string.confirm) + "(" + selectedCount + "/" + mMaxSelectCount + ")");
            mBtnConfirm.setEnabled(true);
        } else {
            mBtnConfirm.setText(R.string.confirm);
            mBtnConfirm.setEnabled(false);
        }
    }

    private void onConfirmSelect() {
        List<MediaItem> selectedItems = mAdapter.getSelectedItems();
        if (selectedItems.isEmpty()) {
            Toast.makeText(this, R.string.please_select_at_least_one, Toast.LENGTH_SHORT).show();
            return;
        }

        // 保存当前选择的项目（用于重新选择功能）
        List<String> selectedPaths = new ArrayList<>();
        // The saved paths replace any earlier record before the result is sent, so the next picker
        // session can restore exactly this set.
        for (MediaItem item : selectedItems) {
            selectedPaths.add(item.getPath());
        }
        SelectedImagesManager.saveSelectedImages(this, selectedPaths);

        Intent resultIntent = new Intent();

        // 返回完整的MediaItem列表
        resultIntent.putParcelableArrayListExtra(RESULT_SELECTED_MEDIA_ITEMS,
                new ArrayList<>(selectedItems));

        // 同时返回路径列表
        ArrayList<String> selectedPathStrings = new ArrayList<>();

        // The paths come from the same selected list, so index i of the path list matches index i
        // of the MediaItem list.
        for (MediaItem item : selectedItems) {
            selectedPathStrings.add(item.getPath());
        }
        Log.i("", String.valueOf(selectedPathStrings));
        Log.i("", String.valueOf(selectedItems));
        resultIntent.putStringArrayListExtra(RESULT_SELECTED_ITEMS, selectedPathStrings);
        Log.i("", String.valueOf(resultIntent));
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onItemClick(int position) {
        MediaItem item = mMediaItems.get(position);

        // 检查是否允许选择（根据类型过滤，1为图片，2为视频）
        if ((item.getType() == 1 && !mShowImage) ||
                (item.getType() == 2 && !mShowVideo)) {
            return;
        }

        // Single select replaces the whole selection with the clicked item, so tapping the
        // selected item again keeps it selected. The whole grid is refreshed because the
        // previously selected cell may be anywhere.
        if (!mIsMultiSelect) {
            // 单选模式
            for (MediaItem invisibleItem : mMediaItems) {
                invisibleItem.setSelected(false);
            }
            item.setSelected(true);
            mAdapter.notifyDataSetChanged();
            updateConfirmButtonText();
            return;
        }

        // 多选模式
        if (item.isSelected()) {
            item.setSelected(false);
        } else {
            // The cap is checked only when adding, so deselecting always works. With a cap of 9
            // and 9 items selected, a tenth tap shows the limit toast and changes nothing.
            if (mAdapter.getSelectedItems().size() >= mMaxSelectCount) {
                Toast.makeText(this, getString(R.string.max_select_tips, mMaxSelectCount),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            item.setSelected(true);
        }
        // Only the tapped cell is redrawn, since no other item changed in multi select.
        mAdapter.notifyItemChanged(position);
        updateConfirmButtonText();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets a query that is already running finish but takes no new tasks. Removing
        // the handler's callbacks drops results already posted, so they do not touch the views of
        // a destroyed activity.
        mExecutor.shutdown();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * RecyclerView网格间距装饰类
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // column is the position's index within its row; for example, position 4 with 3 spans
            // is column 1.
            int column = position % spanCount;

            if (includeEdge) {
                // With edges included, each column takes a share of the spacing, so the outer
                // gutters are full width and each gap between neighbours sums to spacing. With
                // spanCount 3 and spacing 2, integer division gives left/right of 2/0, 2/1 and 1/2
                // for columns 0, 1 and 2.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets a top gap and every row gets a bottom one, so each row
                // boundary is exactly spacing tall.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges the outer sides get no spacing: column 0 has left 0, the last
                // column has right 0, and only rows after the first get a top gap.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
