/*
 * Security settings screen whose rows lead to phone verification, the trade-password flow,
 * pay-password reset, the bank-card screen and a gesture-password switch. Setting a trade password
 * uses two dialogs built by showPayPasswordDialog, a first entry and a confirmation, whose OK goes
 * to PasswordConfirmListener2. Changing the password or toggling the switch first opens the verify
 * dialog, whose OK goes to PasswordConfirmListener3. checkPayPassword and setPayPassword post to
 * server URLs and hand replies to GestureVerifyCallback and SetPasswordCallBack. The
 * package-private dialog and password-view fields hold the latest instances, within reach of those
 * listener classes.
 */
package com.example.android_zb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.NewView.SettingUserCard;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.utils.ClickThrottle;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.utils.PersistentCookieStore;
import com.example.android_zb.utils.PhoneVerifyDialog;
import com.jungly.gridpasswordview.GridPasswordView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zb.lixian.gesturepasswordlibraray.storage.PreferenceStore;

import java.util.Timer;
import java.util.TimerTask;

public class SecurityActivity extends BaseActivity implements View.OnClickListener
{
	@ViewInject(R.id.security_change_paypassword_container)
	private ViewGroup payPasswordContainer;//支付密码容器

	@ViewInject(R.id.security_change_password_container)
	ViewGroup changePasswordContainer;//修改密码容器

	@ViewInject(R.id.security_change_my_icrad)
	private ViewGroup cardContainer;//我的银行卡容器
	
	@ViewInject(R.id.account_authentication_container)
	private RelativeLayout authenticationContainer;

	@ViewInject(R.id.security_change_password_container_text)
	TextView payPasswordText;
	
	@ViewInject(R.id.check_number_text)
	private TextView checkNumberText;

	@ViewInject(R.id.security_switch)
	Switch securitySwitch;//手势密码开关


	/**
	 * Password view of the latest set or confirm dialog; each showPayPasswordDialog call replaces
	 * it, so only the newest dialog's view is held.
	 */
	GridPasswordView payPasswordView;
	AlertDialog payDialog;//设置交易密码的对话框 

	AlertDialog payConfirmDialog;//重复输入交易密码的对话框

	/**
	 * Password view of the latest verify dialog, replaced by each showVerifyDialog call.
	 */
	GridPasswordView verifyPasswordView;
	AlertDialog verifyDialog;//验证旧密码的对话框

	/**
	 * Set in onCreate from the "SetPayPassword" extra; otherwise it stays false.
	 */
	boolean fromSetPayPassword=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_security);
		ViewUtils.inject(this);
		
		// Both labels depend on the stored profile; a missing profile or profile data leaves the
		// layout's default texts.
		Userprofile up=(Userprofile) ConfigStore.getObject(getApplication(), "Userprofile");
		if (up!=null&&up.getData()!=null&&up.getData().isPaypassword()) 
		{
			payPasswordText.setText("修改支付密码");
		}
		
		if (up!=null&&up.getData()!=null&&up.getData().isMobilePhoneVerified()) 
		{
			checkNumberText.setText("已验证");
		}
		
		// Only this row is null-checked; the other injected views must exist, or
		// setOnClickListener throws.
		if (authenticationContainer!=null) 
		{
			authenticationContainer.setOnClickListener(this);
		}
		changePasswordContainer.setOnClickListener(this);
		cardContainer.setOnClickListener(this);
		payPasswordContainer.setOnClickListener(this);
		securitySwitch.setOnClickListener(this);
		// The switch shows the stored gesture-password flag, false when none is stored; because it
		// uses a click listener, the setChecked calls here and in onClick do not trigger onClick.
		securitySwitch.setChecked(PreferenceStore.getBoolean(SecurityActivity.this, "CheckGesturePassword", false));
		
		Intent intent=getIntent();
		// When started with SetPayPassword true, the trade-password row is clicked in code, so the
		// same throttle and real-name checks apply as for a user tap.
		if (intent.getBooleanExtra("SetPayPassword", false)) 
		{
			fromSetPayPassword = intent.getBooleanExtra("SetPayPassword", false);
			changePasswordContainer.performClick();//点设置交易密码
		}
	}

	/**
	 * 显示输入密码的AlertDialog
	 * @param context
	 * @param step 第一次设置还是第二次确认
	 * @param password 第一次输入的密码
	 */
	void showPayPasswordDialog(final Context context,String password,boolean step)//点击“交易密码设置”，后续
	{
		// One layout serves both steps: step true is the first entry with an empty password, and
		// step false is the confirmation, which passes the first entry on to
		// PasswordConfirmListener2.
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		View view=View.inflate(context, R.layout.my_settting_show_paypassword_dialog, null);
		payPasswordView = (GridPasswordView) view.findViewById(R.id.my_settting_show_paypassword_gpv_customUi);
		TextView tv=(TextView) view.findViewById(R.id.my_setting_paypassword_title);
		
		if (!step) 
		{
			tv.setText("请再次输入");
		}

		Switch s=(Switch) view.findViewById(R.id.my_settting_show_paypassword_psw_visibility_switcher);
		s.setOnCheckedChangeListener(new SecurityCheckedListener(SecurityActivity.this));

		Button ok=(Button) view.findViewById(R.id.mysetting_show_paypassword_dialog_ok);
		Button cancel=(Button) view.findViewById(R.id.mysetting_show_paypassword_dialog_cancel);

		cancel.setOnClickListener(new SecurityDialogClickListener(this,step));

		ok.setOnClickListener(new PasswordConfirmListener2(SecurityActivity.this,step,password));

		// Each step keeps its own field so its dialog stays reachable after the other opens;
		// setCancelable(false) means Back and outside taps do not close it.
		if (step) 
		{
			payDialog=builder.create();
			payDialog.setCancelable(false);
			payDialog.setView(view, 0, 0, 0, 0);
			payDialog.show();
		}
		else 
		{
			payConfirmDialog = builder.create();
			payConfirmDialog.setCancelable(false);
			payConfirmDialog.setView(view, 0, 0, 0, 0);
			payConfirmDialog.show();
		}

		// ShowKeyboardTask2 runs 200 ms later on a Timer thread, after show() has been called.
		scheduleOnce(new ShowKeyboardTask2(SecurityActivity.this), 200);

	}

	/** Runs task once after delay on a Timer thread that ends after the run. */
	static void scheduleOnce(final TimerTask task, long delay)
	{
		final Timer t=new Timer();
		t.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					// Cancelling in finally ends the Timer thread even if the task throws; each
					// call makes its own Timer, so scheduled tasks never share one.
					t.cancel();
				}
			}
		}, delay);
	}


	/**
	 * 显示验证旧密码的对话框
	 * @param context
	 * @param isChangingPassword 是否是修改支付密码还是开关手势密码
	 * @param needCloseGesturePassword 是否需要关闭手势密码
	 */
	private void showVerifyDialog(final Context context,boolean isChangingPassword,boolean needCloseGesturePassword)
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		View view=View.inflate(context, R.layout.my_settting_show_paypassword_dialog, null);
		verifyPasswordView = (GridPasswordView) view.findViewById(R.id.my_settting_show_paypassword_gpv_customUi);
		TextView tv=(TextView) view.findViewById(R.id.my_setting_paypassword_title);
		// isChangingPassword only picks the title; both flags go unchanged to
		// PasswordConfirmListener3.
		if (isChangingPassword) 
		{
			tv.setText("请输入旧密码以验证身份");
		}
		else 
		{
			tv.setText("请输入密码以验证身份");
		}

		Switch s=(Switch) view.findViewById(R.id.my_settting_show_paypassword_psw_visibility_switcher);
		s.setOnCheckedChangeListener(new CheckedChangeListener2(SecurityActivity.this));

		Button ok=(Button) view.findViewById(R.id.mysetting_show_paypassword_dialog_ok);
		Button cancel=(Button) view.findViewById(R.id.mysetting_show_paypassword_dialog_cancel);
		cancel.setOnClickListener(new  DismissClickListener(this));
		ok.setOnClickListener(new PasswordConfirmListener3(SecurityActivity.this, isChangingPassword, needCloseGesturePassword));

		verifyDialog=builder.create();
		verifyDialog.setCancelable(false);
		verifyDialog.setView(view, 0, 0, 0, 0);
		verifyDialog.show();


		scheduleOnce(new ShowKeyboardDelayTask (SecurityActivity.this), 200);
	}


	/**
	 * 验证旧密码
	 * @param payPassword
	 */
	void checkPayPassword(final String payPassword,final boolean toChangePayPassword,final boolean needCloseGesturePassword)


	{
		// With no network only "没有网络" is shown, and no request or callback follows.
		if (NetworkUtils.isNetworkAvailable(this)) 
		{
			String URL=StaticAllURL.GetURL(getApplication(), "PaypasswordCheck");
			RequestParams params=new RequestParams();
			params.addBodyParameter("payPassword", payPassword);

			// 10-second timeout; the static StaticURLandName.cookieStore is reused when set so
			// this request carries the same cookies as other requests, otherwise a new
			// PersistentCookieStore is built.
			HttpUtils hu=new HttpUtils(10000);
			hu.configCurrentHttpCacheExpiry(10);
			if (StaticURLandName.cookieStore!=null) 
			{
				hu.configCookieStore(StaticURLandName.cookieStore);
			}
			else 
			{
				hu.configCookieStore(new PersistentCookieStore(this));
			}
			
			// Both flags travel with the request to GestureVerifyCallback, which handles the
			// reply.
			hu.send(HttpMethod.POST, URL, params,
					new GestureVerifyCallback(SecurityActivity.this, toChangePayPassword, needCloseGesturePassword));

		}
		else 
		{
			showMessage("没有网络");
		}
	}


	/**
	 * 设置交易密码
	 * @param payPassword
	 */
	final void setPayPassword(String payPassword)
	{
		// Sends the new password with the same timeout and cookie rules as checkPayPassword;
		// SetPasswordCallBack handles the reply.
		if (NetworkUtils.isNetworkAvailable(SecurityActivity.this) ) 
		{
			String URL=StaticAllURL.GetURL(getApplication(),"PayPassword");
			RequestParams params=new RequestParams();
			params.addBodyParameter("payPassword", payPassword);

			HttpUtils hu=new HttpUtils(10000);
			hu.configCurrentHttpCacheExpiry(10);
			if (StaticURLandName.cookieStore!=null) 
			{
				hu.configCookieStore(StaticURLandName.cookieStore);
			}
			else 
			{
				hu.configCookieStore(new PersistentCookieStore(this));
			}
			hu.send(HttpMethod.POST, URL, params,
					new SetPasswordCallBack(SecurityActivity.this));
		}
		else 
		{
			showMessage("没有网络");
		}
	}



	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.account_authentication_container:
				{
					PhoneVerifyDialog.checkLoginVerification(this);
				}
				break;
			case R.id.security_change_password_container://点击设置或修改交易密码
			{
				// A tap that passes the throttle disables this row while the old password is
				// checked; the verify dialog's cancel and the check's reply enable it again.
				if (ClickThrottle.isRepeatTap5s()) 
				{
					Toast.makeText(SecurityActivity.this, "点击太快了", Toast.LENGTH_SHORT).show();
				}
				else 
				{
					Userprofile up=(Userprofile) ConfigStore.getObject(getApplication(), "Userprofile");
					// A missing profile or profile data counts as unverified. Without real-name
					// verification, the user is sent to CheckUsernameActivity instead.
					if (up==null||up.getData()==null||!up.getData().isRealnameVerified())//没有实名认证
					{
						Toast.makeText(this, "请进行实名认证", Toast.LENGTH_SHORT).show();
						Intent i=new Intent(this,CheckUsernameActivity.class); //进行实名认证 
						i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(i);
					}
					else 
					{
						// A user who already has a trade password must pass the verify dialog,
						// with isChangingPassword true, before changing it.
						if (up.getData().isPaypassword()) //进行改交易密码的操作 
						{
							changePasswordContainer.setClickable(false);
							showVerifyDialog(this,true,false);
						}
						else //进行设置交易密码
						{
							// No trade password yet: the first-entry dialog opens with an empty
							// previous password.
							showPayPasswordDialog(this,"",true);//第一次输入
						}
					}
				}
			}
			break;
			case R.id.security_change_paypassword_container://点击修改支付密码
			{
				// The stored profile's phone number, if any, is passed to
				// ResetPasswordActivity with changePayPassword set to true.
				Userprofile up=(Userprofile) ConfigStore.getObject(getApplication(), "Userprofile");

				Intent i=new Intent(this, ResetPasswordActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				Bundle bundle=new Bundle();
				bundle.putBoolean("changePayPassword", true);
				bundle.putString("phoneNumber", up!=null&&up.getData()!=null?up.getData().getMobilePhoneNumber():null);
				i.putExtras(bundle);
				startActivity(i);
			}
			break;
			case R.id.security_change_my_icrad:
			{
				Intent intent=new Intent(SecurityActivity.this, SettingUserCard.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
			break;
			case R.id.security_switch://点击开关手势密码
			{
				// A Switch toggles itself before onClick runs, so isChecked() here is already the
				// new state; a too-fast tap is undone right away.
				if (ClickThrottle.isRapidTap()) 
				{
					Toast.makeText(SecurityActivity.this, "点击太快了", Toast.LENGTH_SHORT).show();
					if (securitySwitch.isChecked()) 
					{
						securitySwitch.setChecked(false);
					}
					else 
					{
						securitySwitch.setChecked(true);
					}
				}
				else 
				{
					// Either way the switch goes back to its state before the tap and the verify
					// dialog opens; checked after the tap means needCloseGesturePassword is true.
					if(securitySwitch.isChecked())//checked为true时关闭手势密码//改变状态之前做一个验证的操作 
					{
						securitySwitch.setChecked(false);
						showVerifyDialog(this,false,true);//验证密码后，需要关闭手势密码
					} 
					else 
					{
						securitySwitch.setChecked(true);
						showVerifyDialog(this,false,false);//验证密码后，不需要关闭手势密码
					}
				}
			}
			break;
			default:
				break;
		}
	}

}
