/*
 * Holds shared constants: a package name, activity request codes, short product tags, preference
 * keys with the string values stored under them, a log path and printer type names.
 */
package com.fentalio.utils;

public class Constant {
    /**
     * 包名
     */
    public static final String PACKAGE_QT8_X5 = "com.fentalio.qt8x5";


    /**
     * 一些常量定义
     */
    public static final int REQUEST_CODE_SCAN_PERMISSION = 8000;
    /**
     * Request codes are grouped in ranges: 8000s for scanning and storage, 2000s for calendar, and
     * 3001 and 4001 for image and audio. Every value here differs from the others.
     */
    public static final int REQUEST_CODE_SCAN = 8001;
    public static final int REQUEST_ADD_CALENDAR = 2001;
    public static final int REQUEST_ADD_CALENDAR_EX = 2002;
    public static final int REQUEST_CHECK_CALENDAR = 2003;
    public static final int REQUEST_DELETE_CALENDAR = 2004;
    public static final int REQUEST_OPEN_CALENDAR = 2005;
    public static final int REQUEST_SAVE_IMAGE = 3001;
    public static final int REQUEST_AUDIO = 4001;
    public static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 8002;

    //APP标识
    //qt8,qt8x5,mr,ymyw,dqt(dzx)
    public static final String PRODUCT_QT8 = "qt8";
    /**
     * PACKAGE_QT8_X5 holds the full package id, while this holds only the short product tag.
     */
    public static final String PRODUCT_QT8_X5 = "qt8x5";
    public static final String PRODUCT_MR = "mr";
    public static final String PRODUCT_YMYW = "ymyw";
    public static final String PRODUCT_DQT = "dqt";//点赚侠
    public static final String PRODUCT_CLUB = "club";//锦鸿博会
    /**
     * Unlike the other tags this one is mixed case, so an equals comparison matches it only when
     * the casing is exact.
     */
    public static final String PRODUCT_BOKA_AGENT = "BokaAgent";//bokaAgent
    public static final String PRODUCT_MASE_PARTNERS = "masepartners";//MasePartners

    //一些配置的KEY
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_USER_AGREED = "user_agreed";
    public static final String KEY_USER_AGREED_EXTERNAL_STORAGE = "user_agreed_external_storage";
    public static final String KEY_FIRST_START = "first_start";
    public static final String KEY_COMP_ID = "compId";
    public static final String KEY_CUST_ID = "custId";
    public static final String KEY_FLAG_FULLSCREEN = "flag_fullscreen";
    /**
     * The full-screen state is stored as the strings Y and N rather than as a boolean.
     */
    public static final String FLAG_FULLSCREEN_Y = "Y";
    public static final String FLAG_FULLSCREEN_N = "N";
    public static final String KEY_CUSTOM_BACK = "custom_back";//自定义返回按钮

    /**
     * The path begins and ends with a slash, so joining it between a root and a file name needs no
     * extra separators.
     */
    public static final String QINIU_LOG_PATH = "/log/dqt/";

    //usb打印机
    public static final String PRINT_USB_SUNMI_NT = "sunmi_nt210";
    public static final String PRINT_USB_XPRINTER = "xprinter";
    public static final String PRINT_USB_HPRT = "hprt";
    public static final String PRINT_USB_GP = "gp";

    //是否同意
    public static final String FLAG_USER_AGREED = "1";
    /**
     * Agreement is stored as the strings 1 and 0, not as numbers or booleans.
     */
    public static final String FLAG_USER_NOT_AGREED = "0";


}
