/*
 * Shows a redemption form for one held product and submits the entered amount to the server.
 * onCreate reads the redeemable amount, the locked amount, the product and asset ids and the unit
 * type from the launching intent. It rounds both amounts to two decimals and writes them into the
 * hint and summary text. Tapping the "all" view fills in the full redeemable amount. The submit
 * button validates and rounds the input, then redeem posts it as JSON to the "ProductRedeem"
 * endpoint; RedeemCallback receives the response asynchronously.
 */
package com.example.android_zb;

import android.content.Context;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ClickThrottle;
import com.example.android_zb.utils.JsonUtils;
import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.utils.PersistentCookieStore;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class MainAssetProRedeem extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.main_asset_redeem_money)
	EditText moneyEdit;
	
	@ViewInject(R.id.main_asset_redeem_bt)
	private Button reddemBt;
	
	@ViewInject(R.id.main_asset_redeem_allmoney)
	private TextView allmoneyText;
	
	@ViewInject(R.id.main_asset_pro_reddem_money)
	private TextView moneyText;
	
	@ViewInject(R.id.main_asset_pro_redeem_number_name)
	private TextView numberName;
	
	/**
	 * Both ids come from the launching intent and are sent unchanged in every redeem request body.
	 */
	private String prodId,assetId;
	
	/**
	 * When this equals "netWorth", the amounts are treated as shares rather than yuan.
	 */
	String calcType;
	boolean limitToastPending=true;
	/**
	 * Redeemable amount rounded to two decimals in onCreate; it appears in the hint and is the
	 * value the "all" shortcut fills in.
	 */
	double number;
	/**
	 * Amount that cannot be redeemed yet; it is only added into the summary text.
	 */
	private double waitNumber;
	
	/**
	 * Locale.US keeps '.' as the decimal separator, so Double.parseDouble can read back what this
	 * formatter produces in any device locale.
	 */
	DecimalFormat df;
	
    /**
	 * 赎回产品
	 * @param money 赎回金额
	 * @param context
	 */
	private void redeem(double money,Context context){
		// When offline, an error message is shown and no request is built or sent.
		if (!NetworkUtils.isNetworkAvailable(context)) {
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
			jsonBody.put("prodId", prodId);
			jsonBody.put("assetId", assetId);

			// If encoding fails, the stack trace is printed and the request is still sent with no
			// body entity.
			try {
				StringEntity se = new StringEntity(JsonUtils.toJson(jsonBody).toString(),
						"utf-8");
				jsonparam.setBodyEntity(se);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			// Reusing the global cookie store makes the request carry the same cookies as the
			// app's other requests; a PersistentCookieStore is built from the context only when
			// that store is null.
			if (StaticURLandName.cookieStore != null) {
				// 如果cookieStore全局静态变量不为空，则将全局的cookie赋给请求对象
				httpUtils.configCookieStore(StaticURLandName.cookieStore);
			} else {
				// 如果cookieStore全局静态变量为空，则配置cookie
				PersistentCookieStore cookieStore = new PersistentCookieStore(
						context);
				httpUtils.configCookieStore(cookieStore);
			}
			// The URL is looked up by the key "ProductRedeem"; the response reaches
			// RedeemCallback, which holds this activity.
			httpUtils.send(HttpMethod.POST, StaticAllURL.GetURL(
					getApplication(), "ProductRedeem"), jsonparam,
					new RedeemCallback(MainAssetProRedeem.this));
		}
	}
	
	/**
	 * Places the caret after the last character so typing continues at the end after a
	 * programmatic setText; nothing moves if the text is not Spannable.
	 */
	public void moveCursorToEnd(EditText edit) {
		CharSequence text = edit.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_asset_redeem_allmoney:
			// String concatenation uses Double.toString, so 100 is shown as "100.0" and 12.5 as
			// "12.5", not "12.50".
			moneyEdit.setText(""+number);
			moveCursorToEnd(moneyEdit);
			break;
		case R.id.main_asset_redeem_bt:
			// Taps inside the 5-second throttle window only get a toast.
			if (ClickThrottle.isRepeatTap5s()) {
				Toast.makeText(this, "点击太快了", Toast.LENGTH_SHORT).show();
				return ;
			}
			DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
			if(!moneyEdit.getText().toString().isEmpty()){
				double money1;
				try {
					// Parse, round to two decimals, parse again: "3.456" becomes 3.46, and "0.004"
					// becomes 0.0, which the zero check below rejects. Input such as "." throws
					// and shows the prompt.
					money1=Double.parseDouble(df.format(Double.parseDouble(moneyEdit.getText().toString())));
				} catch (NumberFormatException e) {
					Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
					return;
				}
				if(money1==0){
					Toast.makeText(this,money1+"不能提现", Toast.LENGTH_SHORT).show();
					return;
				}
				redeem(money1,this);
			}else{
				Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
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
		setContentView(R.layout.main_asset_pro_redeem);
		df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		ViewUtils.inject(this);
		// A missing "Number" extra defaults to 0, which formats as "0.00" and parses to 0.0.
		number = Double.parseDouble(df.format(getIntent().getDoubleExtra("Number", 0)));
		prodId = getIntent().getStringExtra("prodId");
		assetId = getIntent().getStringExtra("assetId");
		calcType = getIntent().getStringExtra("CalcType");
		// Only the unit words differ between the two branches: with waitNumber 2.5 and number
		// 10.0, the summary reads a total of 12.5 with 2.5 locked.
		if ("netWorth".equals(calcType)) {
			waitNumber = Double.parseDouble(df.format(getIntent().getDoubleExtra("WaitNumber", 0)));
			moneyEdit.setHint("本次最多可转出"+number+"份");
			numberName.setText("赎回份数");
			moneyText.setText("共"+(waitNumber+number)+"份，其中"+waitNumber+"份暂不能赎回");
		} else {
			waitNumber = Double.parseDouble(df.format(getIntent().getDoubleExtra("WaitNumber", 0)));
			moneyEdit.setHint("本次最多可转出"+number+"元");
			moneyText.setText("共"+(waitNumber+number)+"元，其中"+waitNumber+"元暂不能赎回");
		}
		
		reddemBt.setOnClickListener(this);
		// The listeners are attached only after number, waitNumber and calcType have been set from
		// the intent.
		moneyEdit.addTextChangedListener(new RedeemTextWatcher(this));
		allmoneyText.setOnClickListener(this);
	}
	

}
