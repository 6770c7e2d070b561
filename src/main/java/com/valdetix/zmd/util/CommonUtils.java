/*
 * Static helpers with no shared state. They cover money formatting and arithmetic through
 * BigDecimal, date text conversion and splitting, a login check on the stored userId, regex
 * validation of phones, email and ID cards, URL query handling, local IPv4 lookup, and bitmap
 * watermarking and saving.
 */
package com.valdetix.zmd.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;

import com.google.gson.Gson;
import com.valdetix.zmd.activity.LoginActivity;
import com.valdetix.zmd.util.api.AppUtils;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用工具类：金额、日期、登录判断、校验、图片等
 */
public class CommonUtils {

    /**
     * 金额保留两位小数，空值为0.00
     */
    public static String formatMoney(Object amount) {
        // Null or blank input returns before BigDecimal sees it.
        if (amount == null || amount.toString().trim().isEmpty()) {
            return "0.00";
        }
        // Non-numeric text makes BigDecimal throw NumberFormatException. DecimalFormat rounds
        // half-even, so "2.345" gives "2.34" and "1" gives "1.00".
        return new DecimalFormat("0.00").format(new BigDecimal(amount.toString().trim()));
    }

    /**
     * 日期字符串换格式，如 2026-12-25 (yyyy-MM-dd) → 2026年12月25日；解析不了时原样返回
     */
    public static String convertDateFormat(String date, String fromPattern, String toPattern) {
        try {
            // Any failure, including a null date or a pattern mismatch, is caught and returns the
            // input unchanged.
            return new java.text.SimpleDateFormat(toPattern, java.util.Locale.CHINA).format(new java.text.SimpleDateFormat(fromPattern, java.util.Locale.CHINA).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * 去掉小数末尾的0，如 12.50 → 12.5，3.00 → 3；不是数字时原样返回
     */
    public static String trimTrailingZeros(Object number) {
        if (number == null) {
            return "";
        }
        try {
            // toPlainString prevents the scientific notation that stripTrailingZeros produces. For
            // example, 100 strips to 1E+2 but prints as "100".
            return new BigDecimal(number.toString().trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number.toString();
        }
    }

    public static boolean isLoggedIn(Context context) {
        // A missing userId key falls back to the default and counts as not logged in.
        return !SpUtils.get(context, "userId", "").toString().isEmpty();
    }

    /**
     * 未登录时打开登录页并返回true，已登录返回false
     */
    public static boolean redirectToLoginIfNeeded(Context context) {
        if (isLoggedIn(context)) {
            return false;
        }
        // Returns true so the caller can stop its own action after the login page opens.
        context.startActivity(new Intent(context, LoginActivity.class));
        return true;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 网页地址加上来源参数 source=app
     */
    public static String appendSourceParam(String url) {
        // The separator depends on whether the url already has a "?": "a/b" becomes
        // "a/b?source=app", and "a/b?x=1" becomes "a/b?x=1&source=app".
        return url + (url.contains("?") ? "&" : "?") + "source=app";
    }

    // 日期字符串形如 yyyy-MM-dd（可带时间），取年、月、日
    public static int getYear(String time) {
        return datePart(time, 0);
    }

    public static int getMonth(String time) {
        return datePart(time, 1);
    }

    public static int getDay(String time) {
        return datePart(time, 2);
    }

    private static int datePart(String time, int index) {
        // Splits on runs of non-digits, so a "yyyy-MM-dd HH:mm" value gives five parts and index 1
        // is the month. Fewer parts throws ArrayIndexOutOfBoundsException.
        return Integer.parseInt(time.trim().split("[^0-9]+")[index]);
    }

    /**
     * 本机IPv4地址，取不到时返回""
     */
    public static String getLocalIpAddress() {
        try {
            // Returns the first non-loopback IPv4 address in enumeration order and skips IPv6
            // addresses.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static JSONArray integerListToJsonArray(List<Integer> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (Integer value : list) {
                array.put(value);
            }
        }
        return array;
    }

    public static String specificationsToJson(List<?> specifications) {
        // Creates a new Gson on each call; a null list serializes to the text "null".
        return new Gson().toJson(specifications);
    }

    public static String[] splitComma(String text) {
        // split drops trailing empty strings, so "a,b," gives two elements and "" gives one empty
        // element.
        return text.split(",");
    }

    /**
     * 金额相加、相减（BigDecimal，避免浮点误差）
     */
    public static String addAmounts(String amount, String other) {
        // Both inputs must be numeric strings. "0.1" plus "0.2" gives exactly "0.3", which double
        // addition would not.
        return new BigDecimal(amount).add(new BigDecimal(other)).toPlainString();
    }

    public static String subtractAmounts(String amount, String other) {
        return new BigDecimal(amount).subtract(new BigDecimal(other)).toPlainString();
    }

    public static String stripHtml(String html) {
        // Tags are dropped and entities decoded; trim removes the surrounding whitespace and line
        // breaks.
        return Html.fromHtml(html).toString().trim();
    }

    // 大陆手机号
    public static boolean isMobilePhone(String phone) {
        // Exactly 11 digits starting with 1; spaces or a country prefix fail.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    // 带国际区号的手机号，如 +85261234567
    public static boolean isInternationalPhone(String phone) {
        // A plus sign followed by 6 to 16 digits, with no separators.
        return phone != null && phone.matches("^\\+\\d{6,16}$");
    }

    // 固定电话，如 0575-81234567
    public static boolean isFixedPhone(String phone) {
        // A 0 plus 2 or 3 area digits, an optional hyphen, then 7 or 8 digits.
        return phone != null && phone.matches("^0\\d{2,3}-?\\d{7,8}$");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    // 18位身份证号，末位校验码
    public static boolean isValidIdCard(String id) {
        // The first 17 characters must be digits, and the last a digit or an X in either case.
        if (id == null || !id.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight and summed. sum % 11 indexes
            // the check-character string, and the 18th character must match it, ignoring case.
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    public static boolean isQqInstalled(Context context) {
        return AppUtils.isAppInstalled("com.tencent.mobileqq");
    }

    public static boolean isWeChatInstalled(Context context) {
        return AppUtils.isAppInstalled("com.tencent.mm");
    }

    /**
     * 网址中的查询参数（含#后的部分）
     */
    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new HashMap<>();
        // Only the text after the first "?" is parsed, and a "#" fragment stays in the last value:
        // "p?a=1&b=2#x" gives a=1 and b=2#x.
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                // Pairs without "=" or with an empty key are skipped, a repeated key keeps its
                // last value, and only the values are URL-decoded.
                params.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    /**
     * 水印画在图片右下角
     */
    public static Bitmap addWatermark(Bitmap src, Bitmap watermark, Context context) {
        // Aligns the bottom-right corners: a 1000x800 image with a 200x100 mark draws at (800,
        // 700). A mark larger than the image gets negative offsets and is clipped.
        return drawWatermark(src, watermark, src.getWidth() - watermark.getWidth(), src.getHeight() - watermark.getHeight());
    }

    /**
     * center为true时水印画在图片正中，否则画在右下角
     */
    public static Bitmap addCenteredWatermark(Bitmap src, Bitmap watermark, Context context, boolean center) {
        if (!center) {
            return addWatermark(src, watermark, context);
        }
        // Integer division centres the mark: the same sizes draw at (400, 350).
        return drawWatermark(src, watermark, (src.getWidth() - watermark.getWidth()) / 2, (src.getHeight() - watermark.getHeight()) / 2);
    }

    private static Bitmap drawWatermark(Bitmap src, Bitmap watermark, int left, int top) {
        // Draws on a mutable ARGB_8888 copy, so the source stays unchanged and an immutable source
        // still works.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(watermark, left, top, null);
        return result;
    }

    /**
     * 图片存到/miDou/文件夹，返回文件路径；失败返回""
     */
    public static String saveBitmapToFile(Bitmap bitmap) {
        // The file is named after the current time in milliseconds.
        File file = FileUtils.ensureFile(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/miDou/" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 100. try-with-resources closes the stream either way, and any
            // exception yields "".
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
