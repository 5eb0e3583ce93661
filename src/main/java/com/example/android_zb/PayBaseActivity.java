/*
 * Base activity for a payment flow that builds a URL from intent extras, fetches a tn value and
 * hands it to the subclass's startPay. onCreate shows a progress dialog and sends the request
 * through xUtils. PayRequestCallBack posts the tn to the handler, and handleMessage closes the
 * dialog and either calls startPay or shows an error dialog when the tn is empty. PayRetryListener
 * runs the same fetch through run on a new thread. onActivityResult reads pay_result, records the
 * purchase on success and shows a dialog that finishes the activity.
 */
package com.example.android_zb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.example.android_zb.bean.PayDreamUnion;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.utils.PersistentCookieStore;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public abstract class PayBaseActivity extends BaseActivity implements Handler.Callback, Runnable {
	/**
	 * This is static, so it is shared by all instances; each onCreate overwrites it, and run reads
	 * it on a worker thread.
	 */
	private static String payUrl;
	private final String payType = "00";
	Context context2 = null;
	/**
	 * PayRetryListener sets this from the clicked view's Integer tag, and onCreate resets it to 0.
	 */
	int selectedIndex = 0;
	/**
	 * Created in onCreate with this activity as its callback, so messages sent from any thread are
	 * handled by handleMessage on the main thread.
	 */
	Handler handler = null;
	/**
	 * PayRetryListener replaces this on each retry; handleMessage and the callbacks dismiss
	 * whichever dialog is current.
	 */
	ProgressDialog progressDialog = null;
	String dealId = "";
	String money = "";
	String name = "";
	String objectName = "";
	String proName = "";
	String objectId = "";
	/**
	 * Chooses which purchase-record call onActivityResult makes after a successful payment.
	 */
	boolean fromRecharge = false;
	private final View.OnClickListener retryListener = new PayRetryListener(this);

	static {
		PayBaseActivity.payUrl = "";
	}

	public PayBaseActivity() {
	}

	/**
	 * Subclasses launch the payment with the tn value here; handleMessage always passes the type
	 * "00".
	 */
	public abstract void startPay(Activity activity, String tn, String type);

	private void requestPayUrl(final Context c, final String url) {
		// Without a network the request is skipped and the progress dialog is closed, so the user
		// is not left waiting.
		if (!NetworkUtils.isNetworkAvailable(c)) {
			this.showMessage("\u6ca1\u6709\u7f51\u7edc");
			this.progressDialog.dismiss();
		} else {
			final Message msg = Message.obtain();
			final RequestParams params = new RequestParams();
			final HttpUtils httpUtils = new HttpUtils(5000);
			httpUtils.configCurrentHttpCacheExpiry(1L);
			// The shared cookie store is used when one exists, so this request sends the same
			// cookies as the app's other requests; otherwise a persistent store is built from the
			// context.
			if (StaticURLandName.cookieStore != null) {
				httpUtils.configCookieStore(StaticURLandName.cookieStore);
			} else {
				httpUtils.configCookieStore(new PersistentCookieStore(c));
			}
			httpUtils.send(HttpMethod.GET, url, (RequestParams) null,
					new PayRequestCallBack(this));
		}
	}

	@Override
	public boolean handleMessage(final Message msg) {
		Log.e("PayDemo", " " + msg.obj);
		if (this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		// A null or empty obj means the fetch failed or returned no tn, so the user gets an error
		// dialog instead of the payment screen.
		if (msg.obj == null || ((String) msg.obj).length() == 0) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("\u9519\u8bef\u63d0\u793a");
			builder.setMessage("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25,\u8bf7\u91cd\u8bd5!");
			builder.setNegativeButton("\u786e\u5b9a", new DismissDialogListener2(this));
			builder.create().show();
		} else {
			this.startPay(this, (String) msg.obj, "00");
		}
		// Returning false makes the Handler also call its own handleMessage, which does nothing on
		// a plain Handler.
		return false;
	}

	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// When no data intent comes back, no dialog is shown.
		if (null != data) {
			final String str = data.getExtras().getString("pay_result");
			String title = "";
			// Any pay_result other than success, fail or cancel leaves the title empty, but the
			// dialog is still shown.
			if (str.equalsIgnoreCase("success")) {
				title = "\u652f\u4ed8\u6210\u529f\uff01";
				// A recharge is recorded with a fixed label and false; any other purchase is
				// recorded with true and proName.
				if (this.fromRecharge) {
					NetworkUtils.startOnlinePurchase(this.dealId, "" + this.money, this, false, "\u94f6\u8054\u5145\u503c");
				} else {
					NetworkUtils.startOnlinePurchase(this.dealId, "" + this.money, this, true, this.proName);
				}
			} else if (str.equalsIgnoreCase("fail")) {
				title = "\u652f\u4ed8\u5931\u8d25\uff01";
			} else if (str.equalsIgnoreCase("cancel")) {
				title = "\u7528\u6237\u53d6\u6d88\u4e86\u652f\u4ed8";
			}
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("\u652f\u4ed8\u7ed3\u679c\u901a\u77e5");
			builder.setMessage(title);
			builder.setCancelable(false);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("\u786e\u5b9a", new FinishDialogListener(this));
			builder.create().show();
		}
	}

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context2 = this;
		this.handler = new Handler(this);
		this.setContentView(R.layout.ylzf_activity_main);
		final Intent intent = this.getIntent();
		this.name = intent.getStringExtra("name");
		this.objectId = intent.getStringExtra("objectId");
		this.dealId = intent.getStringExtra("DealId");
		this.fromRecharge = intent.getBooleanExtra("IsFromRecharge", false);
		this.money = intent.getStringExtra("money");
		this.objectName = intent.getStringExtra("objectName");
		this.proName = intent.getStringExtra("proname");
		// The path is the NewYLPay base address followed by dealId, money, objectId and name,
		// separated by slashes; for example, dealId 7 and money 100 give base7/100/objectId/name.
		PayBaseActivity.payUrl = StaticAllURL.GetURL(this, "NewYLPay") + this.dealId + "/" + this.money + "/"
				+ this.objectId + "/" + this.name;
		this.selectedIndex = 0;
		this.context2 = this;
		this.progressDialog = ProgressDialog.show(this.context2, "", "\u6b63\u5728\u548c\u94f6\u884c\u8fde\u7ebf\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85",
				true);
		// This must come after the progress dialog is created, because the request's failure paths
		// dismiss it.
		this.requestPayUrl(this.context2, PayBaseActivity.payUrl);
	}

	@Override
	public void run() {
		PayDreamUnion union = null;
		InputStream in = null;
		try {
			final URL url = new URL(PayBaseActivity.payUrl);
			final URLConnection conn = url.openConnection();
			// The connection may take up to 120000 ms, which is two minutes, to open.
			conn.setConnectTimeout(120000);
			in = conn.getInputStream();
			final ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// Copies the body one byte at a time until read returns -1 at the end of the stream.
			while (true) {
				final int ch = in.read();
				if (ch == -1) {
					break;
				}
				bos.write(ch);
			}
			// toString decodes the bytes with the platform default charset.
			final String unionsring = bos.toString();
			final com.google.gson.Gson gson = new com.google.gson.Gson();
			union = gson.fromJson(unionsring, PayDreamUnion.class);
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// On any exception, or with no data or tn, a message with no tn is posted.
		final Message msg = this.handler.obtainMessage();
		if (union != null && union.getData() != null && union.getData().getTn() != null) {
			msg.obj = union.getData().getTn();
		}
		// sendMessage passes the result to handleMessage on the handler's thread, so the dialogs
		// are not touched from this worker thread.
		this.handler.sendMessage(msg);
	}
}
