/*
 * Sends files to an upload service as multipart POST forms and turns each JSON reply into a
 * SavePhotoBean. The three upload methods follow one pattern: choose the endpoint from the stored
 * upload address or a built-in default, build projectName from the stored prefix plus userId, add
 * the FileSigner key, then post. Replies come back through the callback interfaces at the bottom.
 * A network error produces a bean with code 0 rather than an exception. delectPhoto reports
 * nothing back and only logs.
 */
package com.callevo.paraffin.utlis;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.callevo.paraffin.entity.mine.SavePhotoBean;
import com.elvaza.framelibrary.utils.LogUtils;
import com.elvaza.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import wang.jiuqianjiu.file.FileSigner;

public class SavePhotoUtils {


    /**
     * Uploads one image; callBack runs on a server reply, and on network error with code 0.
     */
    public static void savePhoto(File file, String userId, final SavePhotoCallBack callBack) {
            Map<String, String> map = new HashMap<>();
            // A stored upload address replaces the default base: a stored base B gives B +
            // "/uploadImage". A trailing slash in B would therefore produce a double slash.
            String uploadAddress = SharedPreferencesHelper.getUploadAddress();
            String INTERFACE_URL ="https://api.file-upload.example/FileHandle/uploadImage" ;
            if (StringUtils.isEmpty(uploadAddress)){
                INTERFACE_URL="https://api.file-upload.example/FileHandle/uploadImage";
            }else{
                INTERFACE_URL=uploadAddress+ "/uploadImage";
            }

            // The project name is the stored prefix, or "Paraffin" when none is stored, followed
            // by userId. With no stored prefix and userId "42" it is "Paraffin42". A null userId
            // is appended as the text "null".
            String uploadProjectName = SharedPreferencesHelper.getUploadProjectName();
            String projectName = "Paraffin" + userId;
            if (StringUtils.isEmpty(uploadProjectName)) {
                projectName = "Paraffin" + userId;
            }else{
                projectName=uploadProjectName + userId;
            }
            // A key is fetched on every call and sent as the key form field, alongside projectName
            // and the w field.
            String key = FileSigner.getAuthKey();

            map.put("key", key);
            map.put("projectName", projectName);
            map.put("w", "石蜡交流圈");
            // The file part is named file, with the base name of the path as its filename. Read,
            // write and connect timeouts are each 80 * 1000 ms, which is 80 seconds.
            OkHttpUtils.post().url(INTERFACE_URL)
                    .params(map)
                    .addFile("file", FileUtil.getFileNameFromPath(file.getPath()), file)
                    .build()
                    .readTimeOut(80 * 1000)
                    .writeTimeOut(80 * 1000)
                    .connTimeOut(80 * 1000)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("图片上传失败");
                            // On failure the caller still receives a bean, here with only code set
                            // to 0. Callers must check code rather than expect null.
                            SavePhotoBean data = new SavePhotoBean();
                            data.setCode(0);
                            callBack.CallBack(data);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("图片上传" + response);
                            // The body is parsed as it arrives. A body that is not valid JSON
                            // makes parseObject throw inside this callback, so callBack is not
                            // reached.
                            SavePhotoBean data = JSON.parseObject(response, SavePhotoBean.class);
                            callBack.CallBack(data);
                        }
                    });
    }

    /**
     * Sends every file in mSelectedPicPath in one request, each as a part named file, and gets
     * back a single SavePhotoBean for all of them. Unlike savePhoto, it sets no custom timeouts,
     * uses request id 100 and tags the request with context.
     */
    public static void savePhotoMore(Context context, String userId, List<File> mSelectedPicPath, final SavePhotoListCallBack callBack) {
            Map<String, String> map = new HashMap<>();
            String uploadAddress = SharedPreferencesHelper.getUploadAddress();
            String INTERFACE_URL ="https://api.file-upload.example/FileHandle/uploadImage" ;
            if (StringUtils.isEmpty(uploadAddress)){
                INTERFACE_URL="https://api.file-upload.example/FileHandle/uploadImage";
            }else{
                INTERFACE_URL=uploadAddress+ "/uploadImage";
            }

            String uploadProjectName = SharedPreferencesHelper.getUploadProjectName();
            String projectName = "Paraffin" + userId;
            if (StringUtils.isEmpty(uploadProjectName)) {
                projectName = "Paraffin" + userId;
            }else{
                projectName=uploadProjectName + userId;
            }
            String key = FileSigner.getAuthKey();
            map.put("projectName", projectName);
            map.put("key", key);
            map.put("w", "石蜡交流圈");
            PostFormBuilder builder = OkHttpUtils.post().url(INTERFACE_URL);
            // Parts are added in list order. An empty list still posts the form fields, with no
            // file part.
            for (int i = 0; i < mSelectedPicPath.size(); i++) {
                String path = mSelectedPicPath.get(i).getAbsolutePath();
                File file = mSelectedPicPath.get(i);
                if (file != null) {
                    Log.i("TAG", "file=" + FileUtil.getFileNameFromPath(path) + String.valueOf(file));
                    builder.addFile("file", FileUtil.getFileNameFromPath(path), file);
                }
            }
            builder.params(map)
                    .id(100)
                    .tag(context)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Same failure contract as savePhoto: code 0 is delivered and the
                            // exception text is only logged.
                            SavePhotoBean data = new SavePhotoBean();
                            data.setCode(0);
                            LogUtils.e("图片上传失败"+e.toString());
                            callBack.CallBack(data);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("图片上传" + response);
                            SavePhotoBean data = JSON.parseObject(response, SavePhotoBean.class);
                            callBack.CallBack(data);
                        }
                    });

    }
    /**
     * Same flow as savePhoto, but it posts to the uploadFile path and sends no w field.
     */
    public static void saveFile(File file, String userId, final SavePhotoCallBack callBack) {
            Map<String, String> map = new HashMap<>();
            String uploadAddress = SharedPreferencesHelper.getUploadAddress();
            String INTERFACE_URL ="https://api.file-upload.example/FileHandle/uploadFile" ;
            if (StringUtils.isEmpty(uploadAddress)){
                INTERFACE_URL="https://api.file-upload.example/FileHandle/uploadFile";
            }else{
                INTERFACE_URL=uploadAddress+ "/uploadFile";
            }

            String uploadProjectName = SharedPreferencesHelper.getUploadProjectName();
            String projectName = "Paraffin" + userId;
            if (StringUtils.isEmpty(uploadProjectName)) {
                projectName = "Paraffin" + userId;
            }else{
                projectName=uploadProjectName + userId;
            }
            String key = FileSigner.getAuthKey();
            map.put("key", key);
            map.put("projectName", projectName);
            OkHttpUtils.post().url(
                    INTERFACE_URL)
                    .params(map)
                    .addFile("file", FileUtil.getFileNameFromPath(file.getPath()), file)
                    .build()
                    .readTimeOut(80 * 1000)
                    .writeTimeOut(80 * 1000)
                    .connTimeOut(80 * 1000)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("上传文件失败");
                            SavePhotoBean data = new SavePhotoBean();
                            data.setCode(0);
                            callBack.CallBack(data);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("上传文件" + response);
                            SavePhotoBean data = JSON.parseObject(response, SavePhotoBean.class);
                            callBack.CallBack(data);
                        }
                    });
    }

    /**
     * Asks the service to delete the file at url, sending only key and url with no project name.
     * Both outcomes are only logged, so the caller learns nothing.
     */
    public static void delectPhoto(String url) {
            Map<String, String> map = new HashMap<>();
            String uploadAddress = SharedPreferencesHelper.getUploadAddress();
            String INTERFACE_URL ="https://api.file-upload.example/FileHandle/deleteFile" ;
            if (StringUtils.isEmpty(uploadAddress)){
                INTERFACE_URL="https://api.file-upload.example/FileHandle/deleteFile";
            }else{
                INTERFACE_URL=uploadAddress+ "/deleteFile";
            }
            String key = FileSigner.getAuthKey();

            map.put("key", key);
            map.put("url", url);
            OkHttpUtils.post().url(INTERFACE_URL)
                    .params(map)
                    .build()
                    .readTimeOut(80 * 1000)
                    .writeTimeOut(80 * 1000)
                    .connTimeOut(80 * 1000)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("图片删除失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("图片删除成功" + response);
                        }
                    });
    }
    /**
     * Callback taken by the single-file methods savePhoto and saveFile.
     */
    public interface SavePhotoCallBack {
        void CallBack(SavePhotoBean data);
    }

    /**
     * Callback taken by savePhotoMore. It has the same shape as SavePhotoCallBack but is a
     * separate type, so one cannot be passed where the other is expected.
     */
    public interface SavePhotoListCallBack {
        void CallBack(SavePhotoBean data);
    }

    /**
     * Named forms of the two callbacks above, as some screens write them; each forwards CallBack
     * to its own method.
     */
    public interface SavePhotoCallBack1 extends SavePhotoListCallBack {
        void saveFileResultBean(SavePhotoBean data);

        @Override
        default void CallBack(SavePhotoBean data) {
            saveFileResultBean(data);
        }
    }

    /**
     * Extends SavePhotoCallBack, so savePhoto and saveFile accept it.
     */
    public interface OnHttpResponseListener extends SavePhotoCallBack {
        void onHttpResponse(SavePhotoBean data);

        @Override
        default void CallBack(SavePhotoBean data) {
            onHttpResponse(data);
        }
    }

    /**
     * Extends SavePhotoListCallBack, so savePhotoMore accepts it.
     */
    public interface OnHttpResponse2Listener extends SavePhotoListCallBack {
        void onHttpResponse(SavePhotoBean data);

        @Override
        default void CallBack(SavePhotoBean data) {
            onHttpResponse(data);
        }
    }

    /**
     * Accepted by savePhoto and saveFile, like OnHttpResponseListener.
     */
    public interface OnPhotoCallBack extends SavePhotoCallBack {
        void OnPhotoListener(SavePhotoBean data);

        @Override
        default void CallBack(SavePhotoBean data) {
            OnPhotoListener(data);
        }
    }
}
