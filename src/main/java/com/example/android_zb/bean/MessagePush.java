/*
 * Supplies an app id or key for one of two configurations: getLead reads the IsZs flag through
 * ConfigStore and looks the requested name up in MyZSLeadMap when the flag is true, or in
 * MyCSLeadMap when it is false. The static block fills both maps once, when the class is loaded,
 * so they are ready before any call to getLead.
 */
package com.example.android_zb.bean;

import android.content.Context;

import com.example.android_zb.utils.ConfigStore;

import java.io.Serializable;
import java.util.HashMap;

public class MessagePush implements Serializable {
    /**
     * getLead reads only the maps, so editing these static strings does not change what it
     * returns.
     */
    public static String leancloudid = "YOUR_PROD_LEANCLOUD_APP_ID";
    public static String key = "YOUR_PROD_LEANCLOUD_APP_KEY";
    public static String XLCId = "YOUR_TEST_LEANCLOUD_APP_ID";
    public static String XLCKey = "YOUR_TEST_LEANCLOUD_APP_KEY";
    public static String URL = "https://leancloud.cn/1.1/installations/mrmBZvsErB";
    public static HashMap<String, String> MyZSLeadMap = new HashMap<String, String>();
    public static HashMap<String, String> MyCSLeadMap = new HashMap<String, String>();

    static {
        MyCSLeadMap.put("leancloudid", "YOUR_TEST_LEANCLOUD_APP_ID");
        MyCSLeadMap.put("key", "YOUR_TEST_LEANCLOUD_APP_KEY");
        MyZSLeadMap.put("leancloudid", "YOUR_PROD_LEANCLOUD_APP_ID");
        MyZSLeadMap.put("key", "YOUR_PROD_LEANCLOUD_APP_KEY");
    }

    public static String getLead(Context context, String name) {
        boolean isZs;
        isZs = ConfigStore.getBoolean(context, "IsZs", true);
        String str = null;
        if (isZs) {
            // Only "leancloudid" and "key" are stored in either map; any other name makes get
            // return null, and toString then throws NullPointerException.
            str = MyZSLeadMap.get(name).toString();
        } else {
            str = MyCSLeadMap.get(name).toString();
        }
        return str;
    }
}
