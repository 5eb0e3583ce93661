/*
 * Logs in with username and password. The login button runs attemptLogin, which checks both
 * fields, shows the spinner and hands off to login. login posts to the "Login" URL with a
 * PolyraisedLoginCallback. When the starting intent carries Binding=true, the screen shows a
 * binding layout and a close button and hides the normal login controls. The account-login link
 * replaces this screen with LoginMainActivity.
 */
package com.example.android_zb;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.utils.NetworkUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

public class PolyraisedLoginMainActivity extends BaseActivity implements OnClickListener {

	// 登录用户名
	@ViewInject(R.id.polyraised_et_login_username)
	private EditText usernameInput = null;
	// 登录密码
	@ViewInject(R.id.polyraised_et_login_password)
	private EditText passwordInput = null;
	// 关闭
	private TextView closeButton = null;
	// 绑定手机
	private LinearLayout bindingLayout = null;
	// 帐号登录
	private TextView byjmubLoginLink = null;
	// 一键绑定，登录
	private TextView loginButton = null;

	@ViewInject(R.id.polyraised_login_progress)
	ProgressBar loginProgress = null;

	Handler handler = new PolyraisedLoginHandler(this);

	/**
	 * 尝试登录
	 */
	private void attemptLogin() {
		if (!TextUtils.isEmpty(usernameInput.getText().toString().trim())
				&& !TextUtils
						.isEmpty(passwordInput.getText().toString().trim())) {
			// The spinner is shown before login runs; login hides it again when the network is
			// down, so an offline attempt does not leave it spinning.
			loginProgress.setVisibility(View.VISIBLE);
			login(usernameInput.getText().toString().trim(),
					passwordInput.getText().toString().trim());
		} else {
			new AlertDialog.Builder(PolyraisedLoginMainActivity.this)
			.setTitle("登陆").setMessage("请填写信息")
			.setPositiveButton("确定", null).setCancelable(false).show();
		}
	}

	/**
	 * 登录
	 */
	private void login(String username, String password) {

		// 检查网络情况

		if (!NetworkUtils.isNetworkAvailable(this)) {
			loginProgress.setVisibility(View.GONE);
			showMessage("没有网络");
		} else {
			// A pooled Message is taken here and given to the callback along with this activity.
			Message msg = Message.obtain();

			RequestParams params = new RequestParams();
			params.addBodyParameter("username", username);
			params.addBodyParameter("password", password);

			HttpUtils http = new HttpUtils(10 * 1000);
			http.configCurrentHttpCacheExpiry(10);
			http.send(
					HttpMethod.POST,
					StaticAllURL.GetURL(getApplication(),
							"Login"),
					params, new PolyraisedLoginCallback(this, msg));

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 关闭
		case R.id.polyraised_close:
			finish();

			break;
		// 帐号登录
		case R.id.polyraised_tv_login_byjmub:
			Intent myintent = new Intent(PolyraisedLoginMainActivity.this,LoginMainActivity.class);
			// Starts LoginMainActivity, moving an existing instance to the front, and finishes
			// this screen so back does not return to it.
			myintent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(myintent);
			finish();

			break;
		// 一键绑定，登录按钮
		case R.id.polyraised_bt_login_login:

			attemptLogin();

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.polyraised_login_activity_main);

		// These four views carry no injection annotation, so they are looked up by hand; the
		// Binding branch below needs them before ViewUtils.inject runs.
		bindingLayout = (LinearLayout) findViewById(R.id.polyraised_ln_login_login_Binding);
		closeButton = (TextView) findViewById(R.id.polyraised_close);
		loginButton = (TextView) findViewById(R.id.polyraised_bt_login_login);
		byjmubLoginLink = (TextView) findViewById(R.id.polyraised_tv_login_byjmub);

		// 绑定登录界面
		if (getIntent().getBooleanExtra("Binding", false)) {

			bindingLayout.setVisibility(View.VISIBLE);
			closeButton.setVisibility(View.VISIBLE);
			// In binding mode the login button is removed from the layout (GONE), while the
			// account link only becomes INVISIBLE and keeps its space.
			loginButton.setVisibility(View.GONE);
			byjmubLoginLink.setVisibility(View.INVISIBLE);
		}

		// Fills the annotated username, password and progress fields; nothing earlier in onCreate
		// touches them, so running injection after the binding setup leaves no view unset.
		ViewUtils.inject(this);

		closeButton.setOnClickListener(this);
		byjmubLoginLink.setOnClickListener(this);
		loginButton.setOnClickListener(this);
	}
}
