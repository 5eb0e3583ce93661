/*
 * Networking helpers for building xUtils HttpUtils clients with the saved cookies, checking
 * connectivity, starting the app update check, redirecting to login and running the online
 * purchase flow. startOnlinePurchase posts a payment check handled by CheckMoneyPaidCallBack. For
 * online payments it opens the trade submission screen without waiting for that reply.
 * createCookieHttpUtils also compares the saved avos:sess cookie with the value stored under
 * MyAvosCookie and logs the user out when they differ. Several methods cast the Context to
 * BaseActivity, so callers must pass such an activity.
 */
package com.example.android_zb.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.dramenia.update.UpdateChecker;
import com.example.android_zb.BaseActivity;
import com.example.android_zb.LoginMainActivity;
import com.example.android_zb.NewView.MainFindBuyOkNew;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.TradeRecordBean;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

import org.apache.http.cookie.Cookie;

public class NetworkUtils {
    public static void startOnlinePurchase(String dealId, final String money, final Context context, boolean isOnline, final String prodCode) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ((BaseActivity) context).showMessage("");
        } else {
            RequestParams requestParams = new RequestParams();
            final com.lidroid.xutils.HttpUtils http = new com.lidroid.xutils.HttpUtils(10000);
            http.configCurrentHttpCacheExpiry(10L);
            requestParams.addBodyParameter("dealId", dealId);
            // Uses the in-memory store set at login when there is one, and otherwise a store built
            // from the persisted cookies.
            if (StaticURLandName.cookieStore != null) {
                http.configCookieStore(StaticURLandName.cookieStore);
            } else {
                http.configCookieStore(new PersistentCookieStore(context));
            }
            // The send is asynchronous, so the code below runs right away, before
            // CheckMoneyPaidCallBack sees the reply.
            http.send(HttpRequest.HttpMethod.POST, StaticAllURL.GetURL(context, "CheckMoneyPaid"), requestParams, new CheckMoneyPaidCallBack(context));
            if (isOnline) {
                Toast.makeText(context, "等待助理确认中", Toast.LENGTH_SHORT).show();
                //点击支付时,跳转交易提交界面
                try {
                    Intent i = new Intent(context, MainFindBuyOkNew.class);
                    Bundle bundle = new Bundle();
                    TradeRecordBean bean = new TradeRecordBean();
                    // Data is an inner class, so it has to be created through a TradeRecordBean
                    // instance.
                    TradeRecordBean.Data data = bean.new Data();
                    data.setIsFromBuyProType("online");
                    data.setState("submit");
                    data.setAction("purchase");
                    data.setProdName(prodCode);
                    try {
                        // On a non-numeric amount the error is shown, but the screen still opens
                        // with money left unset.
                        data.setMoney(Double.parseDouble(money));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    bundle.putSerializable("TradeRecordData", data);
                    i.putExtras(bundle);
                    // REORDER_TO_FRONT brings an existing MainFindBuyOkNew to the front instead of
                    // stacking another copy.
                    i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no active network the result is false. Otherwise the result is the system's
        // background data setting.
        if (cm.getActiveNetworkInfo() != null) {
            return cm.getBackgroundDataSetting();
        } else {
            return false;
        }
    }

    public static void checkAppUpdate(Context context) {
        UpdateChecker.checkUpdate((BaseActivity) context, "", new UpdateCheckCallBack(context));
    }

    public static boolean goToLoginIfNeeded(Context context) {
        Boolean isGoLogin = false;
        try {
            // Redirects unless LoginClose is true. After clearSession it opens the login screen
            // until LoginClose is set true again. The return value tells whether it redirected,
            // and an exception leaves it false.
            if (ConfigStore.getBoolean(context, "LoginClose", false) == false) {
                Intent i = new Intent(context, LoginMainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(i);
                isGoLogin = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isGoLogin;
    }
    public static boolean isLoginValid(Context context){
        return true;
    }

    /**
     * 创建带Cookie的HttpUtils；若会话Cookie与保存的不一致，则清除会话并跳转登录页面。
     */
    public static HttpUtils createCookieHttpUtils(Context context) {
        final com.lidroid.xutils.HttpUtils http = new com.lidroid.xutils.HttpUtils(10000);
        http.configCurrentHttpCacheExpiry(10L);
        PersistentCookieStore persistentCookieStore = new PersistentCookieStore(context);
        http.configCookieStore(persistentCookieStore);

        try{
            // Only a cookie named avos:sess is checked. Its value is compared with MyAvosCookie,
            // which reads as -1 when nothing is saved.
            List<Cookie> cookies= persistentCookieStore.getCookies();
            for (Cookie cookie : cookies) {
                if ("avos:sess".equals(cookie.getName())) {
                    if(!cookie.getValue().equals(ConfigStore.getString(context,"MyAvosCookie","-1"))){
                        // Acts only while the login flag is true. Clearing the flag first also
                        // keeps a second avos:sess cookie in the loop from repeating the logout.
                        if(ConfigStore.getBoolean(context, "LoginMainActivitySpIsLogin", false)){
                            ConfigStore.putBoolean2(context,"LoginMainActivitySpIsLogin",false);
                            Intent intent = new Intent(context, LoginMainActivity.class);
                            Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
                            context.startActivity(intent);
                            ActivityUtils.clearSession(context);
                            ((BaseActivity)context).finish();
                        }

                    }
                }
            }
        }catch (Exception e){
            // Any exception, a failed cast included, is shown as a toast, and the client is still
            // returned.
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return http;
    }

    public static HttpUtils createHttpUtils(Context context) {
        // Builds the same client as createCookieHttpUtils but without the session comparison.
        final com.lidroid.xutils.HttpUtils http = new com.lidroid.xutils.HttpUtils(10000);
        http.configCurrentHttpCacheExpiry(10L);
        PersistentCookieStore persistentCookieStore = new PersistentCookieStore(context);
        http.configCookieStore(persistentCookieStore);
        return http;
    }
}
