/*
 * Static helpers for the HTTP layer and its Android callers: null-or-empty checks, URL query
 * splitting, removal of null entries from request maps, reading generic type arguments, locale and
 * notification-channel setup, and dp conversion. createHttpRequest builds a new client each call,
 * with fixed timeouts and headers taken from app settings, stored preferences and the context's
 * locale. saveType uses that client to post one value and ignores the reply. getLocale drives both
 * the language header and setUpdateCountText, so both switch to English on the same test. The only
 * static state is the city comparator.
 */
package com.valdetix.zmd.Http.novate.util;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.valdetix.zmd.Http.novate.HttpRequest2;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.zaaach.citypicker.model.City;

import io.reactivex.ObservableTransformer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;

public class CommonUtils {
    /**
     * @return true --> text 为空 或 trim 后为 "null"
     */
    public static boolean isEmptyOrNull(final String text) {
        // Null and "" short-circuit to true; " null " is true after trim, but whitespace-only
        // input such as "   " trims to "" and returns false.
        return TextUtils.isEmpty(text) ||
                text.trim().equals("null");

    }

    @SuppressWarnings("unchecked")
    public static boolean isListEmpty(final List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Same result as isListEmpty under another name.
     */
    public static boolean isEmptyList(final List<?> list) {
        return isListEmpty(list);
    }

    @SuppressWarnings("unchecked")
    public static boolean isMapEmpty(final Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    @SuppressWarnings("unchecked")
    public static boolean isSetEmpty(final Set<?> set) {
        return set == null || set.isEmpty();
    }

    public static boolean isJsonArrayEmpty(final JSONArray array) {
        return array == null || array.length() == 0;
    }

    public static boolean isArrayEmpty(final Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNullOrBlank(String param) {

        // Stricter than isEmptyOrNull: "   ", " null " and numeric zeros such as "0" or "0.00" all
        // count as blank.
        return param == null ||
                TextUtils.isEmpty(param.trim()) ||
                "null".equals(param.trim()) ||
                isZeroNumber(param); //等于0 视为无效数字;
    }

    public static boolean isZeroNumber(String str) {
        try {
            // "-0" and "0.0" parse to zero and return true; "abc" throws NumberFormatException and
            // null throws NullPointerException, both caught, so the result is false.
            if (Double.parseDouble(str) == 0) return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 截取url中第一个&之前的部分
     *
     * @param strURL url地址
     * @return url中第一个&之前的部分
     */
    public static String stripUrlQuery(String strURL) {
        String query;
        // Example: "a=1&b=2" gives "a=1"; input without "&" comes back unchanged.
        int i = strURL.indexOf("&");
        if (i != -1) {
            query = strURL.substring(0, i);//获取&之前的部分

            // A leading "&", as in "&b=2", gives an empty prefix, so the original string is kept
            // instead of returning "".
            if (!TextUtils.isEmpty(query)) {
                strURL = query;
            }
        }
        return strURL;
    }

    /**
     * 解析出url中第一个&之后的键值对，存入Bundle中
     *
     * @param url url地址
     * @return 键值对, 没有时为null
     */
    @SuppressWarnings("all")
    public static Bundle parseUrlParams(String url) {
        Bundle parameters = null;
        final String amp = "&";
        final String equal = "=";

        //1.获取参数
        int ampIndex = url.indexOf(amp);
        // Everything up to and including the first "&" is dropped. For "p?id=3&name=ab&x_y=1" only
        // "name=ab&x_y=1" is scanned, so id is lost. Without any "&" the whole string is scanned.
        if (ampIndex != -1) {
            ampIndex++;
            url = url.substring(ampIndex);
        }
        //构造一个正则表达式的匹配?
        Pattern pattern = Pattern.compile("[A-Z_a-z]+=[^&]+");
        final Matcher matcher = pattern.matcher(url);
        parameters = new Bundle();
        while (matcher.find()) {//尝试寻找模式
            final String pair = matcher.group();
            final int eqIndex = pair.indexOf(equal);
            if (eqIndex == -1) return null;
            final String key = pair.substring(0, eqIndex);
            final String value = pair.substring(eqIndex + 1);
            parameters.putString(key, value);
        }
        // Returns null, not an empty Bundle, when no pair matched.
        if (parameters.isEmpty()) return null;

        return parameters;
    }

    public static Class<?> classForName(String clsName) {
        try {
            // An unknown name prints the stack trace and yields null, so callers must null-check.
            return Class.forName(clsName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void removeNullValues(Map<String, Object> map) {
        try {
            // Removing through the iterator is what allows deletion during the loop without
            // ConcurrentModificationException. Any exception, such as a null or unmodifiable map,
            // is swallowed and can leave the map partly cleaned.
            for (Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Object> entry = it.next();
                if (entry.getValue() == null) {
                    it.remove();
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Same pruning as removeNullValues, for string-valued part maps.
     */
    public static void removeNullStrings(Map<String, String> parts) {
        try {
            for (Iterator<Map.Entry<String, String>> iterator = parts.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, String> entry = iterator.next();
                if (entry.getValue() == null) {
                    iterator.remove();
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Same pruning, for multipart bodies, so null parts are never sent.
     */
    public static void removeNullRequestBodies(Map<String, RequestBody> partMap) {
        try {
            for (Iterator<Map.Entry<String, RequestBody>> it = partMap.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, RequestBody> entry = it.next();
                if (entry.getValue() == null) {
                    it.remove();
                }
            }
        } catch (Exception ignored) {

        }
    }

    public static <T> T requireNonNull(T model, String msg) {
        return Objects.requireNonNull(model, msg);
    }

    public static Context createLocalizedContext(Locale locale, Context mContext) {
        Resources resources = mContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // On API 17+ only the returned context carries the new locale, so callers must use it.
        // Older devices update the given context's resources in place and get the same context
        // back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            return mContext.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            resources.updateConfiguration(configuration, dm);
            return mContext;
        }
    }

    /**
     * Meant for compose(): work is subscribed on the IO pool and results are delivered on the
     * Android main thread, so observers may touch views.
     */
    public static <T> ObservableTransformer<T, T> ioToMainScheduler() {
        return upstream -> upstream
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Collects type arguments from each parameterized interface, plus one extra nested level.
     * Callback<List<User>> gives [List<User>, User]. Map<String, List<X>> gives [Map<…>, String,
     * List<X>], without X. Interfaces that are not parameterized add nothing.
     */
    public static List<Type> collectTypeArguments(Type[] genericInterfaces) {
        List<Type> types = new ArrayList<>();
        for (Type genericInterface : genericInterfaces) {
            if (genericInterface instanceof ParameterizedType) {
                Type[] actual = ((ParameterizedType) genericInterface).getActualTypeArguments();
                for (Type type : actual) {
                    types.add(type);
                    if (type instanceof ParameterizedType) {
                        Collections.addAll(types, ((ParameterizedType) type).getActualTypeArguments());
                    }
                }
            }
        }
        return types;
    }

    public static void setUpdateCountText(Context activity, TextView mUpdateCountView, String updateCount) {
        Locale mLocale = getLocale(activity);
        // Only a context locale whose language is "en" gets English, e.g. "5 new styles"; every
        // other language gets the Chinese form "更新5款".
        if (mLocale != null && "en".equals(mLocale.getLanguage())) {
            mUpdateCountView.setText(updateCount + " new styles");
        } else {
            mUpdateCountView.setText("更新" + updateCount + "款");
        }
    }

    static Comparator<City> CITY_COMPARATOR = new Comparator<City>() {
        @Override
        public int compare(City lhs, City rhs) {
            // A null city compares equal to anything, so nulls stay where the stable sort leaves
            // them. Otherwise cities are ordered by String.compareTo on the pinyin, which is
            // case-sensitive.
            if (lhs == null || rhs == null) return 0;
            return lhs.getPinyin().compareTo(rhs.getPinyin());
        }
    };

    public static void sortCities(List<City> results) {
        // Null or empty lists are skipped; otherwise the list is sorted in place.
        if (!isListEmpty(results))
            Collections.sort(results, CITY_COMPARATOR);
    }

    public static void saveType(final Context activity, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // Posts {"type": type} to the "save" path under pageViewRemoteUrl with the IP header
        // enabled. The overrides only delegate to super and onNext discards the body, so nothing
        // reaches the caller.
        createHttpRequest(activity, true, ServerUrls.pageViewRemoteUrl).post("save", params, new ResponseSubscriber<ResponseBody>(activity) {
                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                    }

                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody response) {

                    }
                }
        );

    }

    public static String getMetaData(Context mContext, String key) {
        String resultData = null;
        // Yields null for a null context or key, an unresolvable package, an app without
        // meta-data, or a missing key.
        if (mContext != null && key != null) {
            try {
                ApplicationInfo info = mContext.getPackageManager()
                        .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                if (info != null) {
                    Bundle bundle = info.metaData;
                    if (bundle != null) {
                        resultData = bundle.getString(key);
                    }
                }
            } catch (PackageManager.NameNotFoundException ignore) {
            }
        }
        return resultData;
    }

    @TargetApi(26)
    public static void createSilentNotificationChannel(NotificationManager mNotificationManager, String CHANNEL_ID, String CHANNEL_NAME) {
        // High importance with lights, vibration and sound all disabled gives prominent
        // notifications that make no noise.
        NotificationChannel mChannel = new NotificationChannel(
                CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        mChannel.setShowBadge(true);
        mChannel.enableLights(false);
        mChannel.enableVibration(false);
        mChannel.setVibrationPattern(new long[]{0});
        mChannel.setSound(null, null);
        mNotificationManager.createNotificationChannel(mChannel);
    }

    @TargetApi(26)
    public static void createBadgeNotificationChannel(NotificationManager mNotificationManager, String CHANNEL_ID, String CHANNEL_NAME) {
        // Same importance and badge as the silent channel, but lights, vibration and sound stay at
        // their defaults.
        NotificationChannel mChannel = new NotificationChannel(
                CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        mChannel.setShowBadge(true);
        mNotificationManager.createNotificationChannel(mChannel);
    }

    public static float dpToPx(Resources res, float dp) {
        // The added 0.5 rounds when callers cast to int: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0,
        // which becomes 5. The float itself stays unrounded.
        return (dp * res.getDisplayMetrics().density) + 0.5F;
    }

    /**
     * 获取系统的currentLocale
     * 兼容 7.0以下
     *
     * @return 系统的currentLocale
     */
    public static Locale getCurrentLocale() {
        // From Android N the first entry of the system locale list is used. This can differ from
        // getLocale, which reads the given context's configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    public static Locale getLocale(Context activity) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        return configuration.locale;
    }

    @SuppressWarnings("rawtypes")
    public static HttpRequest2 createHttpRequest(Context mContext, boolean requireIPHeader, String mBaseUrl) {
        int connTimeout = 30;
        Map<String, String> mHeadMap = new HashMap<>();//连接头集合
        mHeadMap.put("Accept", "application/json");
        mHeadMap.put("version", ServerUrls.appVersion);
        mHeadMap.put("fromType", ServerUrls.osName);
        mHeadMap.put("regid", BaseApplication.getInstance().getMessageId());
        Locale locale = getLocale(mContext);
        String language = "zh_CN";
        // Any language other than "en" is sent as zh_CN.
        if (locale != null && "en".equals(locale.getLanguage())) {
            language = "en_US";
        }
        mHeadMap.put("m-language", language); //en_US, zh_CN
        // The x-real-ip header is added only when requireIPHeader is true.
        if (requireIPHeader) mHeadMap.put("x-real-ip", ServerUrls.localIp);
        // The stored token is read twice, once for the null check and once for the value. With the
        // "" default, a missing token still adds an empty token header.
        if (SpUtils.get(mContext, "token", "") != null)
            mHeadMap.put("token", SpUtils.get(mContext, "token", "").toString());
        return new HttpRequest2.HttpRequestBuilder(mContext)
                .connectTimeout(connTimeout)
                .readTimeout(connTimeout)
                .baseUrl(mBaseUrl)
                .addHeaders(mHeadMap)
                .addLog(true)
                .build();

    }
}
