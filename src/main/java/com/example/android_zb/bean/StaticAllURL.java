package com.example.android_zb.bean;

import android.content.Context;

import com.example.android_zb.utils.ConfigStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The backend's addresses. GetURL gives base URL + the path of a key. The base is the custom URL
 * that the dev screen MainCheckUrl saves ("Userurl" on, "UserurlText"), else the production or the
 * test server by "IsZs". A "*" in a path stands for a page or an id, a "#" for a category; keys
 * marked "+" below take an id or a phone number appended.
 */
public class StaticAllURL {
    public static boolean IsZs = true;
    public static String ZSBaseUrl = "https://prod.service.example/api/v1";
    public static String ZSBaseUrlNots = "http://prod.service.example/api/v1";
    public static String BaseUrl = "https://test.service.example/api/v1";
    public static String BaseUrlNots = "http://test.service.example/api/v1";

    private static final Map<String, String> PATHS = new HashMap<String, String>();

    static {
        PATHS.put("Login", "/login");
        PATHS.put("Signup", "/signup");
        PATHS.put("UserProfile", "/user/profile");
        PATHS.put("ResetPasswordRequest", "/user/password/code/"); // +phone
        PATHS.put("ResetPassword", "/user/password");
        PATHS.put("RealName", "/user/realname");
        PATHS.put("Qualified", "/user/qualified");
        PATHS.put("UserAvatar", "/user/avatar");
        PATHS.put("POSTUserAvatar", "/user/avatar");
        PATHS.put("InviteCode", "/user/invite-code");
        PATHS.put("PayPassword", "/user/paypassword");
        PATHS.put("PaypasswordCheck", "/user/paypassword/check");
        PATHS.put("UserBalance", "/user/balance");
        PATHS.put("BalanceTotal", "/user/balance/total");
        PATHS.put("UserAsset", "/user/assets");
        PATHS.put("GetBankCardAndAlipay", "/user/cards");
        PATHS.put("MyBankCard", "/user/bankcard"); // +"/"+cardId to delete
        PATHS.put("MyZfbCard", "/user/alipay");
        PATHS.put("PostAccount", "/user/accounts"); // +"/"+id
        PATHS.put("Installation", "/installation");
        PATHS.put("Recommend", "/products/recommend/*");
        PATHS.put("NewsLatestInvest", "/products/latest#/*");
        PATHS.put("Whoinvest", "/products/whoinvest/*");
        PATHS.put("ProductInfo", "/product/"); // +objectId
        PATHS.put("ProductHistory", "/product/history/"); // +innerCode
        PATHS.put("UserDeals", "/deals/*");
        PATHS.put("ProDeals", "/deals/product/*");
        PATHS.put("CancelID", "/deal/*/cancel");
        PATHS.put("HideRecordId", "/deal/*/hide");
        PATHS.put("ProPurchase", "/deal/purchase");
        PATHS.put("DealPaid", "/deal/paid");
        PATHS.put("CheckMoneyPaid", "/deal/check-paid");
        PATHS.put("RechargeRequest", "/deal/recharge");
        PATHS.put("WithdrawRequest", "/deal/withdraw");
        PATHS.put("ProductRedeem", "/deal/redeem");
        PATHS.put("NewYLPay", "/pay/dream/union/tn/"); // +dealId/money/objectId/name
        PATHS.put("YLPay", "/pay/dream/union/page/"); // +dealId/money/objectId/name
        PATHS.put("ChatToken", "/chat/token");
        PATHS.put("ChatEntrust", "/chat/entrust");
        PATHS.put("CheckUpdate", "/app/update");
        PATHS.put("Feedback", "/feedback");
        PATHS.put("CrashReport", "/crash");
    }

    public static String GetURL(Context context, String key) {
        String base;
        if (ConfigStore.getBoolean(context, "Userurl", false)) {
            base = ConfigStore.getString(context, "UserurlText", "");
        } else if (ConfigStore.getBoolean(context, "IsZs", IsZs)) {
            base = ZSBaseUrl;
        } else {
            base = BaseUrl;
        }
        String path = PATHS.get(key);
        return path == null ? base : base + path;
    }
}
