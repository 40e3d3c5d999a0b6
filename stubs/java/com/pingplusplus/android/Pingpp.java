// Stand-in for Ping++'s Pingpp (the payment SDK is not served). Billing stays in force: no payment
// channel exists here, nothing external is started and the charge is never paid. createPayment hands
// the activity, on the main thread, the result the SDK gives for an unpaid charge: onActivityResult
// with REQUEST_CODE_PAYMENT, RESULT_OK and the extra "pay_result" = "fail".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 0x1a5;

    public static void createPayment(final Activity activity, String charge) {
        final Intent result = new Intent();
        result.putExtra("pay_result", "fail");
        result.putExtra("error_msg", "no payment channel");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, result);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
