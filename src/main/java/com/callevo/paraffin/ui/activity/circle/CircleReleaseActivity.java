/*
 * Lets a user compose a circle post with text, several pictures and one video, then publish it.
 * Picks come back through onActivityResult into mPicList, items and the video fields, and the
 * preview screen can remove pictures. Pressing release runs an ordered callback chain: video
 * upload, then cover upload, then picture upload, then the /circle/add post. Each step skips
 * itself when it has nothing to send and passes on only when its upload returns code 1. The wait
 * dialog and the comma-joined URL buffer are shared across that chain.
 */
package com.callevo.paraffin.ui.activity.circle;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.adapter.ImagePickerAdapter;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.CircleRefreshBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.mine.SavePhotoBean;
import com.callevo.paraffin.ui.activity.businesscard.PlusImageActivity;
import com.callevo.paraffin.utlis.MapParamsUtils;
import com.callevo.paraffin.utlis.SavePhotoUtils;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.view.dialog.BaseShowDialog;
import com.callevo.paraffin.view.dialog.ListBottomDialog;
import com.elvaza.framelibrary.dialog.RadishDialog;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NoDoubleClickUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.utils.imageloader.ImageLoaderManager;
import com.elvaza.framelibrary.utils.permissions.Permissions;
import com.elvaza.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.mediapicker.item.MediaItem;
import com.tellalin.mediapicker.manager.MediaPermissionManager;
import com.tellalin.mediapicker.manager.MediaPickerManager;
import com.tellalin.mediapicker.utils.VideoFrameExtractor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CircleReleaseActivity extends MyBaseActivity implements View.OnClickListener,
        ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * 选择图片
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    /**
     * 选择视频
     */
    protected static final int CIRCLE_PICKER_VIDEO = 237;

    @BindView(R.id.circle_release_content_et)
    EditText mContentEt;
    @BindView(R.id.circle_release_input_num_tv)
    TextView mControlInputTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    MediaPermissionManager permissionManager;
    private RadishDialog radishDialog;


    private String longitude = "";
    private String latitude = "";
    private String strLocation;
    private static final int UPDATE_TIME = 5000;
    //待添加的URI
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Local picture files to upload, rebuilt from mPicList in uploadPictures on each release.
     */
    private ArrayList<File> fileList;
    private ImagePickerAdapter adapter;
    private int maxImgCount = 5;
    /**
     * Position value that onItemClick treats as the add cell; any other value opens the preview at
     * that index.
     */
    public static final int IMAGE_ITEM_ADD = -1;


    /**
     * 内容
     */
    private String content;

    /**
     * 视频
     */
    private File videoFile;
    /**
     * Remote video URL: set by a successful video upload, sent as the videoUrl param and cleared
     * by the delete option; a non-empty value also makes modifyVideo show the edit menu.
     */
    String videoUrl = "";

    /**
     * 视频封面
     */
    private File videoImageFile;

    /**
     * 预览视频图片
     */
    String videoPic = "";


    // deal permission.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes the result to the manager, which then calls onPermissionGranted or
        // onPermissionDenied on the callback given in onItemClick or onViewClicked.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Must exist before the first permission request or permission result reaches this
        // activity.
        permissionManager = new MediaPermissionManager(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_release;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("圈子发布")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // Built on mPicList; each later change to that list is followed by setImages so the grid
        // redraws.
        adapter = new ImagePickerAdapter(this, mPicList, 2);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        SpannableStringBuilder builder = new SpannableStringBuilder(mControlInputTv.getText()
                .toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // Colours characters 3 to 5 of the layout's initial counter text red; that text must be at
        // least six characters long or setSpan throws.
        builder.setSpan(redSpan, 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mControlInputTv.setText(builder);
    }

    @Override
    protected void initListener() {
        mContentEt.addTextChangedListener(new TextWatcher() {

            // Holds the CharSequence passed to beforeTextChanged; afterTextChanged checks its
            // length against MAX_LENGTH.
            private CharSequence temp;
            private int editStart;
            private int editEnd;
            int MAX_LENGTH = 500;
            private int Rest_Length = MAX_LENGTH;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining count is MAX_LENGTH minus the current length, for example 500 - 10 =
                // 490 after the tenth character.
                Rest_Length = MAX_LENGTH - mContentEt.getText().length();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before onTextChanged, so this shows the count left after the previous edit;
                // afterTextChanged then shows the updated one.
                mControlInputTv.setText(Html.fromHtml( "您还可以输入:<font color=\"red\">" +  Rest_Length + "</font>字"));

                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                mControlInputTv.setText(Html.fromHtml( "您还可以输入:<font color=\"red\">" +  Rest_Length + "</font>字"));
                editStart = mContentEt.getSelectionStart();
                editEnd = mContentEt.getSelectionEnd();
                // Over the limit, the character just before the cursor is removed, the text is set
                // again and the cursor goes back to its former index.
                if (temp.length() > MAX_LENGTH) {
                    ToastUtil.showShort(mActivity, "你输入的字数已经超过了限制！");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mContentEt.setText(s);
                    mContentEt.setSelection(tempSelection);
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        // Only the title's back image is handled; the title builder registers this activity as its
        // listener.
        if (v.getId() == R.id.title_left_imageview) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add cell asks for image permission before opening the picker; a denial sends the
        // user to the permission settings.
        if (position == IMAGE_ITEM_ADD) {
            permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    //从相册选择
                    selectPic();
                }

                @Override
                public void onPermissionDenied() {
                    Permissions.gotoPermissionSettings(mActivity);
                }
            });
        } else {
            viewPluImg(position);
        }
    }

    /**
     * 查看图片
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(mActivity, PlusImageActivity.class);
        // Sends the current paths and the tapped index under request code 10; the edited list
        // comes back in onActivityResult with result code 11.
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * 选择图片
     */
    private void selectPic() {
        // Allows up to six images and passes items as preselected, so the picker opens with the
        // current picks marked.
        MediaPickerManager.with(this)
                .multiSelect(true)
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(6)
                .preselected(items)
                .start(REQUEST_CODE_CHOOSE);
    }

    /**
     * Picker items behind mPicList's local paths; kept in step with it so the preselection matches
     * what the grid shows.
     */
    List<MediaItem> items = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Preview result: keeps only the items whose path is still in the returned list, then
        // replaces mPicList with that list, so a picture deleted in the preview also drops out of
        // the next picker preselection.
        if (requestCode == 10 && resultCode == 11) {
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
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            try {
                // If reading the result throws, the catch below runs before items is cleared,
                // leaving both lists as they were.
                List<MediaItem> mediaItems = MediaPickerManager.getSelectedMediaItems(data);
                items.clear();
                items.addAll(mediaItems);

                LogUtils.i("" + items.size());
                LogUtils.i("" + mPicList.size());

                // 加载图片
                for (int i = 0; i < mediaItems.size(); i++) {
                    MediaItem item = mediaItems.get(i);
                    String filePath = item.getPath();
                    // Appends only new paths, so a preselected picture returned again is not
                    // duplicated: with mPicList [a, b] and a pick of [a, b, c], mPicList becomes
                    // [a, b, c].
                    if (filePath != null && !mPicList.contains(filePath)) {
                        mPicList.add(filePath);
                    }
                }
                LogUtils.i("" + mPicList.size());
                adapter.setImages(mPicList);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CIRCLE_PICKER_VIDEO) {

            ArrayList<String> list = MediaPickerManager.getSelectedPaths(data);

            LogUtils.i(videoPic);

            // Only the first selected path is used.
            if (list != null && !list.isEmpty()) {
                String path = list.get(0);
                videoFile = new File(path);

                ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);

                try {

                    // The first frame becomes the cover file uploaded by uploadVideoImage; if
                    // extraction throws, videoImageFile keeps its earlier value.
                    String framePath = VideoFrameExtractor.extractFirstFrame(mActivity, path);
                    videoImageFile = new File(framePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void getVideo() {
        // Single-video pick with no preselection, returned under CIRCLE_PICKER_VIDEO.
        MediaPickerManager.with(this)
                .multiSelect(false)
                .showImage(false)
                .showVideo(true)
                .maxSelectCount(1)
                .showLastSelected(false)
                .start(CIRCLE_PICKER_VIDEO);
    }

    private void modifyVideo() {

        // With no chosen file and no uploaded URL the picker opens directly; otherwise a menu
        // offers delete (index 0) or replace (index 1).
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
                        // Clearing all four fields makes the next release skip both video uploads
                        // and send empty videoUrl and videoPic.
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

    @OnClick({R.id.id_btn_release, R.id.id_iv_video_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_video_url:
                // The video slot goes through the same image permission request as the picture
                // grid before any picker or menu opens.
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

                // Drops a repeated tap inside the utility's double-click window, so one press
                // starts one upload chain.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                getInputContent();

                // The wait dialog opened here is dismissed in the /circle/add callbacks, or when
                // an upload earlier in the chain fails.
                if (mJudgeData()) {
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布圈子");

                    // A fresh buffer for each release, so URLs from an earlier attempt are not
                    // sent again.
                    thumbImgUrlS = new StringBuffer();

                    // Entry point of the chain; each step calls the next one from its upload
                    // callback.
                    uploadVideo();

                }

                break;
        }
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        // 上传视频
        if (videoFile != null) {
            // On code 1 the first https URL is kept and the cover upload follows; any other code
            // shows a toast and closes the dialog, and a null bean closes it without a message.
            SavePhotoUtils.saveFile(videoFile, "/video/circle", bean -> {
                if (bean != null) {
                    if (1 == bean.getCode()) {
                        videoUrl = bean.getUrl().getHttps().get(0);

                        uploadVideoImage();
                    } else {
                        ToastUtil.showLong(CircleReleaseActivity.this, bean.getCode());
                        radishDialog.dismiss();
                    }
                } else {
                    radishDialog.dismiss();
                }
            });
        } else {
            uploadVideoImage();
        }
    }

    /**
     * 上传视频图片
     */
    private void uploadVideoImage() {
        // Without a cover file the chain moves straight on to the pictures.
        if (videoImageFile != null) {
            SavePhotoUtils.savePhoto(videoImageFile, "/video/circle", bean -> {
                if (bean != null) {
                    // If the code is not 1, the chain stops here with a message and no post
                    // request.
                    if (1 == bean.getCode()) {

                        videoPic = bean.getUrl().getHttps().get(0);

                        uploadPictures();
                    } else {
                        ToastUtil.showLong(mActivity, "视频封面上传失败");
                        radishDialog.dismiss();
                    }
                }
            });
        } else {
            uploadPictures();
        }
    }

    /**
     * Comma-separated picture URLs sent as the pic param; filled in uploadPictures and read in
     * mLoadData.
     */
    private StringBuffer thumbImgUrlS;

    /**
     * 上传图片
     */
    private void uploadPictures() {
        if (mPicList != null && mPicList.size() > 0) {
            //上传图片
            fileList = new ArrayList<>();
            for (String path : mPicList) {
                // A path containing http anywhere is taken as already remote and added to the
                // buffer with a trailing comma; all other paths are queued as files to upload.
                if (path.indexOf("http") == -1) {
                    fileList.add(new File(path));
                } else {
                    thumbImgUrlS.append(path).append(",");
                }
            }

        }

        if (fileList != null && fileList.size() > 0) {
            // All local files go up in one request under /circle.
            SavePhotoUtils.savePhotoMore(mActivity, "/circle", fileList, bean -> {
                if (1 == bean.getCode()) {
                    SavePhotoBean.UrlBean url = bean.getUrl();
                    for (int i = 0; i < url.getHttps().size(); i++) {
                        if (url.getHttps().size() - 1 != i) {
                            thumbImgUrlS.append(url.getHttps().get(i) + ",");
                        } else {
                            thumbImgUrlS.append(url.getHttps().get(i));
                        }
                    }
                    mLoadData();
                } else {
                    // A failed upload posts nothing; the wait dialog closes with a message.
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "图片上传失败");
                }
            });
        } else {
            // With nothing to upload the post is sent directly; if every picture was remote, the
            // pic value ends with a comma.
            mLoadData();
        }
    }

    /**
     * 发布圈子
     */
    private void mLoadData() {
        HashMap maps = new HashMap();

        // Shared base params go in first and this post's own fields after them, so a later put
        // with the same key overwrites the base value.
        maps.putAll(MapParamsUtils.getMap());

        maps.put("categoryId", "1");
        maps.put("modelId", "1");
        maps.put("memberType", "516");
        maps.put("district", SPUtils.get(JGApplication.context, "district", ""));
        // pic is left out entirely when there are no pictures.
        if (thumbImgUrlS.length() > 0) {
            maps.put("pic", thumbImgUrlS.toString());
        }
        // The raw text is sent as title, shareContent and shareTitle alike.
        maps.put("title", content);
        maps.put("videoUrl", videoUrl);
        maps.put("videoPic", videoPic);
        maps.put("shareContent", content);
        maps.put("shareTitle", content);
        // User fields come from shared preferences and default to empty strings when unset.
        maps.put("userId", SPUtils.get(JGApplication.context, "userId", ""));
        maps.put("userName", SPUtils.get(JGApplication.context, "name", ""));
        maps.put("userPhone", SPUtils.get(JGApplication.context, "phone", ""));
        LogUtils.i(maps.toString());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(maps)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mActivity, "圈子发布失败");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is closed on every response before parsing; a code other than
                        // 000 does nothing more and keeps the screen open.
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);

                        if ("000".equals(baseBean.getCode())) {

                            // Data 32 gets a confirmation dialog that finishes the activity on
                            // confirm; any other data shows the server message and finishes at
                            // once.
                            if ("32".equals(baseBean.getData())) {
                                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                                generalDialog.setTitleTxt("发布成功");
                                generalDialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");


                                // 无取消功能
                                generalDialog.setCure(8);
                                generalDialog.setYesTxt("确定");
                                generalDialog.setOnSureButtonClickListener((GeneralDialog.OnSureButtonClickListener) generalDialog1 -> {
                                    generalDialog1.dismiss();
                                    finish();
                                });
                                generalDialog.setOnCureButtonClickListener((GeneralDialog.OnCureButtonClickListener) generalDialog1 -> generalDialog1.dismiss());
                                generalDialog.show();

                                // 请求成功之后，做相应的刷新操作
                                EventBus.getDefault().post(new CircleRefreshBus(1, ""));
                            } else {
                                ToastUtil.showShort(mActivity, baseBean.getMessage());
                                finish();

                                // 请求成功之后，做相应的刷新操作
                                EventBus.getDefault().post(new CircleRefreshBus(1, ""));
                            }
                        }

                    }
                });

    }

    //获取文字输入
    private void getInputContent() {
        // Not trimmed, so text of only spaces passes mJudgeData.
        content = mContentEt.getText().toString();
    }

    private boolean mJudgeData() {
        // Blocks release only for empty text; the wait dialog and the upload chain start only when
        // this returns true.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mActivity, "内容不能为空！");
            return false;
        }
        return true;
    }
}
