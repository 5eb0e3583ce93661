/*
 * Shows the user's assets in a pull-to-refresh list backed by AssetBalanceAdapter. loadData either
 * rebuilds the adapter from values saved in ConfigStore and hands it to the handler, or attaches
 * an adapter over an empty MyAssetsBean and starts a balance request. The three loaders send GET
 * requests through xUtils HttpUtils to URLs looked up by key in StaticAllURL, and pass this page
 * to their callback objects. loadingDialog is shared state: showWaitDialog creates it once, and
 * showToastAndDismiss and onAttach dismiss it.
 */
package com.example.android_zb.find;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.example.android_zb.R;
import com.example.android_zb.adapter.AssetBalanceAdapter;
import com.example.android_zb.bean.MyAssetsBean;
import com.example.android_zb.bean.ProCountInfo;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.myview.CustomDialog;
import com.example.android_zb.base.BasePage;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.utils.PersistentCookieStore;
import com.example.android_zb.view.pulltorefresh.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AssetPage extends BasePage {
	PullToRefreshListView assetRefresh;
	AssetBalanceAdapter assetAdapter;
	MyAssetsBean assets;
	CustomDialog loadingDialog;
	/**
	 * Date string for the adapter on the uncached path, where it is passed as "" + initDate and so
	 * gives "0".
	 */
	String initDate="0";
	/**
	 * Lock amount for the uncached adapter; the shown code leaves it at 0.
	 */
	double lockMoney=0;
	private  Map<String,ProCountInfo.Data> proCountCache = new HashMap<String,ProCountInfo.Data>();
	/**
	 * Bound to this page; loadData posts the cached adapter here.
	 */
	Handler handler = new AssetsHandler(this);

	public AssetPage(Context context) {
		super(context);
	}

	final void showToastAndDismiss(Context ctx, String msg) {
		// The dialog exists only after showWaitDialog has run, hence the null check before
		// dismissing.
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	final void loadUserAsset(final Context ctx, final String sumUserAccount,
			final double lockerPrice) {
		// Offline, only a toast is shown and no callback runs. Online, AssetsCallback gets a
		// freshly obtained Message plus the account string and lock price.
		if (NetworkUtils.isNetworkAvailable(ctx)) {
			Message msg = Message.obtain();
			RequestParams params = new RequestParams();
			HttpUtils http = NetworkUtils.createCookieHttpUtils(ctx);
			String sUrl = StaticAllURL.GetURL(ctx, "UserAsset");
			http.send(HttpMethod.GET, sUrl, null, new AssetsCallback(this,
					msg, ctx, sumUserAccount, lockerPrice));
		} else {
			Toast.makeText(ctx, "没有网络", Toast.LENGTH_SHORT).show();
		}
	}

	final void loadBalanceTotal(final Context ctx, final String sumUserAccount,
			final MyAssetsBean assets, final double lockerPrice) {
		// The network check, client and URL use the page's context field rather than the ctx
		// argument. Offline, it reports YjmErrorCode.InError through showToast and sends nothing.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			showToast(YjmErrorCode.InError);
			return;
		} else {
			Message msg = Message.obtain();
			RequestParams params = new RequestParams();
			HttpUtils http = NetworkUtils.createCookieHttpUtils(context);
			String sUrl = StaticAllURL.GetURL(context, "BalanceTotal");
			// The assets bean and lock price go to BalanceTotalCallback along with the account
			// string.
			http.send(HttpMethod.GET, sUrl, null, new BalanceTotalCallback(
					this, msg, sumUserAccount, assets, lockerPrice));
		}
	}

	/**
	 * 显示进度条
	 */
	final void showWaitDialog(Context context) {
		// A null context does nothing. The dialog is built on the first call and reused, so later
		// calls keep the content view from that first call.
		if (context != null) {
			View contentView = View.inflate(context,
					R.layout.main_find_wait_dialog, null);
			if (loadingDialog == null) {
				loadingDialog = new CustomDialog(context,
						0, 0,
						contentView, R.style.dialog);
			}
			loadingDialog.setCancelable(true);
			loadingDialog.show();
		}
	}

	/**
	 * 更新刷新时间
	 */
	final void updateRefreshTime() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = sdf.format(date);
		// Labels the list with the current time, formatted as yyyy-MM-dd HH:mm:ss.
		assetRefresh.setLastUpdatedLabel(time);
	}

	@Override
	protected View createView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.main_asset, null);
		// Injection runs before the list is looked up. setPullLoadEnabled(false) leaves only
		// pull-down refresh, which ListRefreshListener handles with this page.
		ViewUtils.inject(this, v);
		assetRefresh = ((PullToRefreshListView) v
				.findViewById(R.id.main_asset_pull_refresh_list));
		assetRefresh.setPullLoadEnabled(false);
		updateRefreshTime();
		assetRefresh.setOnRefreshListener(new ListRefreshListener(this));

		return v;
	}

	public void refresh() {
		// Only loadData sets assetAdapter, so before that this call does nothing.
		if (assetAdapter != null) {
			assetAdapter.refreshInformationBadge();
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onAttach(Context activity) {
		// Dismisses any loading dialog still showing when the page is attached.
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	public void loadUserBalance(final Context ctx) {
		if (!NetworkUtils.isNetworkAvailable(ctx)) {
			Toast.makeText(ctx, "没有网络", Toast.LENGTH_SHORT).show();
			return;
		}
		Message msg = Message.obtain();
		RequestParams params = new RequestParams();
		// Unlike the other loaders, this builds its own client with a 10000 ms timeout and a 1 ms
		// cache expiry, so a repeated GET is not served from the xUtils cache.
		HttpUtils httpUtils = new HttpUtils(10000);
		httpUtils.configCurrentHttpCacheExpiry(1l);
		// The shared StaticURLandName cookie store is reused only if it holds at least one cookie;
		// otherwise a new PersistentCookieStore on ctx is used.
		if (StaticURLandName.cookieStore != null
				&& StaticURLandName.cookieStore.getCookies() != null
				&& StaticURLandName.cookieStore.getCookies().size() > 0) {
			httpUtils.configCookieStore(StaticURLandName.cookieStore);
		} else {
			httpUtils.configCookieStore(new PersistentCookieStore(
					ctx));
		}
		String sUrl = StaticAllURL.GetURL(ctx, "UserBalance");
		httpUtils.send(HttpMethod.GET, sUrl, null, new BalanceCallback(this,
				ctx));
	}

	@Override
	public void loadData() {
		System.out.println("1");
		// Each call starts from an empty bean.
		assets = new MyAssetsBean();

		// The cached path needs all of these: a non-empty saved init date, a saved MyAssetsBean
		// with a non-null, non-empty data list, and a non-empty lockMoney string. lockMoney goes
		// through Double.parseDouble, so a non-numeric value throws NumberFormatException.
		// sumUserAccount falls back to "0", which gives 0.0.
		if (!ConfigStore.getString(context, "AssetInitDateHashMap", "")
				.isEmpty()
				&& ConfigStore.getObject(context, "AssetmyAssetsBean") != null
				&& ((MyAssetsBean) ConfigStore.getObject(context,
						"AssetmyAssetsBean")).getData() != null
				&& ((MyAssetsBean) ConfigStore.getObject(context,
						"AssetmyAssetsBean")).getData().size() > 0
				&& !ConfigStore.getString(context, "lockMoney", "").isEmpty()) {
			AssetBalanceAdapter adapter = new AssetBalanceAdapter(
					context,
					ConfigStore.getString(context, "AssetInitDateHashMap", ""),
					(MyAssetsBean) ConfigStore.getObject(context,
							"AssetmyAssetsBean"),
							Double.parseDouble(ConfigStore.getString(context,
									"lockMoney", "")),
									Double.parseDouble(ConfigStore.getString(context,
											"sumUserAccount", "0")));
			
			// It reaches the handler as msg.obj with what = 3, and refresh() updates its badge.
			assetAdapter = adapter;
			Message msg = Message.obtain();
			msg.what = 3;
			msg.obj = adapter;
			handler.sendMessage(msg);
		} else {
			// With no usable cache, the list gets an adapter over the empty bean, with date "0"
			// and lock 0, before the request starts; loadUserBalance then fetches the data. The
			// wait dialog is shown only when online, because offline loadUserBalance just shows a
			// toast.
			assetAdapter = new AssetBalanceAdapter(context, "" + initDate,assets, lockMoney, Double.parseDouble(ConfigStore.getString(context,
											"sumUserAccount", "0")));
			assetRefresh.getRefreshableView()
					.setAdapter(assetAdapter);

			loadUserBalance(context);
			if (NetworkUtils.isNetworkAvailable(context))
				showWaitDialog(context);
		}
	}
}
