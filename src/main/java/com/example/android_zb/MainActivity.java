/*
 * Hosts the home screen. onCreate registers push delivery and checks for an app update. When the
 * "LoginClose" flag is set, it verifies the stored login and then either loads the avatar or sends
 * the user to LoginMainActivity; it then installs HomeFragment into the content frame. The same
 * flag drives the other callbacks: Back goes to the login screen only when the flag is false,
 * onDestroy ends the process when it is true, and onRestart picks the tab from it. onStart and
 * onStop own a single-thread scheduler that rotates the first page's pictures while the activity
 * is visible.
 */
package com.example.android_zb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.find.FindPage;
import com.example.android_zb.find.HomeFragment;
import com.example.android_zb.find.NewFindPage;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.utils.PersistentCookieStore;
import com.example.android_zb.utils.PhoneVerifyDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 主界面
 * 
 * @Function 主页框架
 * 
 */
public class MainActivity extends BaseActivity implements Handler.Callback {
	private HomeFragment homeFragment;// 主页的fragment
	private ScheduledExecutorService scheduler;// 自动切换图片的定时器
	public static MainActivity instance = null;
	
	/**
	 * 开始 设置了主页的组件
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, otherwise Android
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		instance = this;

		// 设置推送的 activity
		PushService.setDefaultPushCallback(this, WaitActivity.class);
		// Pushes on the "public" channel open WaitActivity, the same target as the default
		// callback set just above.
		PushService.subscribe(this, "public", WaitActivity.class);

		// 将 installationId 和用户绑定
		AVInstallation.a().a(new InstallationSaveCallback(this));

		NetworkUtils.checkAppUpdate(this);

		// 判断是否是关闭
		if (ConfigStore.getBoolean(MainActivity.this, "LoginClose", false)) {
			PhoneVerifyDialog.checkLoginVerification(MainActivity.this);

			ConfigStore.putBoolean2(MainActivity.this, "findisok", false);

			// 判断是否手动登陆
			PersistentCookieStore cookieStore = new PersistentCookieStore(
					MainActivity.this);
			// Auto login counts as failed only when there is no in-memory cookie store and no
			// persisted cookie; either one is enough to go on and fetch the avatar.
			if (StaticURLandName.cookieStore == null
					&& cookieStore.getCookies().size() == 0) {
				// 自动登陆失败
				ConfigStore.putBoolean2(MainActivity.this,
						"LoginMainActivitySpIsLogin", false);
				ConfigStore.putBoolean2(MainActivity.this, "findisok", false);
				startActivity(new Intent(MainActivity.this,
						LoginMainActivity.class));
				finish();
			}
			else {
				loadUserAvatar();
			}
			

		}

		// 实例主页的fragment
		homeFragment = new HomeFragment();

		// 设置Fragment
		getFragmentManager().beginTransaction()
				.replace(R.id.content_frame, homeFragment, "Home").commit();
	}
	
	//获取用户的头像信息
	private void loadUserAvatar(){
		if (!NetworkUtils.isNetworkAvailable(
				MainActivity.this)) {
			showMessage("没有网络");
			return;
		}
		
		// The constructor argument is the connection timeout in milliseconds.
		HttpUtils httpUtils = new HttpUtils(10000);
		httpUtils.configCurrentHttpCacheExpiry(10);
		

		// The in-memory session cookies win; otherwise cookies persisted from an earlier login are
		// used, so the GET carries the login.
		if (StaticURLandName.cookieStore != null)
			httpUtils.configCookieStore(StaticURLandName.cookieStore);
		else
			httpUtils.configCookieStore(new PersistentCookieStore(MainActivity.this));
		
		httpUtils.send(
				HttpRequest.HttpMethod.GET,
				StaticAllURL.GetURL(getApplication(),
						"UserAvatar"), // 头像的URL
				null, // Parama参数
				new AvatarResponseCallback(this)); // 请求结果回调函数，包含了结果
	}

	// 上传 installationId
	final void uploadInstallationId(Context context, String installationId) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT).show();
			return;
		}

		RequestParams params = new RequestParams();
		params.addBodyParameter("installationId", installationId);
		// Sends the id as a form body parameter in a PUT to the "Installation" URL through
		// cookie-bearing HttpUtils; PushMessageCallback receives the reply.
		NetworkUtils.createCookieHttpUtils(context).send(HttpRequest.HttpMethod.PUT,
				StaticAllURL.GetURL(context, "Installation"), params,
				new PushMessageCallback(this, context));
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	/**
	 * 监听关闭
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 判断是否是关闭
		if (ConfigStore.getBoolean(MainActivity.this, "LoginClose", false)) {
			System.exit(0);
		}

	}

	/**
	 * 返回键：未关闭时跳转到登录页
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With the flag unset, Back brings LoginMainActivity to the front instead of leaving
			// the app; returning true suppresses the default Back handling.
			if (!ConfigStore.getBoolean(MainActivity.this, "LoginClose", false)) {
				Intent intent = new Intent(MainActivity.this,
						LoginMainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				finish();
				startActivity(intent);

				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		// onCreate 中可能在创建 fragment 之前调用 finish
		if (homeFragment != null) {
			homeFragment.onLoginStateChanged(context);
		}
		super.finish();
	}

	/**
	 * 设置页面的组件状态： 账户页，主页，更多页
	 */
	@Override
	protected void onRestart() {
		if (StaticURLandName.myChanegbitmapicon != null) {
			Log.v("MainActivity", "myChanegbitmapicon!=null");
			homeFragment.refreshPage(3);
		}

		// 判断是否余额有修改
		if (ConfigStore.getBoolean(context, "AccountChangeMoney", false)) {
			// The flag is cleared before the refresh, so the balance page (index 2) reloads once
			// per change and not on every restart.
			ConfigStore.putBoolean2(context, "AccountChangeMoney", false);
			homeFragment.refreshPage(2);
		}

		// 判断是否是关闭
		if (ConfigStore.getBoolean(MainActivity.this, "LoginClose", false)) {
			// Restores the last tab saved under "checkIndex" (default 0) and refreshes the assets;
			// without the flag the first tab is always shown.
			int checkIndex = ConfigStore.getInt(MainActivity.this, "checkIndex",
					0);
			homeFragment.checkTab(checkIndex);
			homeFragment.refreshAsset();
		} else
			homeFragment.checkTab(0);

		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v("MainActivity", "onResume!=null");
	}

	/**
	 * 启动后，开启第一页的图片自动切换
	 */
	@Override
	public void onStart() {
		Log.i("lxzb", "自动切换图片");
		// Any scheduler left from an earlier start is shut down first, so two rotation tasks never
		// run at once.
		if (scheduler != null) {
			scheduler.shutdown();
		}

		// 让第一页的图片自动切换
		if ((NewFindPage) homeFragment.getPage(0) != null) {
			// Each step of the chain is checked for null; if any step is missing, no scheduler is
			// created and onStop has nothing new to stop.
			if ((FindPage) ((NewFindPage) homeFragment.getPage(0)).getPage(0) != null) {
				if (((FindPage) ((NewFindPage) homeFragment.getPage(0))
						.getPage(0)).getHelper() != null) {
					// 滑动任务
					scheduler = Executors.newSingleThreadScheduledExecutor();
					// The helper runs on the scheduler's own thread, first after 10 seconds and
					// then every 4 seconds, until onStop shuts the scheduler down.
					scheduler.scheduleAtFixedRate(
							((FindPage) ((NewFindPage) homeFragment.getPage(0))
									.getPage(0)).getHelper(), 10, 4,
							TimeUnit.SECONDS);
				}
			}
		}

		super.onStart();
	}

	@Override
	public void onStop() {
		if (scheduler != null) {
			scheduler.shutdown();
		}
		Log.i("lxzb", "准备Stop");
		super.onStop();
	}

}
