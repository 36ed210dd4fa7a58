/*
 * An Application subclass that only holds static values: storage paths under external storage,
 * plus device and network strings that start empty.
 */
package com.callevo.paraffin.config;

import android.app.Application;
import android.os.Environment;

public class AccessRecord extends Application {
    //图片存储位置
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/uploadImage/jqjParaffin/Images/";
    /**
     * Like SDPATH, this is built once at class load from the external storage directory as it
     * stands at that moment.
     */
    public static String SDAPKPATH = Environment.getExternalStorageDirectory() + "/jqjAPK/jqjParaffin/";

    /**
     * 本地logcat保留的天数
     */
    public static final int LOG_MAX_KEEP_TIME = 5;

    /**
     * 经度
     */
    public static String longitude = "";
    /**
     * 纬度
     */
    public static String latitude = "";
    /**
     * 手机模型
     */
    public static String phonemodel = "";
    /**
     * 系统版本号
     */
    public static String systemVersion = "";


    /**
     * 网络类型
     */
    public static String networkType = "";
}
