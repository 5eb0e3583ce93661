/*
 * Opens the online payment page in a WebView, building the URL from the payment URL template and
 * the deal, amount, id and name extras. The back key first steps back through the WebView's
 * history and only then uses the default handling.
 */
package com.example.android_zb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.example.android_zb.bean.StaticAllURL;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

// 在线支付页面
public class MainFindBuyProYLZF extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.main_find_buypro_ylzf_webview)
    private WebView payWebView;

    /**
     * These package-visible fields are filled from intent extras in onCreate; dealId, money,
     * objectId and name form the payment URL.
     */
    String dealId = "";

    String money = "";
    String name = "";

    String objectId = "";

    String objectName = "";

    boolean isFromRecharge = false;//是否是充值跳过到Pay界面的

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_find_bypro_ylzf);

        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        objectId = intent.getStringExtra("objectId");
        objectName = intent.getStringExtra("objectName");
        dealId = intent.getStringExtra("DealId");
        isFromRecharge = intent.getBooleanExtra("IsFromRecharge", false);

        money = intent.getStringExtra("money");
        // payWebView is null until this injection, so it must run before the WebView is used
        // below.
        ViewUtils.inject(this);

        payWebView.getSettings().setJavaScriptEnabled(true);
        payWebView.getSettings().setJavaScriptEnabled(true);//设置webview支持javascript脚本
        // The values are appended URL-encoded, separated by "/". For example, deal "D1", money "100", id
        // "7" and name "x" give the base URL followed by "D1/100/7/x".
        payWebView.loadUrl(StaticAllURL.GetURL(this, "YLPay")
                + Uri.encode(dealId) + "/" + Uri.encode(money) + "/" + Uri.encode(objectId) + "/" + Uri.encode(name));
        // YlzfWebViewClient receives this activity for handling the WebView's page events.
        payWebView.setWebViewClient(new YlzfWebViewClient(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, Back navigates back inside it and consumes the event;
        // otherwise the base class handles the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && payWebView.canGoBack()) {
            payWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
