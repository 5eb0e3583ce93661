/*
 * Registers a new account. The submit button first requires the agreement box to be checked.
 * submitRegistration then validates the form, and signUp posts it to the "Signup" URL with a
 * RegisterCallback. Two eye icons switch each password field between masked and plain text, with
 * one boolean per field holding the current state. The agreement links open AgreementActivity with
 * an id read from string resources, and loadUserProfile separately fetches the profile with a GET
 * that carries cookies.
 */
package com.example.android_zb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.utils.PersistentCookieStore;
import com.example.android_zb.utils.ValidateUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.apache.http.impl.client.DefaultHttpClient;

public class NewUserMainActivity extends BaseActivity implements OnClickListener {

	//手机号码
	@ViewInject(R.id.new_user_phoneNumber)
	private EditText phoneNumberInput = null;
	
	//投资咨询协议
	@ViewInject(R.id.YJM_Investment_consultation)
	private TextView investmentConsultationLink = null;
	//协议复选框
	@ViewInject(R.id.new_user_Checkbox)
	private CheckBox agreementCheckBox = null;
	//软件使用协议
	@ViewInject(R.id.YJM_Software_use_protocol)
	private TextView softwareUseProtocolLink = null;

	//姓名
	@ViewInject(R.id.new_user_username)
	private EditText usernameInput = null;
	//密码
	@ViewInject(R.id.new_user_password)
	private EditText passwordInput = null;
	//重复密码
	@ViewInject(R.id.new_user_repassword)
	private EditText repasswordInput = null;
	//邀请码
	@ViewInject(R.id.new_user_yaoqing)
	private EditText inviteCodeInput;
	
	//注册
	@ViewInject(R.id.new_user_bt_login)
	private Button loginButton = null;

	@ViewInject(R.id.new_user_login_progress)
	ProgressBar loginProgress = null;

	@ViewInject(R.id.new_user_password_eye)
	private ImageView passwordEyeButton = null;
	/**
	 * Tracks whether the password field shows plain text; onClick flips it together with the icon
	 * and input type, and onCreate reads it to pick the starting icon.
	 */
	private boolean passwordVisible = false;

	@ViewInject(R.id.new_user_repassword_eye)
	private ImageView repasswordEyeButton = null;
	/**
	 * Same role as passwordVisible, for the repeat-password field.
	 */
	private boolean repasswordVisible = false;

	private Handler handler = new NewUserHandler(this);

	private void submitRegistration() {
		// Every field except the invite code must be non-blank after trimming, the phone must pass
		// isMobileNumber and the passwords must match; e.g. "abc" against "abc " passes because
		// both sides are trimmed first.
		if(!TextUtils.isEmpty(phoneNumberInput.getText().toString().trim()) 
				&& !TextUtils.isEmpty(usernameInput.getText().toString().trim()) 
				&& !TextUtils.isEmpty(passwordInput.getText().toString().trim()) 
				&& !TextUtils.isEmpty(repasswordInput.getText().toString().trim()) 
				&& ValidateUtils.isMobileNumber(phoneNumberInput.getText().toString().trim()) 
				&& passwordInput.getText().toString().trim().equals(repasswordInput.getText().toString().trim()))
				{
			// Arguments go in the order phone, username, password, repeated password; signUp names
			// its parameters differently, so see there for which value lands in which body field.
			signUp(phoneNumberInput.getText().toString().trim(), usernameInput.getText().toString().trim(), passwordInput.getText().toString().trim(),repasswordInput.getText().toString().trim());
			// The spinner is shown only when the network is up, the same test signUp uses to
			// decide whether to send, so an offline attempt shows the error message without a
			// spinner.
			if (NetworkUtils.isNetworkAvailable(this)) {
				loginProgress.setVisibility(View.VISIBLE);
			}
		} else {
			new AlertDialog.Builder(NewUserMainActivity.this).setTitle("注册失败")
					.setMessage("请校验信息如：手机号码，确认密码是否跟登录密码相同").setPositiveButton("确定", null)
					.setCancelable(false).show();

		}
	}

	/**
	 * Positionally the second argument is the username and the third the password, as
	 * submitRegistration passes them, so "username" gets the second and "password" the third;
	 * inside this method repasswordInput is the String parameter, which hides the EditText field
	 * of the same name.
	 */
	private void signUp(String phoneNumber, String passWord, String repasswordInput,String userName) {
		// 检查网络情况
		if (!NetworkUtils.isNetworkAvailable(this))
		{
			showMessage(YjmErrorCode.InError);
		} else {
			

			RequestParams params = new RequestParams();
			params.addBodyParameter("phone", phoneNumber);
			params.addBodyParameter("password", repasswordInput);
			params.addBodyParameter("username", passWord);
			// Both branches add the key, so the body always has inviteCode, as an empty value when
			// nothing was typed.
			if(inviteCodeInput.getText().toString().isEmpty())
			{
				params.addBodyParameter("inviteCode", "");
			}else
			{
				params.addBodyParameter("inviteCode", inviteCodeInput.getText().toString());
			}

			HttpUtils http = new HttpUtils(10 * 1000);
			http.configCurrentHttpCacheExpiry(10);
			// The client behind HttpUtils is handed to RegisterCallback together with the phone
			// number, so the callback works with the same client that made this request.
			DefaultHttpClient httpClient = (DefaultHttpClient) http
					.getHttpClient();

			http.send(HttpMethod.POST,
					StaticAllURL.GetURL(getApplication(), "Signup"),
					params, new RegisterCallback(this, phoneNumber, httpClient));
		}
	}

	// 获取用户信息
	public void loadUserProfile(Context context) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT).show();
		} else {

			RequestParams params = new RequestParams();

			HttpUtils http = new HttpUtils(10 * 1000);
			http.configCurrentHttpCacheExpiry(10);
			// Reuses the shared cookie store when one is set, otherwise builds a
			// PersistentCookieStore for the given context, so the GET carries whatever cookies
			// that store holds.
			if (StaticURLandName.cookieStore != null) {
				http.configCookieStore(StaticURLandName.cookieStore);
			} else {
				http.configCookieStore(new PersistentCookieStore(context));
			}

			http.send(HttpMethod.GET,
					StaticAllURL.GetURL(context,
							"UserProfile"), params,
					new UserProfileCallback(this, context));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_user_password_eye:
			if (passwordVisible) {
				passwordEyeButton.setImageDrawable(getResources().getDrawable(
						R.drawable.newuser_eye_push));
				passwordVisible = false;
				// 0x81 is TYPE_CLASS_TEXT (0x1) | TYPE_TEXT_VARIATION_PASSWORD (0x80), which masks
				// the text again.
				passwordInput.setInputType(0x81);
			} else {
				passwordEyeButton.setImageDrawable(getResources().getDrawable(
						R.drawable.newuser_eye_pop));
				passwordVisible = true;
				// 0x91 is TYPE_CLASS_TEXT (0x1) | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (0x90), which
				// shows the text in plain form.
				passwordInput.setInputType(0x91);
			}
			break;
		case R.id.new_user_repassword_eye:
			if (repasswordVisible) {
				repasswordEyeButton
						.setImageDrawable(getResources().getDrawable(
								R.drawable.newuser_eye_push));
				repasswordVisible = false;
				repasswordInput.setInputType(0x81);
			} else {
				repasswordEyeButton
						.setImageDrawable(getResources().getDrawable(
								R.drawable.newuser_eye_pop));
				repasswordVisible = true;
				repasswordInput.setInputType(0x91);
			}
			break;
		case R.id.new_user_bt_login:
			// Unchecked, a toast is shown and submitRegistration is never reached.
			if (!agreementCheckBox.isChecked()) {
				Toast.makeText(NewUserMainActivity.this, "协议未选择", Toast.LENGTH_SHORT).show();
				return;
			}
			submitRegistration();
			break;
		case R.id.YJM_Investment_consultation:// 投资咨询协议
			Intent mIntent = new Intent(NewUserMainActivity.this,
					AgreementActivity.class);
			// REORDER_TO_FRONT moves an AgreementActivity already in the task to the front instead
			// of stacking a new one.
			mIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			Bundle mBundle = new Bundle();
			mBundle.putString(
					"agreementId",
					getString(R.string.agreement_YJM_Investment_consultation_id));
			mIntent.putExtras(mBundle);
			startActivity(mIntent);
			break;
		case R.id.YJM_Software_use_protocol:// 软件使用协议
			mIntent = new Intent(NewUserMainActivity.this,
					AgreementActivity.class);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			mBundle = new Bundle();
			mBundle.putString(
					"agreementId",
					getString(R.string.agreement_yjm_software_use_protocol_id));
			mIntent.putExtras(mBundle);
			startActivity(mIntent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_user_activity_main);
		// Injection fills the annotated fields from the layout just set, so it must follow
		// setContentView and precede the listener setup below.
		ViewUtils.inject(this);

		loginButton.setOnClickListener(this);
		softwareUseProtocolLink.setOnClickListener(this);
		investmentConsultationLink.setOnClickListener(this);

		passwordEyeButton.setOnClickListener(this);
		repasswordEyeButton.setOnClickListener(this);

		// Both flags start false, so each eye first shows the push drawable, the icon onClick
		// pairs with the masked state.
		if (passwordVisible) {
			passwordEyeButton.setImageDrawable(getResources().getDrawable(
					R.drawable.newuser_eye_pop));
		} else {
			passwordEyeButton.setImageDrawable(getResources().getDrawable(
					R.drawable.newuser_eye_push));
		}
		if (repasswordVisible) {
			repasswordEyeButton.setImageDrawable(getResources().getDrawable(
					R.drawable.newuser_eye_pop));
		} else {
			repasswordEyeButton.setImageDrawable(getResources().getDrawable(
					R.drawable.newuser_eye_push));
		}
	}

}
