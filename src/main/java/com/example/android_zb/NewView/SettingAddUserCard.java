/*
 * Screen with two tabs where the user adds a bank card or links an Alipay account. onCreate wires
 * the tab listeners and clicks the card tab once. It then fills the name fields from the cached
 * Userprofile. The submit listeners, built with this activity, call submitBankCard and
 * updateUserName, which send cookie-bearing requests to callback classes. context5 holds this
 * activity, and both request methods depend on it.
 */
package com.example.android_zb.NewView;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.BaseActivity;
import com.example.android_zb.R;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.NetworkUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

// 个人中心添加银行卡、支付宝
public class SettingAddUserCard extends BaseActivity {

	// 实名认证 显示姓名
	@ViewInject(R.id.add_user_card_name)
	private TextView realNameText;

	// 添加银行卡 卡号
	@ViewInject(R.id.add_user_card_card_number)
	EditText cardNumberInput;

	// 添加银行卡 开户银行名称
	@ViewInject(R.id.add_user_card_bank_name)
	EditText bankNameInput;

	// 添加银行卡 开户银行支行名称
	@ViewInject(R.id.add_user_card_zhbank_name)
	EditText zhBankNameInput;

	// 提交银行卡信息
	@ViewInject(R.id.add_user_card_bank_bt)
	private Button bankButton;

	// 关联支付宝 支付宝账号名字 显示姓名
	@ViewInject(R.id.add_user_zfb_name)
	private TextView zfbNameText;

	// 关联支付宝 支付宝账号输入
	@ViewInject(R.id.add_user_card_zfb_number)
	EditText zfbNumberInput;

	// 关联支付宝 提交支付宝账号
	@ViewInject(R.id.add_user_card_zfb_bt)
	private Button zfbButton;

	// 顶部银行卡选项卡
	@ViewInject(R.id.add_user_card)
	TextView cardTab;

	// 顶部支付宝选项卡
	@ViewInject(R.id.add_user_zfb)
	TextView zfbTab;

	// 银行卡下划线
	@ViewInject(R.id.add_user_card_underline)
	TextView cardUnderline;

	// 支付宝下划线
	@ViewInject(R.id.add_user_zfb_underline)
	TextView zfbUnderline;

	// 银行卡页面
	@ViewInject(R.id.add_user_card_ln)
	LinearLayout cardLayout;

	// 支付宝页面
	@ViewInject(R.id.add_user_zfb_ln)
	LinearLayout zfbLayout;

	// 记录主界面的context
	Context context5 = null;

	// 提交银行卡信息
	final void submitBankCard(String cardId, String bankName,
			String bankOfDeposit) {

		// Offline, it shows the error message and sends nothing. Otherwise it POSTs the card
		// number, bank name and branch name as body fields to the "MyBankCard" URL, and
		// AddCardCallBack handles the reply.
		if (!NetworkUtils.isNetworkAvailable(context5)) {
			this.showMessage(YjmErrorCode.InError);
		} else {
			RequestParams params = new RequestParams();
			params.addBodyParameter("cardId", cardId);
			params.addBodyParameter("bankName", bankName);
			params.addBodyParameter("bankOfDeposit", bankOfDeposit);

			HttpUtils portHttpUtils = NetworkUtils.createCookieHttpUtils(context5);
			portHttpUtils.send(HttpRequest.HttpMethod.POST,
					StaticAllURL.GetURL(context5, "MyBankCard"), params,
					new AddCardCallBack(this));
		}

	}

	// 绑定支付宝
	final void updateUserName(String userName) {
		// Offline, it shows a short toast. Otherwise it sends a PUT with the account name as the
		// "userName" body field, and AddCardSuccessCallBack handles the reply.
		if (!NetworkUtils.isNetworkAvailable(context5)) {
			Toast.makeText(context5, "", Toast.LENGTH_SHORT).show();
		} else {

			RequestParams params = new RequestParams();
			params.addBodyParameter("userName", userName);

			HttpUtils httpUtils = NetworkUtils.createCookieHttpUtils(context5);
			// 拼接链接
			String url = StaticAllURL.GetURL(context5, "");

			httpUtils.send(HttpRequest.HttpMethod.PUT, url, params,
					new AddCardSuccessCallBack(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_add_user_card);

		// 主界面的context
		context5 = SettingAddUserCard.this;

		// Must run before the lines below, which use the injected view fields.
		ViewUtils.inject(this);

		cardTab.setOnClickListener(new CardTypeTabListener(this));
		zfbTab.setOnClickListener(new CardTypeTabListener(this));
		// Runs the tab listener once, so the card tab's state is applied before the user touches
		// anything.
		cardTab.performClick();
		Userprofile userprofile = (Userprofile) ConfigStore.getObject(
				getApplication(), "Userprofile");
		// The real name fills both name fields only when the cached profile exists, has data and
		// is marked verified. Every other case shows a toast instead.
		if (userprofile != null) {
			if (userprofile.getData() != null) {
				if (userprofile.getData().isRealnameVerified()) {
					realNameText.setText(userprofile.getData().getRealname());
					zfbNameText.setText(userprofile.getData().getRealname());
				} else {
					Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
		}

		// 提交银行卡
		bankButton.setOnClickListener(new BankCardClickListener(this));

		// 关联支付宝
		zfbButton.setOnClickListener(new AlipayClickListener(this));

		// CardNumberWatcher gets every edit made to the card number field.
		cardNumberInput.addTextChangedListener(new CardNumberWatcher(this));

	}

}
