// Stand-in for the Alipay SDK (unserved; billing): no Alipay here, so a payment is never made. payV2 answers
// "6001" (the user left the payment), which the app treats as not paid. Only a test's own call to
// answerNextPaid makes the next payment answer "9000" (paid); it first runs the given notice, as Alipay
// tells the merchant's server before the app hears of it. No start, setting or app code sets it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Runnable nextPaidNotice;

    /**
     * The activity is ignored here, while the real PayTask uses it to open Alipay's payment
     * screen.
     */
    public PayTask(Activity activity) {
    }

    /** Test hook: the next payV2 answers paid, after running serverNotice (may be null). */
    public static synchronized void answerNextPaid(Runnable serverNotice) {
        nextPaidNotice = serverNotice != null ? serverNotice : () -> { };
    }

    private static synchronized Runnable takePaidNotice() {
        Runnable notice = nextPaidNotice;
        nextPaidNotice = null;
        return notice;
    }

    /** Pays orderInfo; returns resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        Runnable notice = takePaidNotice();
        if (notice != null) {
            notice.run();
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
