/* Stand-in for the UnionPay plug-in's pay screen (com.unionpay.uppay.PayActivity, a vendor
 * library that can't be had here). It is a billing service: it never pays. It hands back the
 * result extra "pay_result": "fail" when no trade number (tn) came with it, else "cancel". */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tn = getIntent().getStringExtra("tn");
        Intent result = new Intent();
        result.putExtra("pay_result", tn == null || tn.length() == 0 ? "fail" : "cancel");
        setResult(RESULT_OK, result);
        finish();
    }
}
