/*
 * Lists the trade records of one product, identified by the "findid" extra. onCreate sets up a
 * pull-to-refresh list, stamps the refresh time and requests page 1. PullRefreshListener and
 * ListItemClickListener handle pulls and taps, and TradeRecordCallback receives the reply for the
 * requested page. Only page 1 ever reaches the server; any later page just tells the user that
 * everything is loaded.
 */
package com.example.android_zb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.adapter.TradeRecordAdapter;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.TradeRecordBean;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainAssetForProTradeRecordActivity extends BaseActivity implements
		View.OnClickListener {
	PullToRefreshListView recordListView;// 交易记录的列表

	String lastTime;// 最后读取的时间

	List<TradeRecordBean.Data> records;// 交易记录列表的数据

	TradeRecordAdapter recordAdapter;// 交易记录的适配器

	private Message requestMessage;

	int pageLimit = 1001;// 每一页的大小

	int page = 1;// 页数

	// 标的的id
	private String proId = "";

	// 交易记录 的model
	public TradeRecordBean tradeRecord = null;

	/**
	 * 用于下载后的数据进行 适配器显示
	 */
	private Handler handler = new RecordHandler(this);

	/**
	 * 更新最后的读取时间
	 */
	private void updateLastRefreshTime() {
		Date dt = new Date();
		// The label shows the current local time as year-month-day hours:minutes:seconds.
		SimpleDateFormat matter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = matter1.format(dt);
		recordListView.setLastUpdatedLabel(date);
	}

	/**
	 * 从Server 获取交易纪录数据
	 * 
	 * @param context
	 * 
	 */
	final void loadRecords(final Context context, int loadPage) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			showMessage(YjmErrorCode.InError);
			return;
		}

		requestMessage = Message.obtain();

		RequestParams params = new RequestParams();

		HttpUtils httpUtils = NetworkUtils.createCookieHttpUtils(context);
		// The first page is treated as holding every record, so a higher page number only shows a
		// Toast and sends no request.
		if (loadPage > 1) {

			Toast.makeText(MainAssetForProTradeRecordActivity.this, "数据已经加载完全",
					Toast.LENGTH_SHORT).show();
		} else {
			// The "*" placeholder in the "ProDeals" URL is replaced with the product id before the
			// GET is sent.
			httpUtils.send(
					HttpRequest.HttpMethod.GET,
					StaticAllURL
							.GetURL(getApplication(),
									"ProDeals").replace("*",
											proId),
					null, new TradeRecordCallback(this,
							loadPage, context));
		}

	}

	/**
	 * 点击监听
	 * 
	 * @param view
	 * 
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.main_asset_record_back:
			break;

		}

	}

	/**
	 * 开始执行，交易记录列表 ，说导入数据
	 * 
	 * @param savedInstanceState
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_setting_trade_record);
		ViewUtils.inject(this);

		records = new ArrayList<TradeRecordBean.Data>();// 交易记录的列表

		// 获取findID
		Intent intent = getIntent();
		// The product id is used only to build the request URL in loadRecords.
		proId = intent.getStringExtra("findid");

		recordListView = (PullToRefreshListView) findViewById(R.id.main_setting_trade_record_pulllistview);
		// BOTH allows pulling from the top and from the bottom; the line below disables scrolling
		// while a refresh runs.
		recordListView.setMode(Mode.BOTH);

		// 设置title
		TextView textview = (TextView) findViewById(R.id.main_setting_trade_record_name);
		textview.setText("明细");

		recordListView.setScrollingWhileRefreshingEnabled(false);
		// 更新时间
		updateLastRefreshTime();

		// 设置下来刷新的监听
		recordListView
				.setOnRefreshListener(new PullRefreshListener(this));

		// 加载数据
		loadRecords(MainAssetForProTradeRecordActivity.this, page);

		recordListView.getRefreshableView().setOnItemClickListener(
				new ListItemClickListener(
						MainAssetForProTradeRecordActivity.this));

	}
}
