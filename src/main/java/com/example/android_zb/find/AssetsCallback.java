/*
 * Handles the user-asset HTTP response in the asset page's loading chain. It parses the JSON with
 * Gson into a MyAssetsBean, copies action and success flag onto the page's shared assets bean, and
 * replaces that bean's data with the filtered holdings. On success it passes the balance text and
 * total account figure it was built with on to page.loadBalanceTotal. Otherwise it sends the
 * prepared Message with what = 1 to the page handler. Network failures end in
 * page.showToastAndDismiss and parse errors in page.showError.
 */
package com.example.android_zb.find;

import android.content.Context;
import android.os.Message;

import com.example.android_zb.bean.MyAssetsBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

class AssetsCallback extends RequestCallBack<String> {
        final AssetPage page;
        final Message message;
        final Context context;
        /**
         * Balance text received from the caller and handed unchanged to loadBalanceTotal.
         */
        final String initDate;
        final double sumAmount;

        AssetsCallback(AssetPage page, Message msg, Context c, String assetInitDate, double sumUserAccount) {
            this.page = page;
            message = msg;
            context = c;
            initDate = assetInitDate;
            sumAmount = sumUserAccount;
        }

        public void onFailure(HttpException httpexception, String s) {
            page.showToastAndDismiss(context, s);
        }

        public void onSuccess(ResponseInfo responseinfo) {
            try {
                MyAssetsBean bean = new Gson().fromJson((String)responseinfo.result, MyAssetsBean.class);

                // If the page has no assets bean, the parsed response is dropped: no message is
                // sent and nothing moves on to the next step.
                if (page.assets != null) {
                    page.assets.setAction(bean.getAction());
                    page.assets.setSuccess(bean.isSuccess());

                    List<MyAssetsBean.Data> data = new ArrayList();
                    // Keeps only entries in state "hold" whose amount plus frozen amount is
                    // positive; e.g. amount 0 with frozen 50 is kept, amount 0 with frozen 0 is
                    // dropped. A null data list throws and ends in showError.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        String state = bean.getData().get(i).getState();
                        if ("hold".equals(state)) {
                            double amount = bean.getData().get(i).getAmount();
                            double frozen = bean.getData().get(i).getFrozenAmount();
                            if (amount + frozen > 0) {
                                data.add(bean.getData().get(i));
                            }
                        }
                    }

                    page.assets.setData(data);

                    // The flag is read back from page.assets, which was set from this response a
                    // few lines above, so it reflects the server's answer.
                    if (!page.assets.isSuccess()) {
                        message.what = 1;
                        page.handler.sendMessage(message);
                    } else {
                        page.loadBalanceTotal(context, initDate, page.assets, sumAmount);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                page.showError(e);
            }
        }
    }
