/*
 * Lets the user write a price quote with a title, a category, a price trend and a rich HTML body
 * with pictures, then publishes it to "/price/add". Pictures picked through MediaPickerManager go
 * into the editor under their local path and into two matching lists, one of local paths and one
 * of File objects. On publish, the files are uploaded first, and mLoadData swaps each local path
 * in the HTML for the returned URL at the same list position before posting the form. A response
 * with code "000" finishes the screen and posts OfferRefreshBus, either at once or after a confirm
 * dialog.
 */
package com.callevo.paraffin.ui.activity.offer;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.R;
import com.callevo.paraffin.base.MyBaseActivity;
import com.callevo.paraffin.bus.OfferRefreshBus;
import com.callevo.paraffin.config.InterfaceUrl;
import com.callevo.paraffin.config.JGApplication;
import com.callevo.paraffin.entity.BaseBean;
import com.callevo.paraffin.entity.mine.SavePhotoBean;
import com.callevo.paraffin.utlis.SavePhotoUtils;
import com.callevo.paraffin.view.TitleBuilderView;
import com.callevo.paraffin.view.dialog.OfferClassDialog;
import com.elvaza.framelibrary.base.BaseApplication;
import com.elvaza.framelibrary.utils.KeyBoardUtils;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.NetUtils;
import com.elvaza.framelibrary.utils.RichUtils;
import com.elvaza.framelibrary.utils.SPUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.elvaza.framelibrary.utils.ToastUtil;
import com.elvaza.framelibrary.view.RichEditor;
import com.elvaza.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.mediapicker.manager.MediaPickerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

//发布报价
public class ReleaseOfferActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Shows the chosen category name; the classification dialog callback in onViewClicked writes
     * it along with mClassifyId and mClassifyStr.
     */
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_et_title)
    EditText mEtTitle;
    @BindView(R.id.id_iv_btn_image)
    ImageView mIvBtnImage;
    @BindView(R.id.id_iv_btn_bold)
    ImageView mIvBtnBold;
    @BindView(R.id.id_iv_btn_list_ol)
    ImageView mIvBtnListOl;
    @BindView(R.id.id_iv_btn_list_ul)
    ImageView mIvBtnListUl;
    @BindView(R.id.id_iv_btn_underline)
    ImageView mIvBtnUnderline;
    @BindView(R.id.re_main_editor)
    RichEditor mEditor;
    /**
     * These three radio buttons are read only when publishing and map to priceStatus "0", "1" and
     * "-1".
     */
    @BindView(R.id.id_rb_unchanged)
    RadioButton mRbUnchanged;
    @BindView(R.id.id_rb_increase)
    RadioButton mRbIncrease;
    @BindView(R.id.id_rb_falling)
    RadioButton mRbFalling;

    /**
     * Built in initTitle; its back image and publish text both report to onClick through this
     * activity.
     */
    TitleBuilderView mTitleView;
    /* 选择的照片列表（本地路径） */
    ArrayList<String> imagesPathList = new ArrayList<>();
    /* 选择的照片列表（网络图片） */
    ArrayList<String> imagesHttpList = new ArrayList<>();

    /**
     * Holds the same pictures as imagesPathList, entry for entry, and is uploaded in one batch
     * before publishing.
     */
    ArrayList<File> imagesFileList = new ArrayList<>();

    /**
     * 价格状态
     */
    private String priceStatus = "0";
    /**
     * 分类名称
     */
    private String mClassifyStr = "";
    /**
     * 分类id
     */
    private String mClassifyId = "";

    /**
     * Both are captured from the views on the publish click, and mLoadData rewrites content in
     * place before sending it.
     */
    private String title = "";
    private String content = "";

    /**
     * Passed to the picker in singleImage and matched in onActivityResult to recognise its result.
     */
    protected static final int REQUEST_CODE_CHOOSE = 0xEE;

    @Override
    protected int initLayout() {
        return R.layout.activity_release_offer;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        initEditor();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundle() {

    }


    /**
     * Sets the editor's look and a decoration listener that keeps the toolbar icons matched to the
     * formatting at the cursor.
     */
    private void initEditor() {
        mEditor.setEditorFontSize(18);
        mEditor.setEditorFontColor(getResources().getColor(R.color.black));
        mEditor.setEditorBackgroundColor(Color.WHITE);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder("请开始你的创作！~");
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
            }
        });
        // The listener swaps each button between its highlighted icon (the resource ending in an
        // underscore) and its normal one. For example, a cursor in bold numbered-list text reports
        // BOLD and ORDEREDLIST, so bold and numbered list are highlighted and bullets are reset.
        mEditor.setOnDecorationChangeListener((text, types) ->
        {
            //变化输出
            ArrayList<String> list = new ArrayList<>();
            // The enum names are copied into strings so each style can be tested with a single
            // contains call.
            for (int i = 0; i < types.size(); i++) {
                list.add(types.get(i).name());
            }
            //加粗
            if (list.contains("BOLD")) {
                mIvBtnBold.setImageResource(R.mipmap.icon_bold_);
            } else {
                mIvBtnBold.setImageResource(R.mipmap.icon_icon_bold);
            }
            //下划线
            if (list.contains("UNDERLINE")) {
                mIvBtnUnderline.setImageResource(R.mipmap.icon_underline_);
            } else {
                mIvBtnUnderline.setImageResource(R.mipmap.icon_icon_underline);
            }
            //有序列表（标号）
            if (list.contains("ORDEREDLIST")) {
                // The two list styles are treated as exclusive, so each branch resets the other
                // button. If both were reported, the UNORDEREDLIST block runs last and its icons
                // win.
                mIvBtnListUl.setImageResource(R.mipmap.icon_icon_list_ul);
                mIvBtnListOl.setImageResource(R.mipmap.icon_list_ol_);
            } else {
                mIvBtnListOl.setImageResource(R.mipmap.icon_list_ol);
            }
            //无序列表   （点）
            if (list.contains("UNORDEREDLIST")) {
                mIvBtnListOl.setImageResource(R.mipmap.icon_list_ol);
                mIvBtnListUl.setImageResource(R.mipmap.icon_list_ul_);
            } else {
                mIvBtnListUl.setImageResource(R.mipmap.icon_icon_list_ul);
            }

        });

    }

    @Override
    protected void initTitle() {
        // The left image finishes the screen and the right text "发布" starts publishing; both reach
        // onClick.
        mTitleView = new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("发布报价")
                .setRightText("发布")
                .setRightTextListener(this)
                .setLeftTextOrImageListener(this);

    }

    /**
     * Publishing reads the price trend, title and HTML, validates them, resolves the category,
     * then either uploads pictures first or posts straight away.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview://发布

                //价格状态
                if (mRbUnchanged.isChecked()) {
                    priceStatus = "0";
                } else if (mRbIncrease.isChecked()) {
                    priceStatus = "1";
                } else if (mRbFalling.isChecked()) {
                    priceStatus = "-1";
                }

                title = mEtTitle.getText().toString();
                content = mEditor.getHtml();

                // Checks run in the order title, content, category; the first failure shows a
                // toast and returns before any network call.
                if (StringUtils.isEmpty(title)) {
                    ToastUtil.showShort(mActivity, "请输入标题");
                    return;
                }
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.showShort(mActivity, "请输入内容");
                    return;
                }
                // The "全部" category is sent as an empty categoryId. Any other choice needs both a
                // non-empty id and a non-empty name, so publishing without ever picking a category
                // stops here.
                if ("全部".equals(mClassifyStr)) {
                    mClassifyId = "";
                } else if (TextUtils.isEmpty(mClassifyId) || "".equals(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
                    ToastUtil.showShort(mActivity, "请选择分类！");
                    return;
                }
                if (imagesFileList.size() > 0) {
                    // The upload result only comes back in the callback, so mLoadData runs there
                    // and the local paths in the HTML are replaced afterwards. If the code is not
                    // 1, nothing is published and the user is told that the upload failed.
                    SavePhotoUtils.savePhotoMore(mActivity, "/offer", imagesFileList, bean -> {
                        if (1 == bean.getCode()) {
                            SavePhotoBean.UrlBean url = bean.getUrl();
                            imagesHttpList = new ArrayList<>();
                            imagesHttpList.addAll(url.getHttps());
                            mLoadData();
                        } else {
                            ToastUtil.showShort(mActivity, "图片上传失败，请重试");
                        }
                    });
                } else {
                    mLoadData();
                }
                break;

        }
    }

    //    发布
    private void mLoadData() {

        // Replacement goes by position: the i-th uploaded URL replaces every occurrence of the
        // i-th local path. For example, paths [a.jpg, b.jpg] and URLs [u1, u2] turn every "a.jpg"
        // in the HTML into u1 and every "b.jpg" into u2. With no pictures, imagesHttpList is still
        // empty and the loop is skipped.
        if (imagesHttpList != null) {
            for (int i = 0; i < imagesHttpList.size(); i++) {
                String localPath = imagesPathList.get(i);
                String httpUrl = imagesHttpList.get(i);
                //替换字符 可用本地路径对比；
                content = content.replace(localPath, httpUrl);
            }
        }

        // modelId and memberType are fixed values, the title is also sent as share title and share
        // content, and the user fields come from SPUtils, with + "" turning each into a string.
        HashMap<String, String> map = new HashMap<>();
        map.put("modelId", "1");
        map.put("categoryId", mClassifyId);
        map.put("priceStatus", priceStatus);
        map.put("memberType", "116");
        map.put("content", content);
        map.put("title", title);
        map.put("shareTitle", title);
        map.put("shareContent", title);
        map.put("userId", SPUtils.get(JGApplication.context, "userId", "") + "");
        map.put("userName", SPUtils.get(JGApplication.context, "name", "") + "");
        map.put("userPhone", SPUtils.get(JGApplication.context, "phone", "") + "");
        LogUtils.i(map.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/price/add"));
        // Without a network connection, only a toast is shown and nothing is sent; pressing
        // publish again repeats the whole flow.
        if (!NetUtils.isNetAvailable(BaseApplication.getInstance())) {
            //网络不可用时的处理
            try {
                ToastUtil.showLong(BaseApplication.getInstance(), "网络不可用，请检查网络");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PostFormBuilder builder = OkHttpUtils.post();
            // The Authorization header is added only when an access token is present.
            if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
                builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
            }
            builder.params(map)
                    .url(InterfaceUrl.getInterfaceUrl("/price/add"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.i(e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.i(response);
                            // Code "000" with data "32" shows a dialog saying the quote awaits
                            // review, and the screen closes only when the user confirms it. Any
                            // other data shows the server message and closes at once. Responses
                            // with other codes are only logged.
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if ("000".equals(baseBean.getCode())) {
                                if ("32".equals(baseBean.getData())) {
                                    GeneralDialog mDialog = new GeneralDialog(
                                            mActivity,// 上下文
                                            android.R.style.Theme_InputMethod);// 主题
                                    mDialog.setTitleTxt("发布成功");
                                    mDialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                                    mDialog.setCure(View.GONE);
                                    mDialog.setYesTxt("确定");
                                    mDialog.setOnSureButtonClickListener((setOnYesButtonClickListener) -> {
                                        setOnYesButtonClickListener.dismiss();
                                        ReleaseOfferActivity.this.finish();
                                        EventBus.getDefault().post(new OfferRefreshBus());
                                    });
                                    mDialog.setOnCureButtonClickListener((setOnNoButtonClickListener) -> setOnNoButtonClickListener.dismiss());
                                    mDialog.show();
                                } else {
                                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                                    finish();
                                    EventBus.getDefault().post(new OfferRefreshBus());
                                }

                            }
                        }
                    });
        }
    }

    /**
     * Handles the category picker and the editor toolbar: picture, bold, underline, both list
     * styles, undo and redo.
     */
    @OnClick({R.id.id_tv_classification, R.id.id_iv_btn_image, R.id.id_iv_btn_bold, R.id.id_iv_btn_list_ol,
            R.id.id_iv_btn_list_ul, R.id.id_iv_btn_underline, R.id.id_iv_btn_rich_undo, R.id.id_iv_btn_rich_do})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_classification: //分类选择
                // The dialog callback stores the id and name that the publish checks in onClick
                // rely on.
                OfferClassDialog dialog = new OfferClassDialog(mActivity);
                dialog.setOfferClassDialogClickListener((classifyId, classifyStr) -> {
                    mClassifyId = classifyId;
                    mClassifyStr = classifyStr;
                    mTvClassification.setText(mClassifyStr);
                });
                dialog.show();
                break;
            case R.id.id_iv_btn_image:  //图片
                // The limit counts the image URLs in the current HTML, so pictures deleted from
                // the editor free their slots. With 9 already present, a toast is shown and the
                // picker does not open.
                if (!TextUtils.isEmpty(mEditor.getHtml())) {
                    ArrayList<String> images = RichUtils.returnImageUrlsFromHtml(mEditor.getHtml());
                    if (images != null && images.size() >= 9) {
                        ToastUtil.showShort("最多添加9张照片~");
                        return;
                    }
                }
                addImgUrl();

                KeyBoardUtils.closeKeybord(mEtTitle, mActivity);
                break;
            case R.id.id_iv_btn_rich_undo: //撤销
                mEditor.undo();
                break;
            case R.id.id_iv_btn_rich_do:    //恢复
                mEditor.redo();
                break;
            case R.id.id_iv_btn_bold:   //加粗
                // The editor gets focus and the keyboard opens before each formatting command, so
                // the command applies at the editor's cursor.
                againEdit();
                mEditor.setBold();
                break;

            case R.id.id_iv_btn_underline:  //下划线
                againEdit();
                mEditor.setUnderline();
                break;

            case R.id.id_iv_btn_list_ol:    //有序列表
                againEdit();
                mEditor.setNumbers();
                break;

            case R.id.id_iv_btn_list_ul:    //无序列表
                againEdit();
                mEditor.setBullets();
                break;

        }
    }

    /**
     * Opens the picker for one picture; the chosen path returns in onActivityResult.
     */
    private void addImgUrl() {
        singleImage(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected path is used. It is added to both lists before it goes into the
        // editor, which keeps the upload order aligned with imagesPathList for the swap in
        // mLoadData. The editor shows the local path until that swap.
        if (requestCode == REQUEST_CODE_CHOOSE) {
            try {
                ArrayList<String> mMediaItemList = MediaPickerManager.getSelectedPaths(data);
                if (mMediaItemList != null) {
                    String url = mMediaItemList.get(0);
                    imagesFileList.add(new File(url));
                    imagesPathList.add(url);
                    againEdit();
                    mEditor.insertImage(url, "dachshund");
                    KeyBoardUtils.openKeybord(mEtTitle, mActivity);
                    // The 200 ms delay lets the inserted image lay out before scrolling, and the
                    // null check covers the editor being cleared by then.
                    mEditor.postDelayed(() -> {
                        if (mEditor != null) {
                            mEditor.scrollToBottom();
                        }
                    }, 200);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Single choice, images only, at most one item; the result arrives with the given request
     * code.
     */
    private void singleImage(int code) {
        MediaPickerManager.with(this)
                .multiSelect(false)
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(1)
                .start(code);
    }

    /**
     * Focuses the editor and opens the soft keyboard using the title field as its anchor.
     */
    private void againEdit() {
        mEditor.focusEditor();
        KeyBoardUtils.openKeybord(mEtTitle, this);
    }

}
