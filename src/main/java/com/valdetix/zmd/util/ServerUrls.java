/*
 * Keeps every server address the app calls as public static strings copied from Config, many of
 * them under several alias names. A static block runs refresh once when the class loads. refresh
 * reads a host saved through SpUtils and uses reflection to rewrite each public String field of
 * Config that starts with the current API or image host. It then records the new host and
 * reassigns the fields here from Config. Calling refresh again after the saved host changes moves
 * all fields that refresh copies, while the literal H5 addresses stay as written.
 */
package com.valdetix.zmd.util;

import android.content.Context;

import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.util.api.SpKt;

import java.lang.reflect.Field;

/**
 * 服务器地址，取自Config。主机是一项设置：IPSettingActivity保存的ip/port（SpUtils），
 * refresh()把Config里这台主机下的地址都换到保存的主机上，再取各字段。
 */
public class ServerUrls {

    /**
     * serviceHotline and server_hotline, like the pairs below, are aliases for one Config value,
     * and refresh never reassigns any of them.
     */
    public static String serviceHotline = Config.SERVICE_PHONE;
    public static String server_hotline = Config.SERVICE_PHONE;
    public static String networkErrorMessage = Config.NET_ERROR;
    public static String NETWORK_ERROR_MSG = Config.NET_ERROR;
    public static String ossImageResizeSuffix = Config.IMG_COMPRESS;
    public static String ossImageResizeParam = Config.IMG_COMPRESS;
    // 版本号，BaseApplication启动时写入
    public static String appVersion = Config.VERSION;
    // 屏幕宽度，MainActivity写入
    public static int phoneWidth = Config.PHONE_WIDTH;
    // 本机ip，MainActivity写入
    public static String localIp = Config.XREALIP;
    /**
     * osName and fromType both hold Config.FROM_TYPE.
     */
    public static String osName = Config.FROM_TYPE;
    public static String fromType = Config.FROM_TYPE;

    // H5页面
    public static String userAgreementUrl = Config.USER_AGGREMENT;
    /**
     * These are copied from Config as the class loads, before the static block's refresh, so they
     * keep Config's first values even when a saved host is applied.
     */
    public static String signUpCouponUrl = Config.APP_SHARE;
    public static String financeFwUrl = Config.LOAN_OPEN_AGREEMENT;
    public static String financeFxblUrl = Config.LOAN_JIEKUAN_AGREEMENT;
    /**
     * Written as literals rather than taken from Config, so no host change touches them.
     */
    public static String privacyAgreementUrl = "http://weixin.vendor.example/#/user/privacyAgreement?source=app";
    public static String weixinBaitiaoUrl = "http://weixin.vendor.example/#/ious";
    public static String myInfoUrl = "http://weixin.vendor.example/#/loan/myInfo?source=app";
    public static String identityUrl = "http://weixin.vendor.example/#/loan/identity?source=app";
    public static String loanApplyUrl = "http://weixin.vendor.example/#/loan/apply";
    public static String mdqIntroUrl = "http://weixin.vendor.example/#/midouqian?source=app";
    public static String accountServiceUrl = "http://weixin.vendor.example/#/fund/account?type=1&source=app";
    public static String accountServiceCasopUrl = "http://weixin.vendor.example/#/fund/account?type=2&source=app";

    /**
     * Each is null until refresh fills it, and the static block makes that happen before any other
     * code can read them.
     */
    public static String orderRemoteUrl, ORDER_URL, advanceRemoteUrl, orderUrl, orderDetailRemoteUrl, dictRemoteUrl,
            DICTIONARY_URL, dictionaryUrl, manOrderApiUrl, userAccountRemoteUrl, BALANCE_SERVER, BALANCE_URL,
            ACCOUNT_SERVER, ACCOUNT_URL, getUserAccountByUserIdUrl, userLoanRemoteUrl, loanBaseUrl, collectRemoteUrl,
            userAddressRemoteUrl, USER_ADDRESS_URL, subscriptionNeedRemoteUrl, userRechargeRemoteUrl, PAY_URL,
            advanceOrderMatchRemoteUrl, ADVANCE_ORDER_URL, matchUrl, productRemoteUrl, GOODS_URL, SHOP_URL, productUrl,
            loanIousOrderRemoteUrl, subscriptionNewsRemoteUrl, actRemoteUrl, formUrl, PRODUCT_FORM_URL,
            shopFormRemoteUrl, newsRemoteUrl, tagClassifyRemoteUrl, bookRemoteUrl, loanIousBillRemoteUrl,
            pushMessageRemoteUrl, shopRemoteUrl, subscriptionNewsClassifyRemoteUrl, userDiscountCouponRemoteUrl,
            alipayPayUrl, cartRemoteUrl, shopProductRemoteUrl, specificationsRemoteUrl, supplierRemoteUrl,
            videoRemoteUrl, advanceOrderEvaluateRemoteUrl, advertisingRemoteUrl, apkRemoteUrl, areaRemoteUrl,
            bankRemoteUrl, baseApiUrl, collectNewsRemoteUrl, collectShopRemoteUrl, collectProductRemoteUrl,
            countryMobilePrefixRemoteUrl, homeRemoteUrl, loginRemoteUrl, newsApiUrl, newsAppRemoteUrl, orderApiUrl,
            orderPayAnotherRemoteUrl, rfsAdvanceRemoteUrl, shopClassifyRemoteUrl, tagOrderRemoteUrl,
            userNewsvipRemoteUrl, userWithdrawalRemoteUrl, findHomePage, pageViewRemoteUrl, payRemoteUrl,
            picRemoteUrl, preOrderUrl, rfsLoanUploadRemoteUrl, rollRemoteUrl, serviceUserRemoteUrl,
            shopHomeRemoteUrl, uploadBaseUrl, userBaseUrl, userDataRemoteUrl, userRemoteUrl, userUpdateBaseUrl,
            videoBackupRemoteUrl;

    /**
     * Config里当前的两台主机（接口、图片），refresh换主机时按前缀替换
     */
    private static String shopHost = Config.URL;
    /**
     * Both host fields sit above the static block, and static initializers run in text order, so
     * they hold Config's hosts before refresh first compares against them.
     */
    private static String picHost = Config.PICURL;

    static {
        // Runs at class load; if BaseApplication has no instance yet, refresh skips the saved
        // host.
        refresh();
    }

    /**
     * 测试环境（DebugFloatButton切换）
     */
    public static boolean isTestServer() {
        // Reads the HTTP_HOST_IPS flag through the Kotlin helpers on the same preferences file;
        // when nothing is saved it reports true.
        return SpKt.getBoolean("HTTP_HOST_IPS", true);
    }

    /**
     * 读保存的主机（ip形如 http://127.0.0.1，port形如 :8080），重算Config和本类的地址。
     * 没保存过主机时用Config里的。
     */
    public static void refresh() {
        // A null application instance gives ip "", so the saved host is skipped and Config is used
        // as it stands.
        Context context = BaseApplication.getInstance();
        // A missing key yields the "" default, which also means no saved host.
        String ip = context == null ? "" : SpUtils.get(context, "ip", "").toString();
        if (!ip.isEmpty()) {
            String port = SpUtils.get(context, "port", "").toString();
            rebaseConfig(ip + port);
            // Set after rebaseConfig, so SHOPIP and PORT end up holding the raw saved values even
            // if the loop rewrote them.
            Config.SHOPIP = ip;
            Config.PORT = port;
        }
        // A chained assignment gives every name in the chain the same string, so aliases such as
        // ORDER_URL and orderRemoteUrl always match after a refresh.
        orderRemoteUrl = ORDER_URL = Config.ORDER_SHOP_URL;
        advanceRemoteUrl = orderUrl = orderDetailRemoteUrl = Config.FIND_URL;
        dictRemoteUrl = DICTIONARY_URL = dictionaryUrl = Config.DICT;
        manOrderApiUrl = Config.NEW_ORDER_URL;
        userAccountRemoteUrl = BALANCE_SERVER = BALANCE_URL = ACCOUNT_SERVER = ACCOUNT_URL = Config.BALANCE;
        getUserAccountByUserIdUrl = Config.BALANCE;
        userLoanRemoteUrl = loanBaseUrl = Config.LOAN;
        collectRemoteUrl = Config.COLLECT;
        userAddressRemoteUrl = USER_ADDRESS_URL = Config.USER_ADDRESS;
        subscriptionNeedRemoteUrl = Config.PRO_INFORMATION_NEED;
        userRechargeRemoteUrl = PAY_URL = Config.RECHARGE;
        advanceOrderMatchRemoteUrl = ADVANCE_ORDER_URL = matchUrl = Config.Z_ORDER_MATCH;
        productRemoteUrl = GOODS_URL = SHOP_URL = productUrl = Config.SHOP_PRODUCT;
        loanIousOrderRemoteUrl = Config.LOAN_ORDER;
        subscriptionNewsRemoteUrl = Config.PRO_INFORMATION_LIST;
        actRemoteUrl = Config.ACTIVITY_MODULE;
        formUrl = PRODUCT_FORM_URL = shopFormRemoteUrl = Config.FORM;
        newsRemoteUrl = Config.INFORMATION;
        tagClassifyRemoteUrl = Config.TAG;
        bookRemoteUrl = Config.INFORMATION_BOOK;
        pushMessageRemoteUrl = Config.XG_MESSAGE;
        shopRemoteUrl = Config.SHOPS;
        subscriptionNewsClassifyRemoteUrl = Config.CLASSIFY_NEWS;
        userDiscountCouponRemoteUrl = Config.COUPON;
        alipayPayUrl = Config.PAY;
        shopProductRemoteUrl = Config.PRODUCT;
        specificationsRemoteUrl = Config.SPECIFICATIONS;
        supplierRemoteUrl = Config.SUPPLIER_INFO;
        videoRemoteUrl = Config.INFORMATION_VIDEO;
        advanceOrderEvaluateRemoteUrl = Config.EVALUATE;
        advertisingRemoteUrl = Config.ADVERTISING;
        apkRemoteUrl = Config.APP_MANAGER;
        areaRemoteUrl = Config.AREA;
        baseApiUrl = Config.BASE_URL;
        collectNewsRemoteUrl = Config.COLLECT_NEWS;
        collectShopRemoteUrl = Config.COLLECT_SHOPS;
        collectProductRemoteUrl = Config.COLLECT_GOODS;
        homeRemoteUrl = Config.SHOPPING_MALL_MAIN_PAGE;
        loginRemoteUrl = Config.LOGIN;
        newsApiUrl = Config.NEWS;
        newsAppRemoteUrl = Config.MIDOU_NEWS;
        orderApiUrl = Config.ORDER_URL;
        rfsAdvanceRemoteUrl = Config.ADVANCE;
        shopClassifyRemoteUrl = Config.COMMODITY_CATEGORY;
        tagOrderRemoteUrl = Config.GET_CONFIG_TAG;
        userNewsvipRemoteUrl = Config.VIP_INFORMATION;
        userWithdrawalRemoteUrl = Config.WITHDRAG;
        picRemoteUrl = findHomePage = Config.START_PIC;
        pageViewRemoteUrl = Config.INFORMATION_BASE_INFO;
        rfsLoanUploadRemoteUrl = Config.LOAN_PIC;
        rollRemoteUrl = Config.ROLL;
        serviceUserRemoteUrl = Config.CUSTOMER_SERVICE;
        shopHomeRemoteUrl = Config.SHOPMODULE;
        uploadBaseUrl = Config.UPLOAD_HEAD;
        userBaseUrl = userUpdateBaseUrl = userDataRemoteUrl = Config.BASEUSER;
        userRemoteUrl = Config.USER_URL;
        videoBackupRemoteUrl = Config.VIDEO_READ;
        // Config里没有的接口，同在接口主机下
        loanIousBillRemoteUrl = Config.SHOP_URL + "/loan/ious/bill/remote/";
        cartRemoteUrl = Config.SHOP_URL + "/cart/remote/";
        bankRemoteUrl = Config.SHOP_URL + "/bank/remote/";
        countryMobilePrefixRemoteUrl = Config.SHOP_URL + "/country/mobile/prefix/remote/";
        // Config.URL starts equal to shopHost and is rewritten to exactly the new host, so these
        // three always sit on the current host.
        orderPayAnotherRemoteUrl = Config.URL + "/order/pay/another/remote/";
        payRemoteUrl = Config.URL + "/pay/remote/";
        preOrderUrl = Config.URL + "/pre/order/remote/";
    }

    /**
     * 把Config中以当前接口主机、图片主机开头的地址换到新主机（两台都指向它）
     */
    private static void rebaseConfig(String host) {
        // Field.set on a static final field throws IllegalAccessException, so each Config field
        // this rewrites must be public, static and non-final; the exception is rethrown unchecked.
        try {
            for (Field field : Config.class.getFields()) {
                Object value = field.get(null);
                // The API host is tested first; after one rebase picHost is shopHost plus "/", so
                // every later match goes through this branch.
                if (value instanceof String && ((String) value).startsWith(shopHost)) {
                    field.set(null, host + ((String) value).substring(shopHost.length()));
                } else if (value instanceof String && ((String) value).startsWith(picHost)) {
                    // The image host prefix is replaced by host plus "/": picHost + "x" becomes
                    // host + "/x".
                    field.set(null, host + "/" + ((String) value).substring(picHost.length()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Recording the new hosts lets the next refresh match the rewritten values; refreshing
        // again with the same saved host rebuilds each value as host + rest, leaving Config
        // unchanged.
        shopHost = host;
        picHost = host + "/";
    }
}
