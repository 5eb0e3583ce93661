/*
 * Shows the account balance and routes to offline recharge, online recharge or withdrawal.
 * onCreate injects the views, starts the balance request, whose reply goes to
 * BalanceResponseCallback, and wires the three buttons to onClick. onClick first sends the user to
 * real-name verification when the stored profile says it is missing. Withdrawal also reads the
 * amount shown in moneyText. A broadcast receiver for the balance action is registered once in
 * onStart and removed in onDestroy.
 */
package com.example.android_zb;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.myview.CustomDialog;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.NetworkUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 账户余额页面
 * 
 * @Function 账户余额页面
 * 
 */
public class MainAssetBalanceActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.main_asset_tx_button)
	LinearLayout withdrawButton;// 提现按钮

	@ViewInject(R.id.main_asset_money_button)
	private LinearLayout rechargeOfflineButton; // 充值的线下按钮

	@ViewInject(R.id.main_asset_money_button_online)
	private LinearLayout rechargeOnlineButton;// 充值的线上按钮

	@ViewInject(R.id.main_asset_money)
	TextView moneyText;// 显示余额的文本

	@ViewInject(R.id.tixian_text)
	TextView withdrawText;// 提现的文本

	CustomDialog loadingDialog;// 加载的框

	/**
	 * Created along with the activity, so the same instance is registered in onStart and
	 * unregistered in onDestroy.
	 */
	private BalanceBroadcastReceiver balanceReceiver = new BalanceBroadcastReceiver(
			this);

	/**
	 * Prevents a second registration, since onStart runs on every return to the foreground.
	 */
	private boolean receiverRegistered;

	/**
	 * 初始化加载对话框
	 * 
	 * @param context
	 * 
	 */
	private void showLoadingDialog(Context context) {
		if (context == null)
			return;

		// 初始化加载的提示框
		View view = View.inflate(context,
				R.layout.main_find_wait_dialog, null);

		// The dialog is built on the first call and reused afterwards; a view inflated on a later
		// call is not used.
		if (loadingDialog == null) {
			loadingDialog = new CustomDialog(context, 0, 0, view,
					R.style.dialog);
		}
		loadingDialog.setCancelable(true);
		loadingDialog.show();
	}

	/**
	 * 获取余额的接口
	 * 
	 * @param context
	 * 
	 */
	final void loadBalance(Context context) {
		// 加载
		showLoadingDialog(context);

		// The loading dialog is already showing by this point, so the no-network path has to
		// dismiss it itself.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			showMessage(YjmErrorCode.InError);
			if (loadingDialog != null)
				loadingDialog.dismiss();
			return;
		}
		Message msg = Message.obtain();

		RequestParams params = new RequestParams();

		// 设置登陆的cookie
		HttpUtils httpUtils = NetworkUtils.createCookieHttpUtils(context);

		httpUtils.send(HttpRequest.HttpMethod.GET,
				StaticAllURL.GetURL(getApplication(),
						"UserBalance"), // 余额的URL
				null, // Parama参数
				new BalanceResponseCallback(this)); // 请求结果回调函数，包含了结果

	}

	/**
	 * 点击的监听函数
	 * 
	 * @param view
	 * 
	 */
	@Override
	public void onClick(View view) {
		// 要判断是否提交对实名认证

		Userprofile profile = (Userprofile) ConfigStore.getObject(
				getApplication(), "Userprofile");

		// Only a stored profile that reports the user as unverified diverts the click; a missing
		// profile or missing data lets the click through as if the user were verified.
		if (profile == null || profile.getData() == null
				|| profile.getData().isRealnameVerified()) {// 用户没有实名信息的话，要引起完善实名
		} else {
			// 跳转至实名认证页面
			Toast.makeText(MainAssetBalanceActivity.this, "请进行实名认证",
					Toast.LENGTH_SHORT).show();

			Intent intent = new Intent(MainAssetBalanceActivity.this,
					CheckUsernameActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isFromFind", true);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			return;
		}

		switch (view.getId()) {
		case R.id.main_asset_money_button:// 转账
			// 跳转到线下转账
			Intent intent = new Intent(MainAssetBalanceActivity.this,
					MainAssetRechangeMoneyline.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			break;

		case R.id.main_asset_money_button_online:
			// 跳转到线上转账的界面
			intent = new Intent(MainAssetBalanceActivity.this,
					MainAssetRechangeMoneyOnline.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			break;

		case R.id.main_asset_tx_button:
			// 跳转到提现界面
			double money = Double
					.parseDouble(moneyText.getText().toString());
			if (money == 0) {
				Toast.makeText(MainAssetBalanceActivity.this, "余额为0，不能提现",
						Toast.LENGTH_SHORT).show();
				return;
			}

			// 跳转到提现页面
			intent = new Intent(MainAssetBalanceActivity.this,
					MainAssetRechangeMoneyTiXian.class);

			Bundle bundle = new Bundle();
			// The parsed balance reaches the withdrawal page under the key "mybalance".
			bundle.putDouble("mybalance", money);
			intent.putExtras(bundle);

			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);

			break;
		}
	}

	/**
	 * 开始执行的函数
	 * 
	 * @param savedInstanceState
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_asset_balance);
		// Injection must follow setContentView, or the @ViewInject fields stay null and the
		// listener calls below fail.
		ViewUtils.inject(this);

		// 加载可用余额
		loadBalance(MainAssetBalanceActivity.this);

		// 设置component的响应
		rechargeOfflineButton.setOnClickListener(this);
		rechargeOnlineButton.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);

	}

	/**
	 * 当activity不销毁的情况，再次打开的时候执行
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * 注册余额的广播监听
	 */
	@Override
	protected void onStart() {
		//activity可见的时候，监听account的广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.yjm.asset.blance");
		if (!receiverRegistered) {
			registerReceiver(balanceReceiver, filter);
			receiverRegistered = true;
		}

		super.onStart();
	}

	/**
	 * 监听的销毁
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the single registration made in onStart.
		unregisterReceiver(balanceReceiver);
	}
}
