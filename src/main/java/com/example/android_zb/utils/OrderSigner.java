package com.example.android_zb.utils;

/**
 * Builds an Alipay order string (key="value" pairs joined by &). The merchant's partner id,
 * seller account and RSA key are not in the app's code, so those values stay empty and sign()
 * has no key to sign with.
 */
public class OrderSigner {
    private static final String PARTNER = "";
    private static final String SELLER = "";

    public static String buildOrderInfo(String subject, String body, String price, String outTradeNo) {
        return "partner=\"" + PARTNER + "\""
                + "&seller_id=\"" + SELLER + "\""
                + "&out_trade_no=\"" + outTradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"";
    }

    /** The RSA signature of the order; empty, since no merchant key is in the app. */
    public static String sign(String content) {
        return "";
    }

    public static String getSignTypeParam() {
        return "sign_type=\"RSA\"";
    }
}
