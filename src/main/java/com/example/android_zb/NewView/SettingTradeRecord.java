/*
 * Lists the user's trade records in a list that can be pulled from either end.
 * TradeRecordPresenter loads the records and passes back a ready adapter through onAdapterReady. A
 * filter popup is built once in onCreate, and its type buttons lead to applyFilter. When the
 * PreferenceStore flag "OrderUpdate" is set, onResume refreshes the records and clears the flag.
 * The newest instance is kept in a static field.
 */
package com.example.android_zb.NewView;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.android_zb.BaseActivity;
import com.example.android_zb.R;
import com.example.android_zb.presenter.TradeRecordPresenter;
import com.example.android_zb.utils.DensityUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zb.lixian.gesturepasswordlibraray.storage.PreferenceStore;

public class SettingTradeRecord extends BaseActivity implements AdapterCallback {

	/**
	 * Set to the most recently created instance in onCreate, which lets other classes reach this
	 * screen.
	 */
	public static SettingTradeRecord instance = null;

	int requestCode = 1001;
	int pageIndex = 1;
	int filter = 1;
	PullToRefreshListView pullListView;
	TradeRecordPresenter presenter;
	ListView listView;

	/**
	 * Taken from the "isInformations" extra. When true, list items get no click listeners and the
	 * submit filter button is greyed out and cannot be clicked.
	 */
	private boolean fromInformations = false;

	PopupWindow popupWindow;

	String refreshTime;

	/**
	 * Has the presenter reload the records for the chosen filter index, then closes the popup. It
	 * relies on showFilterPopup having created popupWindow already.
	 */
	void applyFilter(final int index) {
		presenter.loadLocalRecords(this, index);
		this.popupWindow.dismiss();
	}

	/**
	 * Builds and configures the popup without showing it. The popup is as wide as the screen and
	 * 188dp tall, converted to pixels for this display.
	 */
	public void showFilterPopup(Context context) {
		int screenWidth = this.getWindowManager().getDefaultDisplay()
				.getWidth();
		View popView = View.inflate(context, R.layout.setting_trade_record_pop,
				null);
		popupWindow = new PopupWindow(popView, screenWidth,
				DensityUtils.dip2px(context, 188.0F));
		// 弹窗可触摸
		popupWindow.setTouchable(true);
		// 弹窗可获取焦点
		popupWindow.setFocusable(true);
		// On older Android versions, setOutsideTouchable only closes the popup on an outside touch
		// when a background drawable is set.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setOutsideTouchable(true);

		Button button = (Button) popView.findViewById(R.id.trade_all);
		button.setOnClickListener(new TradeTypeClickListener(
				SettingTradeRecord.this));

		Button button2 = (Button) popView.findViewById(R.id.trade_submit);
		if (fromInformations) {
			button2.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.main_asset_noshuhui));
			button2.setTextColor(context.getResources().getColor(
					R.color.black_heat_news_notselect));
			button2.setClickable(false);
		} else {
			button2.setOnClickListener(new TradeTypeClickListener(
					SettingTradeRecord.this));
		}

		Button button3 = (Button) popView.findViewById(R.id.trade_down);
		button3.setOnClickListener(new TradeTypeClickListener(
				SettingTradeRecord.this));

		Button button4 = (Button) popView.findViewById(R.id.trade_reject);
		button4.setOnClickListener(new TradeTypeClickListener(
				SettingTradeRecord.this));

		Button button5 = (Button) popView.findViewById(R.id.trade_buy);
		button5.setOnClickListener(new TradeTypeClickListener(
				SettingTradeRecord.this));

		Button button6 = (Button) popView.findViewById(R.id.trade_redeem);
		button6.setOnClickListener(new TradeTypeClickListener(
				SettingTradeRecord.this));

		Button button7 = (Button) popView.findViewById(R.id.trade_recharge);
		button7.setOnClickListener(new TradeTypeClickListener(
				SettingTradeRecord.this));

		Button button8 = (Button) popView.findViewById(R.id.trade_tixian);
		button8.setOnClickListener(new TradeTypeClickListener(
				SettingTradeRecord.this));
	}

	/**
	 * The presenter calls this with the adapter it has built, and the list uses that adapter from
	 * then on.
	 */
	@Override
	public void onAdapterReady(BaseAdapter adapter) {
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_trade_record);
		// 主界面的context
		context = this;
		instance = this;

		fromInformations = getIntent().getBooleanExtra("isInformations", false);
		pullListView = (PullToRefreshListView) findViewById(R.id.main_setting_trade_record_pulllistview);
		// BOTH allows pulling down and up, and each pull goes to TradeRecordRefreshListener.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullListView.getRefreshableView().setSelector(new BitmapDrawable());
		pullListView.setScrollingWhileRefreshingEnabled(false);
		listView = pullListView.getRefreshableView();
		pullListView.setOnRefreshListener(new TradeRecordRefreshListener(this));
		if (!fromInformations) {
			pullListView.getRefreshableView().setOnItemClickListener(
					new TradeRecordClickListener(this));
			pullListView.getRefreshableView().setOnItemLongClickListener(new TradeRecordLongClickListener(this));
		}

		// The presenter is created with the same informations flag, and the first load starts at
		// once.
		presenter = new TradeRecordPresenter(this, fromInformations);
		presenter.refresh(0, 0);

		TextView text = (TextView) findViewById(R.id.main_setting_trade_record_name_shaixuan);
		// The popup is built here, before the toggle listener is attached, so both applyFilter and
		// the listener have a window to use.
		showFilterPopup(this);
		text.setOnClickListener(new PopupToggleListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();

		// The presenter is recreated if missing. The flag is cleared only after the refresh, so
		// each set of the flag causes one reload.
		if (PreferenceStore
				.getBoolean(SettingTradeRecord.this, "OrderUpdate", false)) {

			if (presenter == null) {
				presenter = new TradeRecordPresenter(this, fromInformations);
			}

			presenter.refresh(0, 0);

			PreferenceStore.putBoolean(SettingTradeRecord.this, "OrderUpdate",
					false);
		}
	}
}
