/*
 * Processes the product-info reply for MainFindUserProductDetail. It dismisses the wait dialog and
 * parses the JSON into detail.productInfo. On success it disables the buy button for a closed
 * project, caches the bean and raw JSON under keys built from findId and updatedAt while erasing
 * the previously cached pair, installs a ProductAdapter on the list, shows the buttons and calls
 * checkQualified with the product type. Unsuccessful replies, network failures and exceptions are
 * reported with MainFindUserPd error codes.
 */
package com.example.android_zb;

import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.example.android_zb.adapter.ProductAdapter;
import com.example.android_zb.bean.YJMProductInfo;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class ProductInfoCallback2 extends RequestCallBack<String> {
    MainFindUserProductDetail detail;

    ProductInfoCallback2(MainFindUserProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.d("fail_json---" + msg);
        detail.showMessage(YjmErrorCode.MainFindUserPd002+msg);
        // The wait dialog is closed on failure as well as on success, so the request's end always
        // removes it in these two paths.
        if (detail.waitDialog != null) {
            detail.waitDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            LogUtils.d("response_json---" + responseInfo.result);

            String result = responseInfo.result;
            if (detail.waitDialog != null) {
                detail.waitDialog.dismiss();
            }
            Gson gson = new Gson();
            // Cleared first so that if fromJson throws, productInfo stays null rather than keeping
            // the previous product's data.
            detail.productInfo = null;
            detail.productInfo = gson.fromJson(result,
                    YJMProductInfo.class);

            if (detail.productInfo.isSuccess()) {

                //  判断项目状态
                if (detail.productInfo.getProduct() != null) {
                    if (detail.productInfo
                            .getProduct()
                            .getStatus() != null) {

                        // Status is compared after lowercasing, so "CLOSE" or "Close" also
                        // disables the button; any other status leaves the button as it was.
                        if ("close".equals(detail.productInfo
                                .getProduct()
                                .getStatus()
                                .toLowerCase())) {
                            detail.buyButton
                                    .setText("项目已经关闭");
                            detail.buyButton.setBackgroundResource(R.drawable.close);

                            // 然后禁用这个button
                            detail.buyButton.setClickable(false);
                        }
                    }

                }

                // 缓存产品信息的bean和JsonString，并清除上一次的缓存
                ConfigStore.putObject(detail,
                        "MainProId" + detail.findId
                                + "," + detail.updatedAt, detail.productInfo);
                // Keys have the form prefix + findId + "," + updatedAt; findId 42 and updatedAt
                // 1000 give "MainProId42,1000" for the bean and "MainProIdString42,1000" for the
                // JSON.
                ConfigStore.putString2(detail,
                        "MainProIdString" + detail.findId
                                + "," + detail.updatedAt, result);
                // "LastMainProId" holds the bean key written by the previous load; when it differs
                // from this load's key, the old entry is overwritten with null so the previous
                // product's bean does not linger.
                if (!(("MainProId" + detail.findId + "," + detail.updatedAt)
                        .equals(ConfigStore.getString(detail,
                                "LastMainProId", "")))) {
                    ConfigStore.putObject(
                            detail,
                            ConfigStore.getString(detail,
                                    "LastMainProId", ""),
                            null);
                }
                // Same clean-up for the cached JSON string, tracked separately under
                // "LastMainProIdString".
                if (!(("MainProIdString" + detail.findId + "," + detail.updatedAt)
                        .equals(ConfigStore.getString(detail,
                                "LastMainProIdString", "")))) {
                    ConfigStore.putString2(detail,
                            ConfigStore.getString(detail,
                                    "LastMainProIdString", ""),
                            null);
                }
                // The current keys are recorded only after the old entries were cleared; recording
                // them first would make both comparisons above match and the old cache would never
                // be removed.
                ConfigStore
                        .putString2(detail,
                                "LastMainProId", "MainProId"
                                        + detail.findId + ","
                                        + detail.updatedAt);
                ConfigStore
                        .putString2(
                                detail,
                                "LastMainProIdString",
                                "MainProIdString"
                                        + detail.findId
                                        + "," + detail.updatedAt);

                // The adapter gets both the raw JSON and the parsed bean for the same reply.
                ProductAdapter listviewAdapter = new ProductAdapter(result, detail,
                        detail.productInfo);
                ((ListView) detail.productList
                        .getRefreshableView())
                        .setAdapter(listviewAdapter);
                // 加载购买按钮
                detail.buyButton.setVisibility(View.VISIBLE);
                // The redeem button is shown only when fromKinds is set; otherwise its visibility
                // is left unchanged.
                if (detail.fromKinds) {
                    detail.redeemButton.setVisibility(View.VISIBLE);
                }

                // The qualification check runs only when both the product and its type are
                // present.
                if (detail.productInfo.getProduct() != null && detail.productInfo.getProduct().getType() != null) {
                    detail.checkQualified(detail, detail.productInfo.getProduct().getType());
                }


            } else {
                detail.showMessage(YjmErrorCode.MainFindUserPd001+responseInfo.result);
            }
        } catch (Exception e) {
            // Catches parse errors and null fields from the reply; shows MainFindUserPd003 with
            // the exception message.
            e.printStackTrace();
            detail.showMessage(YjmErrorCode.MainFindUserPd003+e.getMessage());
        }

    }
}
