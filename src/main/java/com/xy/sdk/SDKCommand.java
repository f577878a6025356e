/*
 * Integer codes shared with the Unity side: requests go into SDKAdapter.onCommand, and ON_ codes
 * go into the "cmd" field of replies. A reply code is usually its request plus one, e.g. LOGIN 103
 * and ON_LOGIN 104.
 */
package com.xy.sdk;

/**
 * Codes used as case labels in onCommand must stay distinct, or that switch no longer compiles.
 */
class SDKCommand {

    public static final int INIT = 101;
    public static final int ON_INIT = 102;

    public static final int LOGIN = 103;
    public static final int ON_LOGIN = 104;

    public static final int LOGOUT = 105;
    public static final int ON_LOGOUT = 106;

    public static final int EXIT = 107;

    public static final int SWITCH_ACCOUNT = 109;
    public static final int PAY = 111;

    public static final int SUBMIT_EXTRA_DATA = 113;
    public static final int SUBMIT_EVENT = 115;
    public static final int ON_ID_VERIFICATION = 118;

    public static final int ON_ERROR = 120;
    public static final int DEL_ACCOUNT = 121;
    public static final int ON_DEL_ACCOUNT = 122;

    public static final int GET_NOTIFICATIONS_STATE = 123;    // 查看通知开关状态
    public static final int ON_NOTIFICATIONS_STATE = 124;

    public static final int OPEN_NOTIFICATIONS = 125;   // 打开通知开关Dialog
    public static final int CLEAR_NOTIFICATIONS = 127;  // 清空通知
    public static final int SET_NOTIFICATIONS_NUM = 129; // 设置通知

    /**
     * Declared out of numeric order; it pairs with PAY (111) by the plus-one pattern.
     */
    public static final int ON_PAY = 112;
    public static final int SHARE = 130;
    public static final int ON_SHARE = 131;
    public static final int READ_NOTIFICATIONS = 132;
    public static final int ON_NOTIFICATIONS_TAG = 133;

    public static final int CPU_TEMPERATURE = 137;
    public static final int ON_CPU_TEMPERATURE = 138;

    public static final int SET_LOGING_TYPE = 135; // 设置登录类型

}
