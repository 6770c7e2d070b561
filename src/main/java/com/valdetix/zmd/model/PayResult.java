/*
 * Parses a raw payment result by splitting it on semicolons and keeping the text inside the braces
 * of the resultStatus and result segments. Other segments are ignored, and null or empty input
 * leaves both fields null.
 */
package com.valdetix.zmd.model;

import android.text.TextUtils;

/**
 * 支付宝支付结果，原始结果形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String result;
    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // A later segment with the same key overwrites an earlier one, and a missing key leaves
        // its field null.
        for (String param : rawResult.split(";")) {
            if (param.startsWith("resultStatus={")) {
                resultStatus = getValue(param, "resultStatus");
            } else if (param.startsWith("result={")) {
                result = getValue(param, "result");
            }
        }
    }

    /**
     * lastIndexOf keeps inner braces: "result={a{b}}" has a prefix length of 8 and its last brace
     * at 12, giving "a{b}". A segment with no closing brace gives -1, and substring throws.
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(prefix.length(), content.lastIndexOf("}"));
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
