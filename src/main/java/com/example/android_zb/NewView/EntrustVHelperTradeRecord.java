/*
 * Shows a chat log in a list that cannot be pulled to refresh. The sender id and display details
 * arrive as intent extras, and onCreate passes the sender id to a single GET request. The response
 * goes to TradeRecordCallBack2, which is given this activity.
 */
package com.example.android_zb.NewView;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.example.android_zb.BaseActivity;
import com.example.android_zb.R;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.utils.ConfigStore;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 功能描述：V助手的消息列表
 */
public class EntrustVHelperTradeRecord extends BaseActivity {

	int requestCode = 1001;
	
	int pageIndex = 1;

	PullToRefreshListView refreshListView;

	ListView listView;
	
	String userName, senderUid, userIcon;
	
	/**
	 * Sends four fixed headers, two of them the uid and key from StaticURLandName. The base URL
	 * comes from ConfigStore, with a built-in default. The sender id is URL-encoded and appended,
	 * and page_size=1000 asks for one large page.
	 */
	private void loadChatLogs(String senderUid) {
		RequestParams params = new RequestParams();
		params.addHeader("platform", "third");
		params.addHeader("usertype", "third");
		params.addHeader("uid", StaticURLandName.uid);
		params.addHeader("key", StaticURLandName.key);
		// The HttpUtils constructor argument is a timeout in milliseconds, so 10000 * 1 gives ten
		// seconds.
		new HttpUtils(10000 * 1).send(HttpRequest.HttpMethod.GET,
				ConfigStore.getString(this, "ChatLogsUrl", "https://chat.service.example/api/third/chatlogs/") + Uri.encode(senderUid)
						+ "/?page_size=1000", params, new TradeRecordCallBack2(
						this));

	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_vhelper_trade_record);
		refreshListView = (PullToRefreshListView) findViewById(R.id.main_vhelper_record_pulllistview);
		// DISABLED turns off both pull directions, so the refresh listener below is never
		// triggered by a pull gesture.
		refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		refreshListView.getRefreshableView().setSelector(new BitmapDrawable());
		refreshListView.setScrollingWhileRefreshingEnabled(false);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(new TradeRecordRefreshListener2(this));
		Intent intent = getIntent();
		// The "sender_uid" extra goes straight to loadChatLogs, while "username" and "userIcon"
		// are kept in fields.
		String username = intent.getStringExtra("sender_uid");
		userName = intent.getStringExtra("username");
		userIcon = intent.getStringExtra("userIcon");
		loadChatLogs(username);
	}
}
