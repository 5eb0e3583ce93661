/*
 * Screen for repeated balance checks. onCreate loads the user balance, user asset and balance
 * total once with index 0. Start then posts numbe rounds to the handler, and each round calls the
 * same three loaders. The loaders pass this activity to their callbacks, which add results to the
 * package-private text views and to resultLog. Stop clears run so that queued rounds skip
 * themselves.
 */
package com.example.android_zb.test;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.R;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.utils.PersistentCookieStore;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

public class GetBalanceTest extends Activity {

	@ViewInject(R.id.start)
	private Button button_start;
	
	@ViewInject(R.id.stop)
	private Button button_stop;
	
	@ViewInject(R.id.setting)
	private Button button_setting;
	
	@ViewInject(R.id.time)
	TextView balance_assets;
	
	@ViewInject(R.id.error)
	TextView balance_error;
	
	@ViewInject(R.id.asset)
	TextView asset;
	
	@ViewInject(R.id.BalanceTotal)
	TextView balanceTotal;
	
	@ViewInject(R.id.number)
	EditText number;
	/**
	 * Checked by each DelayedRequest before it sends; Start sets it to true and Stop sets it to
	 * false.
	 */
	boolean run =true;
	/**
	 * Round count, 500 by default. Start replaces it only when the number field parses, so a bad
	 * entry reuses the last value.
	 */
	int numbe = 500;
	/**
	 * Used only for postDelayed. It is bound to the looper of the thread that builds the activity,
	 * so the rounds run there.
	 */
	Handler handler = new UiHandler(this);

	String assetLog = "";
	String resultLog = "";

	/**
	 * Unlike the other two loaders, this sends whatever the network state, using the cookie-aware
	 * HttpUtils from NetworkUtils.
	 */
	final void loadBalanceTotal(Context context, final int index) {
		Message globalMessage = Message.obtain();
		RequestParams params = new RequestParams();
		NetworkUtils.createCookieHttpUtils(context).send(HttpMethod.GET, StaticAllURL.GetURL(context, "BalanceTotal"), null,
				new BalanceTotalCallback(this, index));
	}

	final void loadUserAsset(Context context, final int index) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT).show();
		} else {
			Message globalMessage = Message.obtain();
			RequestParams params = new RequestParams();
			HttpUtils http = NetworkUtils.createCookieHttpUtils(context);
			http.send(HttpMethod.GET, StaticAllURL.GetURL(context, "UserAsset"), null,
					new AssetCallback(this, index));
		}
	}

	public void loadUserBalance(Context context, final int index) {

		if (!NetworkUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT).show();
		} else {
			Message globalMessage = Message.obtain();
			RequestParams params = new RequestParams();
			// Builds its own client with a 10-second timeout and a 1 ms cache expiry, so a
			// repeated GET is not served from cache.
			HttpUtils httpUtils = new HttpUtils(10 * 1000);
			httpUtils.configCurrentHttpCacheExpiry(1);
			// reuse the shared session cookies if present, otherwise fall back to the persisted ones
			if (StaticURLandName.cookieStore != null && StaticURLandName.cookieStore.getCookies() != null
					&& StaticURLandName.cookieStore.getCookies().size() > 0) {
				httpUtils.configCookieStore(StaticURLandName.cookieStore);
			} else {
				PersistentCookieStore cookieStore = new PersistentCookieStore(context);
				httpUtils.configCookieStore(cookieStore);
			}
			httpUtils.send(HttpMethod.GET, StaticAllURL.GetURL(context, "UserBalance"), null, new BalanceCallback(this, index));
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_balance_test);
		// Must run before any use of the button or view fields, which stay null until injected.
		ViewUtils.inject(this);
		
		loadUserBalance(this, 0);
		loadUserAsset(this, 0);
		loadBalanceTotal(this, 0);
		
		button_start.setOnClickListener(new StartClickListener(this));
		
		button_stop.setOnClickListener(new StopClickListener(this));
		
		button_setting.setOnClickListener(new OpenCheckUrlListener(this));
    }

}
