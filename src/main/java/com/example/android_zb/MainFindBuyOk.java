/*
 * Shows the outcome of a purchase, withdrawal or redemption from intent extras: product name,
 * amount, a progress ratio, an action string and an optional trade record. The ratio and action
 * decide the status text and the progress-bar step. The trade record's action, state and payment
 * decide whether the cancel and close buttons appear. cancelOrder and loadRequest send requests
 * through a cookie-aware HttpUtils and pass the responses to callback classes that receive this
 * activity, and the click listener classes also receive this activity.
 */
package com.example.android_zb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.TradeRecordBean;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.myview.NodeProgressBar;
import com.example.android_zb.utils.NetworkUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 买入结果
 */
public class MainFindBuyOk extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.main_find_buy_ok_proname)
    private TextView proNameText;
    @ViewInject(R.id.main_find_buy_ok_money)
    private TextView moneyText;
    @ViewInject(R.id.main_find_buy_ok_title)
    private TextView titleText;
    @ViewInject(R.id.main_find_buy_ok_talk)
    private TextView talkText;
    @ViewInject(R.id.main_find_buy_ok_text)
    private TextView stateText;
    @ViewInject(R.id.main_find_buy_ok_forget)
    private TextView forgetText;

    @ViewInject(R.id.main_find_buy_ok_pgs)
    private NodeProgressBar nodeProgressBar;

    @ViewInject(R.id.main_find_buy_ok_ylbuy)
    private Button ylBuyButton;
    @ViewInject(R.id.main_find_buy_ok_close)
    private Button closeButton;

    private String proName = "";//产品名称
    private String allMoney = "";//总金额
    private boolean isOffline = false;//线下支付
    private String action="";

    /**
     * This stays null when the TradeRecordData extra is absent, and then the button checks in
     * onCreate are skipped.
     */
    TradeRecordBean.Data tradeRecordData = null;

    /**
     * The dialog is created once and reused; each call to showForgetDialog gives it a newly
     * inflated content view.
     */
    private AlertDialog forgetDialog;

    @Override
    public void onClick(View v) {

    }

    void showForgetDialog(Context context) {
        // A new builder is made on every call, but it is only used to create the dialog on the
        // first call.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = View.inflate(context, R.layout.main_find_buy_ok_forget, null);
        if (forgetDialog == null) {
            forgetDialog = builder.create();
        }

        forgetDialog.setCancelable(true);
        forgetDialog.setView(dialogView);
        forgetDialog.show();
    }

    /**
     * 撤销订单
     *
     * @param context
     * @param id      订单id
     */
    final void cancelOrder(final Context context, String id) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            RequestParams rp = new RequestParams();
            HttpUtils httpUtil = NetworkUtils.createCookieHttpUtils(context);

            String str = StaticAllURL.GetURL(context, "CancelID");
            String acu = str.replace("*", id);
            httpUtil.send(HttpMethod.POST,
                    acu, null,
                    new OrderCancelCallback(this, context));
        } else {
            // With no network, the InError message is shown and nothing is sent.
            showMessage(YjmErrorCode.InError);
        }
    }

    /**
     * 加载数据
     *
     * @param url
     */
    final void loadRequest(String url) {
        // This relies on the context field assigned in onCreate, so it must be called only after
        // onCreate has run.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Message m = Message.obtain();
            HttpUtils httpUtil = NetworkUtils.createCookieHttpUtils(context);
            httpUtil.send(HttpMethod.GET,
                    url, null,
                    new ProductInfoCallback(this));
        } else {
            showMessage(YjmErrorCode.InError);
        }
    }

    /**
     * 是否订单支付类型为空
     */
    private boolean isPaymentEmpty(TradeRecordBean.Payment payment) {
        // Returns true for a null payment or when every listed channel getter returns null. A
        // payment with only alipay set returns false.
        if(payment == null ||
                (payment.getDreamUnion() == null && payment.getDreamUnion() == null && payment.getBalance() == null
                        && payment.getAlipay() == null && payment.getOffline() == null && payment.getUndefined() == null)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_find_buy_ok);
        ViewUtils.inject(this);
        context = this;

        Intent intent = getIntent();
        proName = intent.getStringExtra("name");
        allMoney = intent.getStringExtra("allmoney");
        isOffline = intent.getBooleanExtra("isOffline", false);
        action = intent.getStringExtra("action");
        tradeRecordData = (TradeRecordBean.Data)intent.getSerializableExtra("TradeRecordData");
        boolean fromOldReven = intent.getBooleanExtra("IsFromSettingRed", false);
        if (fromOldReven) {
            titleText.setText("订单详情");
        }

        proNameText.setText(proName);
        moneyText.setText(allMoney + "元");

        // The ratio defaults to 0.5 when the extra is missing, and it is compared with == to exact
        // values.
        double rplyCount = intent.getDoubleExtra("myratio", .5);
        if(rplyCount == 1) {
            if("withdraw".equals(action)) {
                stateText.setText("你的余额提现已经成功\n如有其他需求，请联系随时待命的助理~");
            } else if("redeem".equals(action)) {
                stateText.setText("你的产品赎回已经成功\n如有其他需求，请联系随时待命的助理~");
            } else {
                stateText.setText("你的相关资产已经确认，等着赚个盆满钵满吧~\n如有其他需求，请联系随时待命的助理~");
            }

        }if(rplyCount == 0.75){
            stateText.setText("项目太火爆，引无数认购竟折腰。实在抱歉，小助没能完成您的委托，请您下次再给小助机会~\n如有其他需求，请联系随时待命的助理。");
            // A ratio of exactly 0.75 means a failed commission: full progress with the failure
            // label, and none of the action texts.
            nodeProgressBar.setProgress(100, 1,  "委托失败");
        } else{
            if("withdraw".equals(action)) {
                // The ratio scales to the progress percent, for example 0.5 gives 50 and 1 gives
                // 100.
                nodeProgressBar.setProgress((int) (rplyCount * 100), rplyCount, "提现成功");
                if (rplyCount != 1) {
                    stateText.setText("您的提现请求已经受理，请耐心等待，我们会在24小时内为您确认相关资产。若有其他需求，请联系随时待命的助理~");
                }
            } else if("redeem".equals(action)) {
                nodeProgressBar.setProgress((int) (rplyCount * 100), rplyCount, "赎回成功");
                if (rplyCount != 1) {
                    stateText.setText("您的赎回请求已经受理，请耐心等待，我们会在24小时内为您确认相关资产。若有其他需求，请联系随时待命的助理~");
                }
            } else {
                nodeProgressBar.setProgress((int) (rplyCount * 100), rplyCount, "购买成功");
            }

            // Only a ratio of exactly 0.5, which includes the default when the extra is missing,
            // reveals the refresh link.
            if(rplyCount == 0.5){
                forgetText.setVisibility(View.VISIBLE);
            }
        }
        //联系客服
        talkText.setOnClickListener(new CustomerServiceClickListener(this));

        forgetText.setOnClickListener(new OrderRefreshClickListener(this));
        if(tradeRecordData != null) {
            //如果状态为 "submit"，且订单支付类型为空，则可撤销
            if((("purchase".equals(tradeRecordData.getAction())) || ("recharge".equals(tradeRecordData.getAction()))) &&
                    "submit".equals(tradeRecordData.getState()) && isPaymentEmpty(tradeRecordData.getPayment())) {
                ylBuyButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
            }

            //提现状态为 "submit"，则可以关闭订单
            if("withdraw".equals(tradeRecordData.getAction()) &&
                    "submit".equals(tradeRecordData.getState())){
                closeButton.setVisibility(View.VISIBLE);
            }
        }

        // The listeners are set whether or not the buttons were made visible.
        closeButton.setOnClickListener(new CloseOrderClickListener(this));

        ylBuyButton.setOnClickListener(new OrderDetailClickListener(this));

    }

}
