/* Stand-in for the UnionPay plug-in's start helper (com.unionpay.a_2, a vendor class under an
 * obfuscated name that can't be had here): opens the pay screen for a trade number (tn) with
 * startActivityForResult; the screen answers through the caller's onActivityResult. */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class a_2 {
    public static final int REQUEST_PAY = 10;

    public static void a(Activity activity, Class<?> payActivity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_PAY);
    }
}
