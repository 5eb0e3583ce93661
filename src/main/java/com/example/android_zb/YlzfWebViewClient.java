/*
 * Watches the payment page shown in MainFindBuyProYLZF for the server's notify-front path. Each
 * URL is stripped of the four known base URLs; when the rest is the notify-front query,
 * onPageStarted decides the outcome from the text after "?": a leading errCode is an error, no
 * errCode is success and calls NetworkUtils.startOnlinePurchase, errCode elsewhere is a failure,
 * and each case closes the screen. Other pages get the default handling, and any SSL error cancels
 * the load.
 */
package com.example.android_zb;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.utils.NetworkUtils;

/**
 * 产品购买使用的银联支付webclient
 */

class YlzfWebViewClient extends WebViewClient {
    MainFindBuyProYLZF ylzf;

    YlzfWebViewClient(MainFindBuyProYLZF buyProYLZF) {
        this.ylzf = buyProYLZF;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        // Plain replace strips whichever base URL matches, so a URL on any of the four hosts
        // reduces to its path; a URL on another host keeps its host and does not match the prefix
        // below.
        String path = url.replace(StaticAllURL.BaseUrlNots, "");
        path = path.replace(StaticAllURL.BaseUrl, "");
        path = path.replace(StaticAllURL.ZSBaseUrlNots, "");
        path = path.replace(StaticAllURL.ZSBaseUrl, "");

        // For the notify path this method takes no action and skips super, since the result is
        // handled when the page starts.
        if (path.startsWith("/pay/dream/union/notify-front?")) {
            // 支付结果在onPageStarted中处理
            String invoke = path.replace("/pay/dream/union/notify-front?", "");
            if (invoke.startsWith("errCode")) {
            } else if (invoke.indexOf("errCode") == -1) {
            } else {
            }

        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        String path = url.replace(StaticAllURL.BaseUrlNots, "");
        path = path.replace(StaticAllURL.BaseUrl, "");
        path = path.replace(StaticAllURL.ZSBaseUrlNots, "");
        path = path.replace(StaticAllURL.ZSBaseUrl, "");
        // Examples: "notify-front?errCode=x" gives invoke "errCode=x", an error;
        // "notify-front?a=1" has no errCode, a success; "notify-front?a=1&errCode=x" is a failure.
        if (path.startsWith("/pay/dream/union/notify-front?")) {

            String invoke = path.replace("/pay/dream/union/notify-front?", "");
            if (invoke.startsWith("errCode")) {
                Toast.makeText(ylzf, "支付错误", Toast.LENGTH_SHORT).show();
                ylzf.finish();
            } else if (invoke.indexOf("errCode") == -1) {

                Toast.makeText(ylzf, "支付成功", Toast.LENGTH_SHORT).show();
                // isFromRecharge picks the call: a balance top-up passes false with a fixed label,
                // a product purchase passes true with the product's objectName; both send dealId
                // and money as text.
                if (ylzf.isFromRecharge) {
                    //从余额充值
                    NetworkUtils.startOnlinePurchase(ylzf.dealId, ylzf.money + "", ylzf, false, "银联支付");
                } else {
                    //从产品购买
                    NetworkUtils.startOnlinePurchase(ylzf.dealId, ylzf.money + "", ylzf, true, ylzf.objectName);
                }
                ylzf.finish();
            } else {
                Toast.makeText(ylzf, "支付失败", Toast.LENGTH_SHORT).show();
                ylzf.finish();
            }

        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Cancelling stops the load on any SSL error, so a page with certificate problems is not
        // shown.
        handler.cancel();
    }
}
