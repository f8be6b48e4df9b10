/*
 * Server addresses for the SDK. Some entries are full URLs, while others hold only a path, with or
 * without a leading slash, which a caller must join to a host. Every value is fixed once the class
 * initializes, except BASE_URL, which is public and not final.
 */
package com.elvovia.rh.sdk.ct;

public class ElvoViaUrlConstants {
    public final static String CDN_BASE_URL = "https://cdn.platform.example/";
    public final static String APP_BASE_URL = "https://app.platform.example/";
    /**
     * Reassigning BASE_URL at runtime does not change LOGIN through IDCARD_BIND. Those values were
     * concatenated from BASE_URL once, when the class was initialized.
     */
    public static String BASE_URL = "https://api.platform.example/";
    public final static String LOGIN = BASE_URL + "/user/login.do";
    public final static String QUICK_LOGIN = BASE_URL + "/user/random.do";
	public final static String TOKEN_VERIFY = BASE_URL + "/user/token.do";
    public final static String REG = BASE_URL + "/user/reg.do";
    public final static String IDCARD_BIND = BASE_URL + "/idcard/appbind.do";
    /**
     * Apart from GET_A_IF, the entries from here through STATISTICAL are paths with no host.
     * LOG_NEW_FRIEND and the two protocol paths start with a slash; the others do not.
     */
    public final static String LOG_NEW_FRIEND = "/api/info.do";
    public final static String REPORT_UP_LEVEL = "game/reportInfo";
    public final static String XIEYI_U_IF = "/api/protocol_as_user/";
    public final static String XIEYI_Y_IF = "/api/protocol_as_yinsi/";
    public final static String GET_A_IF = "https://h5.platform.example/sdk/getwdGameInfo/";
    public final static String PAY_MSDK_ORDER_URL = "pay/getOrderUrl.html";
    public final static String PAY_MSDK_ORDER_NO = "pay/getOrderNo.html";
    public final static String PAY_ORDERS = "pay/getOrderID.html";
    public static final String UPDATE_VERSION = "api/checkGameUpdate.html";
    public final static String STATISTICAL = "api/deviceActive.html";

    public final static String PAY_STATE = "https://sdk.platform.example//pay/status.html";
    public static final String URL_KEY = "fcxxff";
    public static final String URL_CONNECTION = "https://sdk.platform.example/";
    public static final String UP_RELOG = "reportLog";
    public static final String UP_LEVEL = "reportLevel";
	public static final String LEVELFLOW_LOG = "log/levelFlow.html";
    public static final String TYPE_SYSTEM = "0";
    public static final String UP_TIMES = "reportDuration";
    public static final String UP_SA = "https://report.platform.example/";
}
