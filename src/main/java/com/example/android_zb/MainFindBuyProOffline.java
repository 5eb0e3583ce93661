/*
 * Submits an offline-transfer purchase for a product passed in by intent extras. onCreate shows
 * the name and amounts, locks the amount field to the zfbmoney extra, and preselects bank card as
 * the payment method. The user picks the bank card or zfb row, whose visible check icon records
 * the choice, and enters a card tail or an account. The submit case checks that input and calls
 * sendPurchase, which posts a JSON order to the ProPurchase URL and hands the response to
 * OfflineBuyCallback.
 */
package com.example.android_zb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.utils.PersistentCookieStore;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

//首页线下支付转账
public class MainFindBuyProOffline extends BaseActivity implements
        View.OnClickListener {

    @ViewInject(R.id.offline_name)
    private TextView nameText;

    @ViewInject(R.id.main_find_buypro_offline_et_money)
    private EditText moneyEditText;

    @ViewInject(R.id.main_find_buypro_offline_et_card)
    private EditText cardEditText;

    @ViewInject(R.id.main_find_buypro_offline_bt)
    private Button submitButton;


    @ViewInject(R.id.main_find_pro_offline_allmoney)
    private TextView allMoneyText;

    @ViewInject(R.id.main_find_pro_offline_balance)
    private TextView balanceText;

    @ViewInject(R.id.main_find_pro_offline_needmoney)
    private TextView needMoneyText;


    /**
     * Clicking the payh or zfb row makes its check icon the visible one, and the submit case reads
     * that visibility to decide how to validate the input.
     */
    @ViewInject(R.id.offline_payh)
    private LinearLayout payhLayout;

    @ViewInject(R.id.offline_payh_check)
    private ImageView payhCheckIcon;

    @ViewInject(R.id.offline_zfb)
    private LinearLayout zfbLayout;
    @ViewInject(R.id.offline_zfb_check)
    private ImageView zfbCheckIcon;


    // 项目名称
    String name = "";
    private String objectId = "";//项目ID
    private String type = "";//类型
    private String zfbMoney = "";//支付宝金额


    /**
     * Both values are parsed from string extras in onCreate.
     */
    private double balanceMoney = 0;// 余额
    private double allMoney = 0;// 总金额


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.offline_payh://银行卡支付
                payhCheckIcon.setVisibility(View.VISIBLE);
                zfbCheckIcon.setVisibility(View.INVISIBLE);
                // The hint also serves as the error toast text when the card field fails
                // validation.
                cardEditText.setHint("请输入银行卡号后四位");
                break;
            case R.id.offline_zfb://支付支付宝
                payhCheckIcon.setVisibility(View.INVISIBLE);
                zfbCheckIcon.setVisibility(View.VISIBLE);
                cardEditText.setHint("请输入您的支付宝帐号");
                break;
            case R.id.main_find_buypro_offline_bt:
                String cardStr = cardEditText.getText().toString().trim();
                // An empty card or account field shows the current hint as a toast and sends
                // nothing.
                if (cardStr.length() > 0) {//判断金额与尾数
                    if (payhCheckIcon.getVisibility() == View.VISIBLE) {
                        // Only the bank-card choice needs exactly four characters, so "1234"
                        // passes and "123" is rejected. Any non-empty account passes for zfb.
                        if (cardStr.length() != 4) {//银行卡后四位
                            Toast.makeText(MainFindBuyProOffline.this, cardEditText.getHint().toString(),
                                    Toast.LENGTH_SHORT).show();
                            // This leaves the switch without sending a request.
                            break;
                        }
                    }

                    String needMoneyEText = moneyEditText.getText().toString().trim();
                    if (!needMoneyEText.isEmpty()) {
                        // The amount field is filled from zfbmoney and cannot be typed into, so
                        // the text parsed here is normally that extra.
                        double money = Double.parseDouble(needMoneyEText
                                .toString());
                        // A zero or negative amount shows a toast and returns before any request
                        // is made.
                        if (money <= 0) {
                            Toast.makeText(MainFindBuyProOffline.this, "金额小于等于0",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The money argument is checked here, but the money values in the request
                        // body come from allMoney.
                        sendPurchase(money, cardStr);
                    } else {
                        Toast.makeText(MainFindBuyProOffline.this, "请输入金额",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MainFindBuyProOffline.this, cardEditText.getHint().toString(),
                            Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }

    }


    // ================线下支付=============
    private void sendPurchase(double money, String cardStr) {
        try {

            if (NetworkUtils.isNetworkAvailable(this)) {
                Message m = Message.obtain();

                RequestParams rp = new RequestParams();
                rp.addHeader("Content-Type", "application/json");
                rp.addHeader("Content-Type", "charset=utf-8");


                JSONObject offline=new JSONObject();


                JSONObject payment=new JSONObject();

                // The offline entry is only added when allMoney differs from zero by more than
                // 0.01. For 100 the payment becomes {"offline":{"money":100.0}}, and for 0.005 it
                // stays {}.
                if (Math.abs(allMoney - 0) > 0.01) {
                    offline.put("money",allMoney);
                    payment.put("offline",offline);
                }


                JSONObject json = new JSONObject();
                json.put("payment", payment);
                json.put("provider", "yjm");
                json.put("name", name);
                // comment carries the card tail or the account text the user typed.
                json.put("comment", cardStr);
                json.put("id", objectId);
                json.put("type", type);
                json.put("money", allMoney);

                StringEntity body = new StringEntity(json.toString(),
                        "utf-8");
                rp.setBodyEntity(body);
                // The client has a 5000 ms timeout and a 1 ms cache expiry. It uses the shared
                // cookie store when one is set, or else a PersistentCookieStore for this context.
                HttpUtils httpUtil = new HttpUtils(5000);
                httpUtil.configCurrentHttpCacheExpiry(1);
                if (StaticURLandName.cookieStore != null) {
                    httpUtil.configCookieStore(StaticURLandName.cookieStore);
                } else {
                    httpUtil.configCookieStore(new PersistentCookieStore(this));
                }

                // 购买
                httpUtil.send(HttpMethod.POST,
                        StaticAllURL.GetURL(this, "ProPurchase"), rp,
                        new OfflineBuyCallback(this));


            } else {
                showMessage(YjmErrorCode.InError);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a JSONException from put, is shown as the MainFindOffBuy004
            // code followed by its message.
            showMessage(YjmErrorCode.MainFindOffBuy004 + e.getMessage());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_find_bypro_offline);
        ViewUtils.inject(this);
        context = this;


        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        objectId = intent.getStringExtra("objectId");
        type = intent.getStringExtra("type");
        zfbMoney = intent.getStringExtra("zfbmoney");

        nameText.setText(name);
        // The balancemoney and allmoney extras must be numeric strings, or parseDouble throws.
        balanceMoney = Double
                .parseDouble(intent.getStringExtra("balancemoney"));
        allMoney = Double.parseDouble(intent.getStringExtra("allmoney"));
        allMoneyText.setText("" + allMoney);
        balanceText.setText("" + balanceMoney);
        needMoneyText.setText(zfbMoney);

        moneyEditText.setText(zfbMoney);
        // TYPE_NULL stops the keyboard from editing the preset amount.
        moneyEditText.setInputType(InputType.TYPE_NULL);

        submitButton.setOnClickListener(this);
        payhLayout.setOnClickListener(this);
        zfbLayout.setOnClickListener(this);


        // This runs onClick for the payh row, so bank card is selected and its hint is set before
        // the user does anything.
        payhLayout.performClick();
    }

}
