/*
 * Lets a post's owner edit it. initData fills the form from the passed CircleBean. From then on
 * the activity tracks a picture list that mixes server URLs with local paths, plus an optional
 * video held either as a server URL or as a newly picked file. On release, a chain of asynchronous
 * steps runs in order: video, cover, pictures, then the update request. Each step starts the next
 * only on success, and any failure dismisses the wait dialog and stops the chain. The fields
 * content, videoUrl, videoPic and picUrls carry the results between steps until updateCircle posts
 * them.
 */
package com.callevo.paraffin.ui.activity.circle;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.ImagePickerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.CircleRefreshBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.circle.CircleBean;
import com.callevo.paraffin.entity.circle.CircleDetailsBean;
import com.callevo.paraffin.ui.activity.businesscard.PlusImageActivity;
import com.callevo.paraffin.utlis.SavePhotoUtils;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.view.dialog.BaseShowDialog;
import com.callevo.paraffin.view.dialog.ListBottomDialog;
import com.elvaza.framelibrary.dialog.RadishDialog;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;
import com.elvaza.framelibrary.utils.permissions.Permissions;
import com.tellalin.mediapicker.item.MediaItem;
import com.tellalin.mediapicker.manager.MediaPermissionManager;
import com.tellalin.mediapicker.manager.MediaPickerManager;
import com.tellalin.mediapicker.utils.VideoFrameExtractor;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 圈子编辑: the owner edits a post opened from CircleDetailsActivity (extra circleDetailsBean). Same
 * form and upload chain as CircleReleaseActivity (video, then its cover frame, then new pictures),
 * ending in /circle/update; pictures already on the server are kept by URL.
 */
public class CircleModificationActivity extends MyBaseActivity implements View.OnClickListener,
        ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Request codes for the multi-image picker and the single-video picker. onActivityResult
     * branches on these, and separately on request 10 with result code 11, which is the picture
     * preview round trip.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    protected static final int CIRCLE_PICKER_VIDEO = 237;
    /**
     * Content length cap. The text watcher trims input to this length and setInputNum shows how
     * many characters remain.
     */
    private static final int MAX_LENGTH = 500;

    EditText mContentEt;
    TextView mControlInputTv;
    RecyclerView recyclerView;
    ImageView mIvVideoUrl;
    MediaPermissionManager permissionManager;
    private RadishDialog radishDialog;
    private ImagePickerAdapter adapter;
    /**
     * Local paths and server URLs, in grid order.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Only the pictures picked locally in this session, used as the picker's preselection. Server
     * URLs loaded from the post never appear here, so the picker never deselects them.
     */
    List<MediaItem> items = new ArrayList<>();

    private CircleBean circleBean;
    private String content;
    /**
     * A newly picked video that is not yet uploaded. Null means the current video, if any, is
     * already on the server as videoUrl.
     */
    private File videoFile;
    /**
     * Cover frame cut from the picked video, uploaded before the pictures. Null when there is no
     * new cover to upload.
     */
    private File videoImageFile;
    /**
     * Server URL and cover of the post's video. An empty string means no video and is sent
     * unchanged in the update.
     */
    String videoUrl = "";
    String videoPic = "";
    /**
     * Final picture URLs in grid order, filled by uploadPictures just before updateCircle joins
     * them.
     */
    private List<String> picUrls;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that the PermissionCallback given to requestImagePermission
        // receives its granted or denied call.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    protected void initBundle() {
        // Requires the circleDetailsBean extra. Without it the cast yields null and getData
        // throws.
        CircleDetailsBean circleDetailsBean = (CircleDetailsBean) getIntent().getSerializableExtra("circleDetailsBean");
        circleBean = circleDetailsBean.getData();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_modification;
    }

    @Override
    protected void initView() {
        permissionManager = new MediaPermissionManager(this);
        mContentEt = findView(R.id.circle_release_content_et);
        mControlInputTv = findView(R.id.circle_release_input_num_tv);
        recyclerView = findView(R.id.recyclerView);
        mIvVideoUrl = findView(R.id.id_iv_video_url);
        mIvVideoUrl.setOnClickListener(this);
        findViewById(R.id.id_btn_release).setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("圈子编辑")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        mContentEt.setText(circleBean.getTitle());
        // Sets the counter for the loaded title. For example, a 120-character title shows 380.
        setInputNum();
        if (StringUtils.isNotEmpty(circleBean.getPic())) {
            // The post stores its pictures as one comma-separated string, the same format
            // updateCircle writes back. Empty pieces, such as those left by a trailing comma, are
            // skipped.
            for (String pic : circleBean.getPic().split(",")) {
                if (StringUtils.isNotEmpty(pic)) {
                    mPicList.add(pic);
                }
            }
        }
        if (StringUtils.isNotEmpty(circleBean.getVideoUrl())) {
            videoUrl = circleBean.getVideoUrl();
            videoPic = StringUtils.isNotEmpty(circleBean.getVideoPic()) ? circleBean.getVideoPic() : "";
            // Shows the saved cover, or falls back to the video URL when the post has no cover.
            ImageLoaderManager.loadImage(mActivity, StringUtils.isNotEmpty(videoPic) ? videoPic : videoUrl, mIvVideoUrl);
        }
        adapter = new ImagePickerAdapter(this, mPicList, 2);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void setInputNum() {
        // Remaining count is MAX_LENGTH minus the current length, shown in red. For example, 120
        // characters give 380.
        mControlInputTv.setText(Html.fromHtml("您还可以输入:<font color=\"red\">" + (MAX_LENGTH - mContentEt.getText().length()) + "</font>字"));
    }

    @Override
    protected void initListener() {
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming with delete fires afterTextChanged again. On that nested call the
                // length is exactly 500, so no second toast appears and the counter shows 0.
                if (s.length() > MAX_LENGTH) {
                    ToastUtil.showShort(mActivity, "你输入的字数已经超过了限制！");
                    s.delete(MAX_LENGTH, s.length());
                }
                setInputNum();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.id_iv_video_url:
                permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        modifyVideo();
                    }

                    @Override
                    public void onPermissionDenied() {
                        Permissions.gotoPermissionSettings(mActivity);
                    }
                });
                break;
            case R.id.id_btn_release:
                // Ignores a quick second press so the upload chain cannot start twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Kept in a field because updateCircle reads it at the end of the asynchronous
                // chain.
                content = mContentEt.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(mActivity, "内容不能为空！");
                    return;
                }
                // The dialog stays open until updateCircle gets an answer or an upload step fails.
                // Each of those exits dismisses it.
                radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改圈子");
                uploadVideo();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == ImagePickerAdapter.IMAGE_ITEM_ADD) {
            permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    MediaPickerManager.with(CircleModificationActivity.this)
                            .multiSelect(true)
                            .showImage(true)
                            .showVideo(false)
                            .maxSelectCount(6)
                            .preselected(items)
                            .start(REQUEST_CODE_CHOOSE);
                }

                @Override
                public void onPermissionDenied() {
                    Permissions.gotoPermissionSettings(mActivity);
                }
            });
        } else {
            // Tapping an existing picture opens the preview, which returns the picture list as
            // left there, with result code 11.
            Intent intent = new Intent(mActivity, PlusImageActivity.class);
            intent.putStringArrayListExtra("img_list", mPicList);
            intent.putExtra("position", position);
            startActivityForResult(intent, 10);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == 11) {
            // Items whose path is no longer in the returned list are dropped, so the picker's
            // preselection matches the grid again.
            ArrayList<String> changImgList = data.getStringArrayListExtra("img_list");
            List<MediaItem> list = new ArrayList<>();
            for (MediaItem item : items) {
                if (changImgList.contains(item.getPath())) {
                    list.add(item);
                }
            }
            items.clear();
            items.addAll(list);
            mPicList.clear();
            mPicList.addAll(changImgList);
            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE && data != null) {
            List<MediaItem> mediaItems = MediaPickerManager.getSelectedMediaItems(data);
            List<String> selectedPaths = new ArrayList<>();
            for (MediaItem item : mediaItems) {
                selectedPaths.add(item.getPath());
            }
            // Removes only paths that were picked before and are now deselected, so server URLs
            // stay where they are. For example, grid [url1, /a, /b] with items [/a, /b] and a new
            // selection [/b, /c] becomes [url1, /b] here, and [url1, /b, /c] after the loop below.
            for (MediaItem item : items) {
                if (!selectedPaths.contains(item.getPath())) {
                    mPicList.remove(item.getPath());
                }
            }
            items.clear();
            items.addAll(mediaItems);
            // Appends new picks at the end and skips paths already in the grid, so a reselected
            // picture is not added twice.
            for (MediaItem item : mediaItems) {
                if (item.getPath() != null && !mPicList.contains(item.getPath())) {
                    mPicList.add(item.getPath());
                }
            }
            adapter.setImages(mPicList);
        } else if (requestCode == CIRCLE_PICKER_VIDEO && data != null) {
            ArrayList<String> list = MediaPickerManager.getSelectedPaths(data);
            if (list != null && !list.isEmpty()) {
                String path = list.get(0);
                // Replaces any earlier pick. videoUrl is overwritten only once this file is
                // uploaded.
                videoFile = new File(path);
                ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
                try {
                    // The first frame becomes the cover. If extraction throws, videoImageFile is
                    // left as it was.
                    videoImageFile = new File(VideoFrameExtractor.extractFirstFrame(mActivity, path));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void getVideo() {
        MediaPickerManager.with(this)
                .multiSelect(false)
                .showImage(false)
                .showVideo(true)
                .maxSelectCount(1)
                .showLastSelected(false)
                .start(CIRCLE_PICKER_VIDEO);
    }

    private void modifyVideo() {
        // With no video at all, the picker opens directly. Otherwise a bottom sheet offers
        // removing or replacing the current video.
        if (videoFile == null && !StringUtils.isNotEmpty(videoUrl)) {
            getVideo();
        } else {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog dialog = new ListBottomDialog(mActivity);
            dialog.setList(list);
            dialog.setCallback(index -> {
                switch (index) {
                    case 0:
                        // Clearing all four fields means updateCircle sends an empty videoUrl and
                        // videoPic.
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;
                }
            });
            dialog.show();
        }
    }

    /**
     * 上传视频 (only a newly picked one)
     */
    private void uploadVideo() {
        // An existing server video needs no upload, so the chain moves straight to the cover step.
        if (videoFile != null) {
            SavePhotoUtils.saveFile(videoFile, "/video/circle", bean -> {
                if (bean != null && 1 == bean.getCode()) {
                    videoUrl = bean.getUrl().getHttps().get(0);
                    // Cleared on success, so if a later step fails and the user retries, the video
                    // is not uploaded again.
                    videoFile = null;
                    uploadVideoImage();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "视频上传失败");
                }
            });
        } else {
            uploadVideoImage();
        }
    }

    /**
     * 上传视频封面
     */
    private void uploadVideoImage() {
        if (videoImageFile != null) {
            SavePhotoUtils.savePhoto(videoImageFile, "/video/circle", bean -> {
                if (bean != null && 1 == bean.getCode()) {
                    videoPic = bean.getUrl().getHttps().get(0);
                    // As with videoFile, clearing this lets a retry skip the cover upload.
                    videoImageFile = null;
                    uploadPictures();
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "视频封面上传失败");
                }
            });
        } else {
            uploadPictures();
        }
    }

    /**
     * 上传图片: server URLs are kept, local paths are uploaded, and the grid order is kept.
     */
    private void uploadPictures() {
        ArrayList<File> fileList = new ArrayList<>();
        for (String path : mPicList) {
            // An entry starting with http is treated as already on the server, and every other
            // entry as a local file to upload.
            if (!path.startsWith("http")) {
                fileList.add(new File(path));
            }
        }
        // With nothing new to upload, the grid, made up only of URLs, is sent unchanged.
        if (fileList.isEmpty()) {
            picUrls = new ArrayList<>(mPicList);
            updateCircle();
            return;
        }
        SavePhotoUtils.savePhotoMore(mActivity, "/circle", fileList, bean -> {
            if (1 == bean.getCode()) {
                List<String> uploaded = bean.getUrl().getHttps();
                picUrls = new ArrayList<>();
                int next = 0;
                // Rebuilds the grid order by taking the next uploaded URL for each local path.
                // This relies on the server returning one URL per file, in the order sent. For
                // example, grid [url1, /a, url2, /b] with uploads [ua, ub] gives [url1, ua, url2,
                // ub].
                for (String path : mPicList) {
                    picUrls.add(path.startsWith("http") ? path : uploaded.get(next++));
                }
                updateCircle();
            } else {
                radishDialog.dismiss();
                ToastUtil.showShort(mActivity, "图片上传失败");
            }
        });
    }

    /**
     * 修改圈子
     */
    private void updateCircle() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("circleId", circleBean.getId());
        maps.put("title", content);
        // Joined with commas, the same format that initData splits.
        maps.put("pic", TextUtils.join(",", picUrls));
        maps.put("videoUrl", videoUrl);
        maps.put("videoPic", videoPic);
        // The content text doubles as the title, the share title and the share content.
        maps.put("shareContent", content);
        maps.put("shareTitle", content);
        LogUtils.i(maps.toString());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/update"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "圈子修改失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        ToastUtil.showShort(mActivity, baseBean.getMessage());
                        // The server message is shown whatever the code. Only "000" posts the
                        // refresh event, type 3 with this circle's id, and closes the screen. On
                        // any other code the form stays open for another try.
                        if ("000".equals(baseBean.getCode())) {
                            EventBus.getDefault().post(new CircleRefreshBus(3, circleBean.getId()));
                            finish();
                        }
                    }
                });
    }
}
