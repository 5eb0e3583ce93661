/*
 * Handles the server reply to a recharge order: parses it with Gson into RechangeMoneyOrder, then
 * routes payment by the stored IsZs and KQZF flags and by rechargeType. When either flag is true,
 * the payTypeZfb type calls startAlipayPayment and the payTypeWx type opens APKActivity with the
 * order fields. When both flags are false, the order is passed to checkMoneyPaid or NetworkUtils
 * and the screen closes. Network failures, unsuccessful replies and exceptions each show a message
 * with their own YjmErrorCode prefix.
 */
package com.example.android_zb;

import android.content.Intent;
import android.os.Bundle;

import com.example.android_zb.bean.RechangeMoneyOrder;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.NetworkUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class RechargeCallback extends RequestCallBack<String> {
    private final MainAssetRechangeMoneyOnline activity;
    /**
     * Compared with the activity's payTypeZfb and payTypeWx; a value matching neither leads to no
     * action on a successful reply.
     */
    private final int rechargeType;

    RechargeCallback(MainAssetRechangeMoneyOnline activity, int rechargeType) {
        this.activity = activity;
        this.rechargeType = rechargeType;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A network error shows code 3005 followed by the library's message, and the screen stays
        // open.
        activity.showMessage(YjmErrorCode.YjmMainAssetRechargeOnline3005 + msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            RechangeMoneyOrder rechangeBean = gson.fromJson(responseInfo.result,
                    RechangeMoneyOrder.class);
            // If success is true but data is null, nothing happens and no message is shown.
            if (rechangeBean.isSuccess()) {
                if (rechangeBean.getData() != null) {
                    // Both flags default to true when unset, so the IsZs branch is taken unless
                    // IsZs was stored as false.
                    boolean isZs = ConfigStore.getBoolean(activity, "IsZs", true);
                    boolean isKqzf = ConfigStore.getBoolean(activity, "KQZF", true);
                    if (isZs) {
                        if (rechargeType == activity.payTypeZfb) {
                            activity.startAlipayPayment(rechangeBean.getData());
                        } else if (rechargeType == activity.payTypeWx) {
                            Intent intent = new Intent(activity, APKActivity.class);
                            Bundle bundle = new Bundle();
                            // objectName is the order state followed by the literal suffix
                            // yuerchongzhi.
                            bundle.putString("objectName", rechangeBean.getData().getState() + "yuerchongzhi");
                            bundle.putString("name", rechangeBean.getData().getUsername());
                            bundle.putString("objectId", rechangeBean.getData().getSn());
                            bundle.putString("DealId", rechangeBean.getData().getDealId());
                            // money is formatted to two decimals with US symbols so the separator
                            // is always a dot and parseDouble can read it back, then concatenated:
                            // 12.499 gives "12.50", then 12.5, then "12.5"; 12.0 gives "12.0".
                            bundle.putString("money", Double.parseDouble(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(rechangeBean.getData().getMoney())) + "");
                            bundle.putBoolean("IsFromRecharge", true);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            activity.startActivity(intent);
                            // The recharge screen closes after handing off; REORDER_TO_FRONT
                            // reuses an existing APKActivity instance if there is one.
                            activity.finish();
                        }
                    } else if (isKqzf) {
                        if (rechargeType == activity.payTypeZfb) {
                            activity.startAlipayPayment(rechangeBean.getData());
                        } else if (rechargeType == activity.payTypeWx) {
                            Intent intent = new Intent(activity, APKActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("objectName", rechangeBean.getData().getState() + "yuerchongzhi");
                            bundle.putString("name", rechangeBean.getData().getUsername());
                            bundle.putString("objectId", rechangeBean.getData().getSn());
                            bundle.putString("DealId", rechangeBean.getData().getDealId());
                            bundle.putString("money", Double.parseDouble(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(rechangeBean.getData().getMoney())) + "");
                            bundle.putBoolean("IsFromRecharge", true);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    } else {
                        // With both flags false, payment goes through checkMoneyPaid or
                        // NetworkUtils.startOnlinePurchase, and the screen closes right away.
                        if (rechargeType == activity.payTypeZfb) {
                            // Here money is the raw double concatenated to a string, without the
                            // two-decimal formatting used for APKActivity.
                            activity.checkMoneyPaid(rechangeBean.getData().getDealId(), rechangeBean.getData().getMoney() + "", activity);
                            activity.finish();
                        } else if (rechargeType == activity.payTypeWx) {
                            NetworkUtils.startOnlinePurchase(rechangeBean.getData().getDealId(), rechangeBean.getData().getMoney()
                                    + "", activity, false, "银联支付");
                            activity.finish();
                        }
                    }
                }
            } else {
                // A reply whose success is false shows code 3004 followed by the raw response
                // body.
                activity.showMessage(YjmErrorCode.YjmMainAssetRechargeOnline3004 + responseInfo.result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showMessage(YjmErrorCode.YjmMainAssetRechargeOnline3006 + e.getMessage());
        }
    }
}
