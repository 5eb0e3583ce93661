/*
 * Resets a password by SMS code. The send button checks the phone number, starts a countdown on
 * itself and requests a code from the "ResetPasswordRequest" URL with the number appended. The OK
 * button checks the number and that both new passwords match, then submitReset checks that the
 * fields are filled, and resetPassword sends the code and new password as a PUT to
 * "ResetPassword". Eye icons toggle each password field between masked and plain text. Started
 * with changePayPassword=true, the phone field is pre-filled from the intent and locked.
 */
package com.example.android_zb;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.myview.CountdownButton;
import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.utils.ValidateUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ResetPasswordActivity extends BaseActivity implements OnClickListener {

	//手机号码
	@ViewInject(R.id.reset_password_phoneNumber)
	private EditText phoneNumberInput = null;
	//验证码
	@ViewInject(R.id.reset_password_identifying_code)
	private EditText identifyingCodeInput = null;
	//发送验证码
	@ViewInject(R.id.reset_password_sendButton)
	private TextView sendCodeButton = null;
	//新密码
	@ViewInject(R.id.reset_password_reset_password)
	private EditText newPasswordInput = null;
	//新密码-新密码
	@ViewInject(R.id.reset_password_reset_password_check)
	private EditText confirmPasswordInput;
	//确定
	@ViewInject(R.id.reset_password_ok)
	private TextView okButton = null;


	//新密码view
	@ViewInject(R.id.reset_password_reset_password_eye)
	private ImageView passwordEyeButton = null;
	/**
	 * Tracks whether the new-password field shows plain text; onClick flips it and onCreate uses
	 * it for the starting icon; confirmPasswordVisible does the same for the confirm field.
	 */
	private boolean passwordVisible = false;

	@ViewInject(R.id.reset_password_reset_password_check_eye)
	private ImageView confirmPasswordEyeButton;
    private boolean confirmPasswordVisible = false;

    @ViewInject(R.id.reset_password_login_progress)
	ProgressBar loginProgress = null;

	private Handler handler = new ResetPasswordHandler(this);

	
	/**
	 * 开始验证码倒计时，并发出验证请求
	 */
	private void startCodeCountdown(TextView sendCodeButton2, String phoneNumber) {
		// 检查网络情况

		if (!NetworkUtils.isNetworkAvailable(this)) {
			showMessage("没有网络");
		} else {
				// The countdown starts as the request goes out, before any reply arrives, with the
				// two color resources given to CountdownButton.
				CountdownButton cb = new CountdownButton(
						sendCodeButton2, R.color.mybackground,
						R.color.agreementcolor);
				cb.start();

				HttpUtils http = new HttpUtils(10 * 1000);
				http.configCurrentHttpCacheExpiry(10);
				// The phone number is appended straight to the base URL rather than sent as a
				// parameter, and no params object is passed.
				http.send(HttpMethod.GET,
						StaticAllURL.GetURL(getApplication(), "ResetPasswordRequest")+phoneNumber, null,
						new SmsSendCallback(this));
			

		}
	}

	private void resetPassword(String phoneNumber, String code, String passWord) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showMessage("没有网络");
		} else {
			// The body carries only the code and the new password; ResetPasswordCallback handles
			// the reply.
			RequestParams params = new RequestParams();
			params.addBodyParameter("code", code);
			params.addBodyParameter("password", passWord);

			HttpUtils http = new HttpUtils(10 * 1000);
			http.configCurrentHttpCacheExpiry(10);
			http.send(HttpMethod.PUT,
					StaticAllURL.GetURL(getApplication(),
							"ResetPassword"), params,
					new ResetPasswordCallback(this));

		}
	}

	private void submitReset(String phoneNumber) {
		// The confirm field is not checked here because onClick already compared it with the new
		// password; this test still catches both being blank, e.g. "" equals "" passes onClick but
		// fails here.
		if (!TextUtils.isEmpty(phoneNumberInput.getText().toString().trim())
				&& !TextUtils.isEmpty(identifyingCodeInput.getText().toString().trim())
				&& !TextUtils.isEmpty(newPasswordInput.getText().toString().trim())) {
			resetPassword(phoneNumberInput.getText().toString().trim(),identifyingCodeInput.getText().toString().trim(), newPasswordInput.getText().toString().trim());
			// The spinner appears only when the network is up, matching resetPassword's own test.
			if (NetworkUtils.isNetworkAvailable(this)) {
				loginProgress.setVisibility(View.VISIBLE);
			}
		} else {
			new AlertDialog.Builder(ResetPasswordActivity.this)
					.setTitle("注册失败").setMessage("请填写信息")
					.setPositiveButton("确定", null).setCancelable(false).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_password_sendButton:
			// Only a number that passes isMobileNumber starts the countdown and the request;
			// otherwise just a toast is shown.
			if (!ValidateUtils.isMobileNumber(phoneNumberInput.getText().toString().trim())) 
			{
				Toast.makeText(ResetPasswordActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			}else {
				startCodeCountdown(
						sendCodeButton, phoneNumberInput.getText().toString().trim());
			}
			
			break;

		case R.id.reset_password_reset_password_eye:
			if (passwordVisible) {
				passwordEyeButton.setImageDrawable(getResources().getDrawable(
						R.drawable.newuser_eye_push));
				passwordVisible = false;
				// 0x81 masks the text again: TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD.
				newPasswordInput.setInputType(0x81);
			} else {
				passwordEyeButton.setImageDrawable(getResources().getDrawable(
						R.drawable.newuser_eye_pop));
				passwordVisible = true;
				// 0x91 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD.
				newPasswordInput.setInputType(0x91);
			}
			break;

		case R.id.reset_password_reset_password_check_eye:
			if (confirmPasswordVisible) {
				confirmPasswordEyeButton.setImageDrawable(getResources().getDrawable(
						R.drawable.newuser_eye_push));
				confirmPasswordVisible = false;
				confirmPasswordInput.setInputType(0x81);
			} else {
				confirmPasswordEyeButton.setImageDrawable(getResources().getDrawable(
						R.drawable.newuser_eye_pop));
				confirmPasswordVisible = true;
				confirmPasswordInput.setInputType(0x91);
			}
			break;
		case R.id.reset_password_ok:
			// Checks run as phone format, then equality of the two trimmed passwords, then
			// submitReset's empty-field test; the first failure shows its message and stops.
			if (!ValidateUtils.isMobileNumber(phoneNumberInput.getText().toString().trim())) 
			{
				Toast.makeText(ResetPasswordActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			}else {
				if(!confirmPasswordInput.getText().toString().trim().equals(newPasswordInput.getText().toString().trim()))
				{
					Toast.makeText(ResetPasswordActivity.this, "请确认再次输入密码与输入密码相同", Toast.LENGTH_SHORT).show();
				}else {

					if (!ValidateUtils.isMobileNumber(phoneNumberInput.getText().toString().trim())) 
					{
						Toast.makeText(ResetPasswordActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
					}else {
						submitReset(phoneNumberInput.getText().toString().trim());
					}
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
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reset_password_activity_main);
		// Must follow setContentView so the annotated views exist, and precede the listener setup
		// that uses them.
		ViewUtils.inject(this);

		sendCodeButton.setOnClickListener(this);
		okButton.setOnClickListener(this);

		passwordEyeButton.setOnClickListener(this);
		confirmPasswordEyeButton.setOnClickListener(this);

		if (passwordVisible) {
			passwordEyeButton.setImageDrawable(getResources()
					.getDrawable(R.drawable.newuser_eye_pop));
		} else {
			passwordEyeButton.setImageDrawable(getResources().getDrawable(
					R.drawable.newuser_eye_push));
		}
		if (confirmPasswordVisible) {
			confirmPasswordEyeButton.setImageDrawable(getResources().getDrawable(
					R.drawable.newuser_eye_pop));
		} else {
			confirmPasswordEyeButton.setImageDrawable(getResources().getDrawable(
					R.drawable.newuser_eye_push));
		}

		Intent intent = getIntent();
		boolean isChange = intent.getBooleanExtra("changePayPassword", false);
		// A missing phoneNumber extra yields null, which leaves the field empty; TYPE_NULL then
		// blocks keyboard entry so the pre-filled number is kept.
		if (isChange) 
		{
			String phoneNumber = intent.getStringExtra("phoneNumber");
			phoneNumberInput.setText(phoneNumber);
			phoneNumberInput.setInputType(InputType.TYPE_NULL );
		}
	}

}
