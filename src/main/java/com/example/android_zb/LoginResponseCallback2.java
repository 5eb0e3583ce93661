/*
 * Handles the xUtils login response. On a true success flag it stores the login JSON and the
 * parsed LoginSuccess, replaces the shared cookie store with the HTTP client's, persists its
 * cookies and posts code 0 to the activity's handler. Otherwise it posts 1 with the server
 * message, or 2 on a transport failure. The Message given to the constructor is filled here and
 * sent from finally in onSuccess, or directly in onFailure.
 */
package com.example.android_zb;

import android.os.Message;
import android.widget.Toast;

import com.example.android_zb.bean.LoginError;
import com.example.android_zb.bean.LoginSuccess;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.PersistentCookieStore;
import com.example.android_zb.utils.PhoneVerifyDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseCallback2 extends RequestCallBack<String> {

	LoginMainActivity activity;
	DefaultHttpClient client;
	private Message message;
	private LoginError error;
	private LoginSuccess success;

	@Override
	public void onFailure(HttpException httpError, String msg) {

		System.out.println("error        " + msg);
		message.what = 2;
		activity.handler.sendMessage(message);

	}

	LoginResponseCallback2(LoginMainActivity activity,
			DefaultHttpClient httpClient, Message message) {
		this.activity = activity;
		this.client = httpClient;
		this.message = message;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {

		System.out.println(responseInfo.result);

		try {
			JSONObject ob = new JSONObject(responseInfo.result);
			com.google.gson.Gson gson = new com.google.gson.Gson();
			// The response must have a success field; if it is missing, get throws JSONException,
			// which turns into code 1.
			if ((Boolean) ob.get("success") == true) {
				ConfigStore.putBoolean2(activity,
						"LoginMainActivitySpIsLogin", true);
				ConfigStore.putString2(activity, "LoginMainActivitySp",
						ob.toString());

				StaticURLandName.loginsucc = null;
				success = gson.fromJson(ob.toString(), LoginSuccess.class);
				StaticURLandName.loginsucc = success;
				ConfigStore.putObject(activity, "loginsucc",
						success);
				// The previous shared store is emptied before the reference is pointed at this
				// client's store.
				if (StaticURLandName.cookieStore != null) {
					StaticURLandName.cookieStore.clear();
				}
				StaticURLandName.cookieStore = null;
				PersistentCookieStore pst = new PersistentCookieStore(
						activity.getApplicationContext());
				StaticURLandName.cookieStore = client
						.getCookieStore();
				PersistentCookieStore p = new PersistentCookieStore(activity);
				if (client.getCookieStore().getCookies().size() > 0) {
					// persist every cookie and remember the session cookie separately
					for (int i = 0; i < client.getCookieStore().getCookies()
							.size(); i++) {
						p.addCookie(client.getCookieStore().getCookies().get(i));
						// The avos:sess cookie is persisted with the others, and its value is also
						// saved under MyAvosCookie.
						if ("avos:sess".equals(client.getCookieStore()
								.getCookies().get(i).getName())) {

							ConfigStore.putString2(activity.context,
									"MyAvosCookie", client
											.getCookieStore().getCookies()
											.get(i).getValue());
						}

					}
					message.what = 0;

				} else {
					// The return still runs finally, which sends the failure code set here.
					Toast.makeText(activity, "Cookie获取不到", Toast.LENGTH_SHORT).show();
					message.what = 1;
					return;
				}

			} else {
				error = gson.fromJson(ob.toString(), LoginError.class);
				message.obj = error.getError().getMessage();
				// Error code 215, compared as a string, also opens the phone verification dialog;
				// the message still reaches the handler as code 1.
				if (error.getError().getCode().equals("215")) {
					PhoneVerifyDialog.showPhoneVerification(activity);
				}
				message.what = 1;
			}

		} catch (JSONException e) {
			// Malformed JSON is reported as code 1, and no message text is set here.
			message.what = 1;
			e.printStackTrace();
		}

		finally {
			activity.handler.sendMessage(message);
			// error is reset after every response, while success keeps the last parsed login.
			error = null;
		}
	}

}
