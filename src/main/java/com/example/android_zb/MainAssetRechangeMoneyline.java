/*
 * Collects an offline top-up: the user picks bank card or Alipay, enters the card's last four
 * digits or an Alipay account plus an amount, and the screen posts a JSON recharge request. The
 * chosen method is held only in which check image is visible, so onClick reads that visibility to
 * decide whether the four-digit rule applies. Only input that passes every check in onClick
 * reaches sendRechargeRequest. That method builds the body, attaches a cookie store and hands the
 * reply to RechargeCallback2.
 */
package com.example.android_zb;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.JsonUtils;
import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.utils.PersistentCookieStore;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

//线下支付
public class MainAssetRechangeMoneyline extends BaseActivity implements
        View.OnClickListener {

    /**
     * Amount field; its trimmed text must parse as a double greater than 0 before a request is
     * sent.
     */
    @ViewInject(R.id.main_asset_rechange_money_et_line)
    private EditText editText_money;
    /**
     * One field serves both methods, holding either the card digits or the Alipay account. Its
     * hint changes with the chosen method and is reused as the toast text when the input is
     * rejected.
     */
    @ViewInject(R.id.main_asset_rechange_money_bank_et_line)
    private EditText editText_bankId_or_zfb;

    @ViewInject(R.id.main_asset_rechange_money_bt_line)
    private Button bt_Rechange;

    /**
     * Bank card row; the visibility of its check image is the only record that bank card is the
     * chosen method.
     */
    @ViewInject(R.id.rechangeMoney_check_payh_ln)
    private LinearLayout checkPayh;
    @ViewInject(R.id.rechangeMoney_check_payh)
    private ImageView checkPayh_image;

    @ViewInject(R.id.rechangeMoney_check_zfb_ln)
    private LinearLayout checkZfb;
    @ViewInject(R.id.rechangeMoney_check_zfb)
    private ImageView checkZfb_image;

    @ViewInject(R.id.account_scroller)
    ScrollView scrollView;

    Handler handler = new EmptyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_asset_rechange_money_line);

        ViewUtils.inject(this);
        bt_Rechange.setOnClickListener(this);

        checkPayh.setOnClickListener(this);
        checkZfb.setOnClickListener(this);
        // Simulates a tap on the bank row so the screen opens with bank card selected and the bank
        // hint set. It must come after the listeners are registered, or the tap would do nothing.
        checkPayh.performClick();

        editText_bankId_or_zfb.setOnTouchListener(new ScrollTouchListener(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rechangeMoney_check_payh_ln:
                checkPayh_image.setVisibility(View.VISIBLE);
                checkZfb_image.setVisibility(View.INVISIBLE);
                editText_bankId_or_zfb.setHint("请输入银行卡号后四位");
                break;
            case R.id.rechangeMoney_check_zfb_ln:
                checkPayh_image.setVisibility(View.INVISIBLE);
                checkZfb_image.setVisibility(View.VISIBLE);
                editText_bankId_or_zfb.setHint("请输入您的支付宝帐号");
                break;
            case R.id.main_asset_rechange_money_bt_line:   //线下充值
                String bankId = editText_bankId_or_zfb.getText().toString().trim();
                if (bankId.length() > 0) {
                    // Bank card mode needs exactly four characters: "1234" passes, while "12345"
                    // shows the hint as a toast. Alipay mode accepts any non-empty text.
                    if (checkPayh_image.getVisibility() == View.VISIBLE && bankId.length() != 4) {
                        Toast.makeText(MainAssetRechangeMoneyline.this, editText_bankId_or_zfb.getHint().toString(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (!editText_money.getText().toString().trim().isEmpty()) {
                            // Text that is not a number, such as "1.2.3", makes parseDouble throw
                            // NumberFormatException, which is caught below.
                            double a;
                            try {
                                a = Double.parseDouble(editText_money.getText().toString().trim());
                            } catch (NumberFormatException e) {
                                Toast.makeText(MainAssetRechangeMoneyline.this, "请输入金额", Toast.LENGTH_SHORT).show();
                                // Leaves the switch, so nothing is sent.
                                break;
                            }
                            // Zero and negative amounts such as "-5" are refused here.
                            if (a > 0) {
                                sendRechargeRequest(a,bankId);
                            } else
                                Toast.makeText(MainAssetRechangeMoneyline.this, "金额小于等于0", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MainAssetRechangeMoneyline.this, "请输入金额", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(MainAssetRechangeMoneyline.this, editText_bankId_or_zfb.getHint().toString(), Toast.LENGTH_SHORT).show();
                }
        }

    }


    /**
     * comment carries the card digits or the Alipay account the user entered. Without a network,
     * only the error message is shown and no request is built.
     */
    private void sendRechargeRequest(final double amount,String comment) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showMessage(YjmErrorCode.InError);
        } else {

            final RequestParams params = new RequestParams();
            params.addHeader("Content-Type", "application/json");
            params.addHeader("Content-Type", "charset=utf-8");

            // Connection timeout of 10000 ms, and cached responses expire after 10 ms.
            HttpUtils httpUtils = new HttpUtils(10000);
            httpUtils.configCurrentHttpCacheExpiry(10);

            // For an amount of 100.5 and digits "1234", the map holds money 100.5, comment "1234"
            // and payment {"offline":{"money":100.5}}. JsonUtils.toJson then turns this map into
            // the request body.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("money", amount);
            map.put("comment", comment);

            //"payment":{"offline":{"money":...}}

            try {
                JSONObject account = new JSONObject();
                JSONObject offine=new JSONObject();
                offine.put("money", amount);
                account.put("offline", offine);

                map.put("payment", account);
            } catch (JSONException e) {
                // If the nested object cannot be built, payment is never put into the map and the
                // request goes out without it.
                e.printStackTrace();
            }

            try {
                JSONObject json = JsonUtils.toJson(map);
                StringEntity entity = new StringEntity(json.toString(), "utf-8");
                params.setBodyEntity(entity);
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, no body entity is set, yet the POST below is still sent.
                e.printStackTrace();
            }
            //每次调用接口都要检查cookieStore是否为空
            if (StaticURLandName.cookieStore != null) {
                // The shared store sends the session cookies from earlier calls; when it is null,
                // a new PersistentCookieStore for this activity is used instead.
                httpUtils.configCookieStore(StaticURLandName.cookieStore);
            } else {
                httpUtils.configCookieStore(new PersistentCookieStore(this));
            }
            // The endpoint is looked up under the key "RechargeRequest", and RechargeCallback2
            // receives this activity to handle the reply.
            httpUtils.send(HttpMethod.POST, StaticAllURL.GetURL(getApplication(), "RechargeRequest"), params, new RechargeCallback2(this));

        }


    }

}
