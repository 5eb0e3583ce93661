/*
 * Completes sign-up from the server's JSON reply. On success it saves the logged-in flag and the
 * raw reply, parses the reply into the shared LoginSuccess, and fills in the phone number. It then
 * replaces the shared cookie store with the HTTP client's, copies every cookie into a persistent
 * store, and asks the activity to load the user profile. A false success hides the progress bar
 * and shows an error code with the reply; network errors and thrown exceptions show other codes.
 */
package com.example.android_zb;

import android.view.View;
import android.widget.Toast;

import com.example.android_zb.bean.LoginSuccess;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.PersistentCookieStore;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

class RegisterCallback extends RequestCallBack<String> {

	final NewUserMainActivity activity;
	final String phoneNumber;
	final DefaultHttpClient httpClient;

	RegisterCallback(
			NewUserMainActivity activity, String phoneNumber, DefaultHttpClient httpClient) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
		this.httpClient = httpClient;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		System.out.println("error        " + msg);
		activity.showMessage(YjmErrorCode.YjmNewUser0002 + msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		System.out.println(responseInfo.result);

		try {

			JSONObject object = new JSONObject(responseInfo.result);

			if ((Boolean) object.get("success")) {
				Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();

				ConfigStore.putBoolean2(activity,
						"LoginMainActivitySpIsLogin", true);

				ConfigStore.putString2(activity,
						"LoginMainActivitySp", object.toString());

				com.google.gson.Gson gson = new com.google.gson.Gson();

				StaticURLandName.loginsucc = null;

				StaticURLandName.loginsucc = gson.fromJson(object.toString(), LoginSuccess.class);
				LoginSuccess mysuccess = StaticURLandName.loginsucc;
				// The phone number comes from the constructor, not the reply; if the reply has no
				// data object this throws and the catch shows the 0003 code.
				mysuccess.getData().setMobilePhoneNumber(phoneNumber);

				// 设置cookie数据
				if (StaticURLandName.cookieStore != null) {

					// The old store is cleared before being swapped for the client's own store, so
					// code reading StaticURLandName.cookieStore afterwards sees the registration
					// session.
					StaticURLandName.cookieStore.clear();
				}

				StaticURLandName.cookieStore = null;

				StaticURLandName.cookieStore = httpClient.getCookieStore();

				// 首先还是登录成功，获取cookie
				PersistentCookieStore myCookieStore = new PersistentCookieStore(activity);

				// Every cookie goes into the persistent store, and the one named avos:sess also
				// has its value saved under MyAvosCookie.
				for (int i = 0; i < httpClient.getCookieStore().getCookies().size(); i++) {

					myCookieStore.addCookie(httpClient.getCookieStore()
							.getCookies().get(i));

					if ("avos:sess".equals(httpClient.getCookieStore()
							.getCookies().get(i).getName())) {
						ConfigStore.putString2(activity.context, "MyAvosCookie",
								httpClient.getCookieStore().getCookies().get(i)
								.getValue());
					}
				}

				ConfigStore.putObject(activity, "loginsucc",
						mysuccess);

				ConfigStore.putBoolean2(activity, "LoginClose",
						true);
				((BasicCookieStore) StaticURLandName.cookieStore).getCookies();

				// Profile loading starts only after the login data and cookies have been stored.
				activity.loadUserProfile(activity);

			} else {
				activity.loginProgress.setVisibility(View.GONE);
				activity.showMessage(YjmErrorCode.YjmNewUser0001 + responseInfo.result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.showMessage(YjmErrorCode.YjmNewUser0003 + e.getMessage());
		}
	}
}
