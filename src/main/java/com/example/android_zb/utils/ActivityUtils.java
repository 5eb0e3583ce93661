/*
 * Ends the user's session or just closes the main screen. clearSession resets the login flags,
 * empties and drops the cookie stores the networking code reads, nulls the shared static session
 * fields, closes MainActivity and blanks the page data cached in ConfigStore, so the app starts
 * again from the login page with nothing left over.
 */
package com.example.android_zb.utils;

import android.content.Context;

import com.example.android_zb.MainActivity;
import com.example.android_zb.bean.Ok_PersistentCookieStore;
import com.example.android_zb.bean.StaticURLandName;

public class ActivityUtils {

    /**
     * 关闭已打开的主界面（不退出登录），之后从登录页重新开始。
     */
    public static void finishAll(Context context) {
        // MainActivity.instance is null when the main screen was never opened or was already
        // released, and the check keeps finish from throwing.
        if (MainActivity.instance != null) {
            MainActivity.instance.finish();
        }
    }

    /**
     * 退出登录：清除会话、Cookie以及缓存的用户数据。
     */
    public static void clearSession(Context context) {
        ConfigStore.putBoolean2(context, "LoginMainActivitySpIsLogin", false);
        if (StaticURLandName.cookieStore != null) {
            // The shared store is emptied before the reference is nulled below, so an HttpUtils
            // already set up with this same object (see NetworkUtils.startOnlinePurchase) loses
            // its cookies too.
            StaticURLandName.cookieStore.clear();//清除Cookie
        }
        ConfigStore.putObject(context, "", null);
        ConfigStore.putString2(context, "AssetInitDateHashMap", "");
        ConfigStore.putObject(context, "AssetmyAssetsBean", null);
        ConfigStore.putObject(context, "AssetlistData", null);

        StaticURLandName.cookieStore = null;
        StaticURLandName.loginsucc = null;
        StaticURLandName.mybitmapiconURl = null;

        if (MainActivity.instance != null) {
            MainActivity.instance.finish();
        }

        //发现页面的数据
        ConfigStore.putObject(context, "FindMyListData", null);
        ConfigStore.putObject(context, "FindUserPicMap", null);
        ConfigStore.putObject(context, "", null);
        ConfigStore.putObject(context, "FindPageBlackHeats", null);

        ConfigStore.putObject(context, "listImagePath", null);

        ConfigStore.putObject(context, "MapImageUrlPager", null);
        ConfigStore.putObject(context, "TradeRecordBeanListDate", null);
        ConfigStore.putString2(context, "MapImageUrlPager", null);
        ConfigStore.putString2(context, "lockMoney", null);
        ConfigStore.putObject(context, "info_apapter", null);
        ConfigStore.putObject(context, "info_listData_rechargeAdapter", null);
        ConfigStore.putObject(context, "info_listData_buyApapter", null);
        ConfigStore.putObject(context, "info_apapter_total", null);
        ConfigStore.putObject(context, "info_listData_rechargeAdapter_total", null);
        ConfigStore.putObject(context, "info_listData_buyApapter_total", null);
        ConfigStore.putObject(context,"Userprofile",null);
        // With LoginClose false, NetworkUtils.goToLoginIfNeeded sends the user to the login screen
        // on its next call.
        ConfigStore.putBoolean2(context,"LoginClose",false);

        Ok_PersistentCookieStore ok_persistentCookieStore = new Ok_PersistentCookieStore(context);
        ok_persistentCookieStore.removeAll();
        new PersistentCookieStore(context).clear();
        // Blanking the saved session value means NetworkUtils.createCookieHttpUtils no longer
        // matches it to a stored avos:sess cookie, but the login flag is already false, so it does
        // not log out again.
        ConfigStore.putString2(context, "MyAvosCookie", "");
    }
}
