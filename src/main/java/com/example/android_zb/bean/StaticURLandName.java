package com.example.android_zb.bean;

import android.graphics.Bitmap;

import com.example.android_zb.R;

import org.apache.http.client.CookieStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State shared across screens for this process (the session's cookies, the login, the avatar,
 * the holdings) and the fixed tables of asset types and product detail rows.
 */
public class StaticURLandName {
    /** A stored login stays valid only while its "LoginUpdateCode" equals this. */
    public static int UpdateCode = 1;

    public static CookieStore cookieStore;
    public static LoginSuccess loginsucc;
    public static Bitmap mybitmapicon;
    public static Bitmap myChanegbitmapicon;
    public static String mybitmapiconURl;
    public static String key;
    public static String uid;
    public static boolean IsQuanJuFrist = true;

    public static List<MyAssetsBean.Data> produces;
    public static Map<String, MyAssetsBean.Data> allproIdToPro;

    /** Asset types, index-aligned with their labels, colours and icons. */
    public static String[] AssetFlagString = {"equity", "bank", "p2p", "fund", "stock", "risk"};
    public static String[] AssetFlagStringChineseName = {"股权投资", "银行理财", "P2P", "基金投资", "股票投资", "其他"};
    public static int[] AssetFlagStringColor = {R.color.equitycolor, R.color.bankcolor, R.color.p2pcolor,
            R.color.fundcolor, R.color.stockcolor, R.color.riskcolor};
    public static int[] AssetFlagStringImage = {R.drawable.asset_equity, R.drawable.asset_bank, R.drawable.asset_p2p,
            R.drawable.asset_fund, R.drawable.asset_stock, R.drawable.asset_risk};
    /** Deal types that are products (the others are balance moves). */
    public static String[] TradeRecorFlagString = AssetFlagString;

    /** Risk badge colours, 低 to 高. */
    public static int[] FindProRiskColor = {R.color.risk_low, R.color.risk_lowmid, R.color.risk_mid,
            R.color.risk_midhigh, R.color.risk_high};

    /** Product fields shown as detail rows, and how each value is written. */
    public static String[] ProductDetailString = {"investThreshold", "investTarget", "investedMoney", "duration",
            "expectArrLow", "expectArrHigh", "latestNetWorth"};
    public static String[] ProductDetailStringAddYuan = {"investThreshold", "investTarget", "investedMoney"};
    public static String[] ProductDetailStringAddDay = {"duration"};
    public static String[] ProductDetailStringAddPercent = {"expectArrLow", "expectArrHigh"};
    public static Map<String, String> ProductDetailMap = new HashMap<String, String>();

    static {
        ProductDetailMap.put("investThreshold", "起投金额");
        ProductDetailMap.put("investTarget", "目标金额");
        ProductDetailMap.put("investedMoney", "已投金额");
        ProductDetailMap.put("duration", "投资期限");
        ProductDetailMap.put("expectArrLow", "最低预期收益");
        ProductDetailMap.put("expectArrHigh", "最高预期收益");
        ProductDetailMap.put("latestNetWorth", "最新净值");
    }
}
