/*
 * Collects server endpoints, web page addresses and client settings as public static strings. Most
 * endpoints are a host prefix joined with a path, built once when the class loads, in declaration
 * order. PICURL ends with a slash, so its paths omit the leading one, while SHOPIP has none, so
 * its paths start with one. The fields are not final, so code may reassign them, but a later
 * change to a prefix does not alter strings already built from it.
 */
package com.valdetix.zmd.util;

public class Config {
    public static String PICURL = "http://rfs.interface.vendor.example/";
    public static String SHOPIP = "http://app.interface.vendor.example";
    public static String PORT = "";
    /**
     * URL and SHOP_URL are both SHOPIP + PORT evaluated at class load, so they hold equal strings,
     * and every endpoint below is rooted at the same host whichever of the two it uses.
     */
    public static String URL = SHOPIP + PORT;
    public static String SHOP_URL = SHOPIP + PORT;
    /**
     * Paths on URL start with "/" because SHOPIP carries no trailing slash; BASE_URL is SHOPIP,
     * then PORT, then "/base/".
     */
    public static String BASE_URL = URL + "/base/";
    public static String ORDER_URL = URL + "/order/";
    public static String NEW_ORDER_URL = URL + "/manorder/";
    public static String FIND_URL = URL + "/advance/remote/";
    public static String NEWS = URL + "/news/";
    public static String PAY = URL + "/alipay/pay/";
    public static String WEI_PAY = URL + "/wxpay/pay/";
    public static String SERVER_IMG_URL = "";
    public static String MIDOU_TEAM = "http://wx.vendor.example/news/team.do";
    public static String USER_AGGREMENT = "http://weixin.vendor.example/#/user/userAgreement?source=app";

    /**
     * Built from URL rather than SHOP_URL, which gives the same prefix.
     */
    public static String FIND_SPECIFICATIONS = URL + "/base/spec/";

    public static String SHOPS = SHOP_URL + "/shop/remote/";
    public static String SHOPPING_MALL_MAIN_PAGE = SHOP_URL + "/home/remote/";
    public static String SHOPMODULE = SHOP_URL + "/shop/home/remote/";
    public static String PRODUCT = SHOP_URL + "/shop/product/remote/";
    public static String SHOP_PRODUCT = SHOP_URL + "/product/remote/";
    public static String TAG = SHOP_URL + "/tag/classify/remote/";
    public static String SPECIFICATIONS = SHOP_URL + "/specifications/remote/";
    public static String COLLECT = SHOP_URL + "/collect/remote/";
    public static String COLLECT_GOODS = SHOP_URL + "/collect/product/remote/";
    public static String COLLECT_SHOPS = SHOP_URL + "/collect/shop/remote/";
    public static String COLLECT_NEWS = SHOP_URL + "/collect/news/remote/";
    public static String LOGIN = SHOP_URL + "/login/remote/";
    public static String AREA = SHOP_URL + "/area/remote/";
    public static String INFORMATION = SHOP_URL + "/news/remote/";
    public static String BALANCE = SHOP_URL + "/user/account/remote/";
    public static String RECHARGE = SHOP_URL + "/user/recharge/remote/";
    public static String BASEUSER = SHOP_URL + "/user/remote/";
    public static String WITHDRAG = SHOP_URL + "/user/withdrawal/remote/";
    public static String ROLL = SHOP_URL + "/roll/remote/";
    public static String ORDER_SHOP_URL = SHOP_URL + "/order/remote/";
    public static String FORM = SHOP_URL + "/form/";
    /**
     * PICURL already ends with "/", so paths on it start without one, as in ADVANCE, UPLOAD_HEAD
     * and LOAN_PIC; a leading slash here would give a double slash.
     */
    public static String ADVANCE = PICURL + "advance/remote/";
    public static String UPLOAD_HEAD = PICURL + "user/remote/";
    public static String USER_ADDRESS = SHOP_URL + "/user/address/remote/";
    public static String APP_MANAGER = SHOP_URL + "/apk/remote/";
    public static String PRO_INFORMATION_LIST = SHOP_URL + "/subscription/news/remote/";
    public static String PRO_INFORMATION_NEED = SHOP_URL + "/subscription/need/remote/";
    public static String ADVERTISING = SHOP_URL + "/advertising/manage/remote/";
    public static String GET_CONFIG_TAG = SHOP_URL + "/tag/order/remote/";
    public static String MIDOU_NEWS = SHOP_URL + "/news/app/remote/";
    public static String CUSTOMER_SERVICE = SHOP_URL + "/service/user/remote/";
    public static String ACTIVITY_MODULE = SHOP_URL + "/act/remote/";

    public static String START_PIC = SHOP_URL + "/pic/remote/";

    public static String XG_MESSAGE = SHOP_URL + "/push/message/remote/";

    public static String FEEDBACK = SHOP_URL + "/feedback/remote/";

    /**
     * Same path as BASEUSER; because URL and SHOP_URL are equal, the two fields hold the same
     * address.
     */
    public static String USER_URL = URL + "/user/remote/";

    public static String DICT = SHOP_URL + "/dict/remote/";
    public static String Z_ORDER_MATCH = URL + "/advance/order/match/remote/";
    public static String REFUND = URL + "/user/refund/remote/";
    public static String LJL = URL + "/ljl/remote/";
    public static String LJL_PAY = URL + "/ljl/pay/remote/";
    public static String CLASSIFY_NEWS = URL + "/subscription/news/classify/remote/";
    public static String COMMODITY_CATEGORY = URL + "/shop/classify/remote/";
    public static String INFORMATION_VIDEO = URL + "/video/remote/";
    public static String INFORMATION_BOOK = URL + "/book/remote/";
    public static String VIP_INFORMATION = SHOP_URL + "/user/newsvip/remote/";

    //借款相关请求地址
    public static String LOAN = SHOP_URL + "/user/loan/remote/";
    public static String LOAN_ORDER = SHOP_URL + "/loan/ious/order/remote/";
    public static String LOAN_UPLOAD = SHOP_URL + "/userloanapply/upload/remote/";
    public static String LOAN_PIC = PICURL + "loan/upload/remote/";
    /**
     * These loan pages are full addresses on a separate web host, not joined to any prefix above.
     */
    public static String LOAN_DESCRIPTION_URL = "http://weixin.vendor.example/#/loan/help";
    public static String LOAN_OPEN_AGREEMENT = "http://weixin.vendor.example/#/loan/agreement";
    public static String LOAN_JIEKUAN_AGREEMENT = "http://weixin.vendor.example/#/loan/loanAgreement";
    /**
     * Identical to INFORMATION_VIDEO, built from the same prefix and path.
     */
    public static String VIDEO_READ = URL + "/video/remote/";
    /**
     * Same address as START_PIC, since both end in "/pic/remote/" on equal prefixes.
     */
    public static String INFORMATION_BG_PIC = URL + "/pic/remote/";
    public static String SUPPLIER_INFO = URL + "/supplier/remote/";
    public static String INFORMATION_BASE_INFO = URL + "/statistics/remote/";

    public static String COUPON = URL + "/user/discount/coupon/remote/";

    public static String EVALUATE = URL + "/advance/order/evaluate/remote/";
    /**
     * VERSION and FROM_TYPE are plain client values, not addresses.
     */
    public static String VERSION = "2.9.0";
    public static String FROM_TYPE = "android";
    public static String XREALIP = "";
    public static String NET_ERROR = "网络信号差,请检查";
    public static String SERVICE_PHONE = "";
    public static String APP_DOWNLOAD_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.valdetix.zmd#opened";
    public static String APP_SHARE = "http://weixin.vendor.example/#/signUp/coupon?userId=";
    /**
     * The only int field; it is 0 at class load, so any reader sees 0 until some code stores a
     * width.
     */
    public static int PHONE_WIDTH = 0;

    // 图片压缩规定尺寸
    public static String IMG_COMPRESS = "?x-oss-process=image/resize,w_";
}
