/*
 * Copies resultStatus, result and memo out of the map the Alipay SDK returns. Other keys are
 * ignored, and a null map leaves all three fields null.
 */
package com.calrevia.orangecds.consultant.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay payment (PayTask.payV2): resultStatus "9000" means paid.
 */
public class AlipayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // TextUtils.equals is null-safe, so a null key matches nothing and is skipped.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Prints the three raw fields for logging; any missing one shows as null.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
