/*
 * Runs online recharge: the user picks one of two payment types, enters an amount and submits it.
 * recharge posts the money and a type-specific comment as JSON to "RechargeRequest", and
 * RechargeCallback receives the response along with the chosen type. startAlipayPayment builds and
 * signs an order string from the returned order data and runs PayRunnable on a new thread.
 * PayResultHandler, created with the activity, is the handler field available for the results.
 * checkMoneyPaid posts a dealId to "CheckMoneyPaid", and RechargeOnlineCallback handles that
 * reply.
 */
package com.example.android_zb;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.android_zb.bean.RechangeMoneyOrder;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ClickThrottle;
import com.example.android_zb.utils.JsonUtils;
import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.utils.OrderSigner;
import com.example.android_zb.utils.PersistentCookieStore;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class MainAssetRechangeMoneyOnline extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.main_asset_rechange_money_type_zfb)
	private RelativeLayout zfbLayout;

	@ViewInject(R.id.main_asset_rechange_money_type_wx)
	private RelativeLayout wxLayout;

	@ViewInject(R.id.main_asset_rechange_money_type_zfb_check)
	private ImageView zfbCheck;

	@ViewInject(R.id.main_asset_rechange_money_type_wx_check)
	private ImageView wxCheck;
	
	@ViewInject(R.id.main_asset_rechange_money_et)
	private EditText amountEdit;
	
	@ViewInject(R.id.main_asset_rechange_money_bt)
	private Button submit;

	/**
	 * Request codes passed to recharge; onClick assigns the literals 1 and 2 to payType, so these
	 * values must stay in step with them.
	 */
	int payTypeZfb = 1;
	int payTypeWx = 2;
	
	/**
	 * 0 means no type is chosen yet; onCreate moves it to 2 through performClick before the user
	 * can submit.
	 */
	private int payType = 0;//1:zfb,2：wx

	
	/**
	 * UnsupportedEncodingException from the StringEntity is not caught here; it propagates to
	 * onClick, which prints it.
	 */
	private void recharge(double money,int type) throws UnsupportedEncodingException {
		if (!NetworkUtils.isNetworkAvailable(MainAssetRechangeMoneyOnline.this)) {
			showMessage(YjmErrorCode.InError);
		} else {

			// 创建请求参数对象
			RequestParams jsonparam = new RequestParams();
			// 设置请求头
			jsonparam.addHeader("Content-Type", "application/json");
			jsonparam.addHeader("Content-Type", "charset=utf-8");
			// 创建请求对象
			HttpUtils httpUtils = new HttpUtils(10000);
			httpUtils.configCurrentHttpCacheExpiry(10);

			// json请求体对象
			Map<String, Object> jsonBody = new HashMap<String, Object>();
			jsonBody.put("money", money);
			// Type 1 sends "alipay" and type 2 sends "yilianzhifu"; any other type sends the body
			// with no "comment" key.
			if(type==payTypeZfb)
				jsonBody.put("comment", "alipay"); 
			else
				if(type==payTypeWx)
					jsonBody.put("comment", "yilianzhifu");

			StringEntity se = new StringEntity(JsonUtils.toJson(jsonBody).toString(),
					"utf-8");

			jsonparam.setBodyEntity(se);

			if (StaticURLandName.cookieStore != null) {
				// 如果cookieStore全局静态变量不为空，则将全局的cookie赋给请求对象
				httpUtils.configCookieStore(StaticURLandName.cookieStore);
			} else {
				// 如果cookieStore全局静态变量为空，则配置cookie
				PersistentCookieStore cookieStore = new PersistentCookieStore(
						MainAssetRechangeMoneyOnline.this);
				httpUtils.configCookieStore(cookieStore);
			}
			// RechargeCallback gets the pay type as well as the activity, so the reply can be read
			// against the chosen channel.
			httpUtils.send(HttpMethod.POST, StaticAllURL.GetURL(
					getApplication(), "RechargeRequest"), jsonparam,
					new RechargeCallback(MainAssetRechangeMoneyOnline.this,type));
		}
	}
	
	
	void startAlipayPayment(RechangeMoneyOrder.Data data){
		
    	// Money is turned into a string by concatenation, so 50 becomes "50.0" inside the signed
    	// order text.
    	String orderInfo = OrderSigner.buildOrderInfo("示例平台充值","用户"+data.getUsername()+"，示例平台充值",data.getMoney()+"",data.getSn());
    	
    	double money = data.getMoney();
    	
    	String dealId = data.getDealId();
    	
    	
        String sign = OrderSigner.sign(orderInfo);
    	try {
			// The signature is URL-encoded before it is embedded in quotes; if encoding throws,
			// the raw signature is used instead.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

        // The final string is orderInfo, then &sign="…", then the sign-type parameter from
        // OrderSigner, in that order.
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + OrderSigner.getSignTypeParam();
        
        // PayRunnable runs on a newly started thread rather than the UI thread, carrying the
        // payment string, dealId and money.
        PayRunnable payRunnable = new PayRunnable(MainAssetRechangeMoneyOnline.this,payInfo,dealId,money);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
	
	/**
	 * Built when the activity object is constructed, before onCreate, and holds a reference to
	 * this activity.
	 */
	Handler handler =    new PayResultHandler(MainAssetRechangeMoneyOnline.this);
    
	
	/**
	 * 查询dealId状态
	 * @param dealId
	 * @param context
	 */
	final void  checkMoneyPaid(String dealId,final String money, Context context){
		if (!NetworkUtils.isNetworkAvailable(MainAssetRechangeMoneyOnline.this)) {
			showMessage(YjmErrorCode.InError);
		} else {

			// 创建请求参数对象
			RequestParams jsonparam = new RequestParams();
			// 创建请求对象
			HttpUtils httpUtils = new HttpUtils(10000);
			httpUtils.configCurrentHttpCacheExpiry(10);
			
			jsonparam.addBodyParameter("dealId", dealId);

			if (StaticURLandName.cookieStore != null) {
				// 如果cookieStore全局静态变量不为空，则将全局的cookie赋给请求对象
				httpUtils.configCookieStore(StaticURLandName.cookieStore);
			} else {
				// 如果cookieStore全局静态变量为空，则配置cookie
				PersistentCookieStore cookieStore = new PersistentCookieStore(
						MainAssetRechangeMoneyOnline.this);
				httpUtils.configCookieStore(cookieStore);
			}
			httpUtils.send(HttpMethod.POST, StaticAllURL.GetURL(
					getApplication(), "CheckMoneyPaid"), jsonparam,
					new RechargeOnlineCallback(MainAssetRechangeMoneyOnline.this));
		}
	}
	
	
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_asset_rechange_money_type_zfb:
			// Selecting a type shows only its check mark, so exactly one of the two is visible.
			payType = 1;
			zfbCheck.setVisibility(View.VISIBLE);
			wxCheck.setVisibility(View.GONE);
			break;
		case R.id.main_asset_rechange_money_type_wx:
			payType = 2;
			zfbCheck.setVisibility(View.GONE);
			wxCheck.setVisibility(View.VISIBLE);
			break;
		case R.id.main_asset_rechange_money_bt:
			// The 1-second throttle drops fast repeat taps with a toast.
			if (ClickThrottle.isRepeatTap1s()) {
				Toast.makeText(this, "点击太快了", Toast.LENGTH_SHORT).show();
				return ;
			}
			if (amountEdit.getText()!=null) {
				String amount = amountEdit.getText().toString().trim();
				if(amount.length()==0){
					Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
					return;
				}
				// zfb
				try {
					// The amount is parsed twice here; "abc" or "." throws NumberFormatException,
					// which is caught below and shows the prompt. With payType 0, neither branch
					// runs and no message is shown.
					if (amount != null && amount.length() > 0 && payType == 1 ) {
						if (Double.parseDouble(amount) > 0){
							recharge(Double.parseDouble(amount),payTypeZfb);
						} else {
							Toast.makeText(this, "请输入金额必须大于零",
									Toast.LENGTH_SHORT).show();
						}
					} else if (amount != null && amount.length() > 0 && payType == 2
							&& NetworkUtils.isNetworkAvailable(MainAssetRechangeMoneyOnline.this)) {
						if (Double.parseDouble(amount) > 0)
						recharge(Double.parseDouble(amount),payTypeWx);
						else
							Toast.makeText(this, "请输入金额必须大于零",
									Toast.LENGTH_SHORT).show();

					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					Toast.makeText(this, "请输入金额",
							Toast.LENGTH_SHORT).show();
				}
				
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_asset_rechange_money_online);
		ViewUtils.inject(this);
		zfbLayout.setOnClickListener(this);
		wxLayout.setOnClickListener(this);
		submit.setOnClickListener(this);
		// Simulated tap on the second type: it runs onClick, setting payType to 2 and showing its
		// check mark, and only works because the listener was attached just above.
		wxLayout.performClick();
		
	}
}
