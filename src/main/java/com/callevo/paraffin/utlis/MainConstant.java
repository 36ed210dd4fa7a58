/*
 * Shared constants for the main screens: int request and result codes, two string keys, limits on
 * how many pictures may be picked, and two picker codes.
 */
package com.callevo.paraffin.utlis;

/**
 * <p/> <p>Description: 首页常量管理
 */
public class MainConstant {
    public static final int REQUEST_CODE_MAIN = 10;
    public static final int RESULT_CODE_VIEW_IMG = 11;
    public static final int REQUEST_CODE_MAIN_MainPublicityMap = 12;
    public static final int REQUEST_CODE_MAIN_CompanyProductDiagram = 13;
    public static final int REQUEST_CODE_MAIN_RawMaterial = 14;
    public static final String IMG_LIST = "img_list";
    public static final String POSITION = "position";

    /** 最大上传图片数量*/
    public static final int MAX_SELECT_PIC_NUM = 6;
    /**
     * MAX_SELECT_PIC_NUM and MAX_SELECT_PIC_NUM6 hold the same value, 6.
     */
    public static final int MAX_SELECT_PIC_NUM_circle = 2;
    public static final int MAX_SELECT_PIC_NUM3 = 3;
    public static final int MAX_SELECT_PIC_NUM6 = 6;

    public static final int CIRCLE_PICKER_VIDEO = 10086;

    public static final int CIRCLE_PICKER_IMAGE = 10087;
}
