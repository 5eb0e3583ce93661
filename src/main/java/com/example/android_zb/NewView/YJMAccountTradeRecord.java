/*
 * Shows the user's account records. onCreate injects views and resolves an icon id for each of
 * nine type names by reflection on DrawableIds. It then calls loadRecords, which GETs the
 * "PostAccount" URL with a cookie-aware HttpUtils and hands the reply to TradeRecordLoadCallback.
 * deleteRecord sends a DELETE to the same URL with the record id appended, and
 * TradeRecordDeleteCallback receives the reply. onResume reloads only when the
 * "GetAccountTradeRecord" preference is true, and the add button opens YjmAccountActivityNew.
 */
package com.example.android_zb.NewView;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.BaseActivity;
import com.example.android_zb.DrawableIds;
import com.example.android_zb.R;
import com.example.android_zb.bean.AccountTradeRecordBean;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.myview.CustomDialog;
import com.example.android_zb.myview.LeftDeleteListView;
import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.utils.PersistentCookieStore;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zb.lixian.gesturepasswordlibraray.storage.PreferenceStore;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YJMAccountTradeRecord extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.add_account_list_zero)
	LinearLayout emptyView;
	@ViewInject(R.id.add_account_list)
	LeftDeleteListView accountList;
	@ViewInject(R.id.account_all_money)
	TextView totalMoneyView;
	@ViewInject(R.id.main_setting_trade_record)
	RelativeLayout tradeRecordLayout;
	@ViewInject(R.id.add_once_account)
	private Button addOnceButton;//添加一笔记录

	/**
	 * Created on the first showWaitDialog call and reused for every later load.
	 */
	CustomDialog waitDialog;
	/**
	 * Filled in onCreate so that accountValues[i] is the icon id for accountNames[i]. A slot stays
	 * 0 when its DrawableIds field is not found.
	 */
	int[] accountValues;//帐户图标
	String[] accountNames;//帐户名字
	List<AccountTradeRecordBean.Data> tradeRecords;
	double total=0;
	private void showWaitDialog(Context context) {
		if (context != null) {
			View mWaitDialog = View.inflate(context, R.layout.main_find_wait_dialog, null);
			if (this.waitDialog == null) {
				this.waitDialog = new CustomDialog(context, 0, 0, mWaitDialog, R.style.dialog);
			}
			this.waitDialog.setCancelable(true);
			this.waitDialog.show();
		}
	}
	//得到记账的所有的记录
	void loadRecords(Context context){
		// Each load starts the total again from zero, before the network check and the request.
		total=0;
		showWaitDialog(context);
		// When offline, the dialog just shown is dismissed and an error is shown, and no request
		// is sent.
		if(!NetworkUtils.isNetworkAvailable(context)){
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			showMessage(YjmErrorCode.InError);
			return;
		}
		RequestParams parms=new RequestParams();
    	// No request parameters are sent; the callback gets the activity and the context so it can
    	// update this screen.
    	NetworkUtils.createCookieHttpUtils(context).send(HttpMethod.GET, StaticAllURL.GetURL(context, "PostAccount"),null,new TradeRecordLoadCallback(YJMAccountTradeRecord.this, context));
	}

	//删除一笔记账记录
	final void deleteRecord(Context context,String mId) {
		try{
			String id=mId;
			if(!NetworkUtils.isNetworkAvailable(context)){
				Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT).show();
				return ;
			}

			Message msg = Message.obtain();
			RequestParams params = new RequestParams();
			// Builds a fresh xUtils client for this request with a 10000 ms timeout and a 10 ms
			// cache expiry.
			HttpUtils httpUtils = new HttpUtils(10000);
			httpUtils.configCurrentHttpCacheExpiry(10);
			// The shared cookie store is used when one exists, and otherwise a
			// PersistentCookieStore built from the context. Either way the DELETE carries the
			// session cookies.
			if(StaticURLandName.cookieStore != null){
				httpUtils.configCookieStore(StaticURLandName.cookieStore);
			}
			else{
				httpUtils.configCookieStore(new PersistentCookieStore(context));
			}
			// The URL is the "PostAccount" URL followed by "/" and the record id, for example
			// ".../PostAccount/42".
			httpUtils.send(HttpMethod.DELETE, StaticAllURL.GetURL(context, "PostAccount")+"/"+id, null,new TradeRecordDeleteCallback(YJMAccountTradeRecord.this, context));
		}catch(Exception ex){
			ex.printStackTrace();
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_trade_record);
		context = this;
		ViewUtils.inject(this);
		// The order matters: name i takes the icon from the DrawableIds field "account" followed
		// by i+1, so "股票" uses account2.
		accountNames = new String[]{"存款", "股票", "基金", "借款", "不动产", "汽车", "贵金属", "奢侈品", "其他"};

		accountValues = new int[accountNames.length];
        List<Map<String, Integer>> maps = new ArrayList<Map<String, Integer>>();
        for(int i=0; i<accountNames.length; i++){
        	try {
				// A missing or inaccessible field is only logged. That slot of accountValues stays
				// 0, and no map is added for it.
				Field field = DrawableIds.class.getDeclaredField("account"+(i+1));
				// The value is read through its string form, so any field type that prints as an
				// integer parses.
				int resId = Integer.parseInt(field.get(null).toString());
				Map<String, Integer> mapi = new HashMap<String, Integer>();
				mapi.put(accountNames[i], resId);
				accountValues[i] = resId;
				maps.add(mapi);
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
        }
		// An empty BitmapDrawable as the selector draws nothing, so pressed rows get no highlight.
		accountList.setSelector(new BitmapDrawable());
        // Loading starts before the click listeners are attached.
        loadRecords(context);

        accountList.setOnItemClickListener(new AccountRecordClickListener(YJMAccountTradeRecord.this));
        addOnceButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//如果有账单信息改变
		if(PreferenceStore.getBoolean(context, "GetAccountTradeRecord", false)){
			// Before reloading, AccountChangeMoney is set to true. The trigger flag is cleared
			// only after loadRecords returns, so later resumes do nothing until it is set again.
			PreferenceStore.putBoolean(context, "AccountChangeMoney",true);
			loadRecords(context);
			PreferenceStore.putBoolean(context, "GetAccountTradeRecord",false);
		}
	}
	@Override
	public void onClick(View v) {
		// Only the add button is handled; any other id falls to default and does nothing.
		switch (v.getId()) {
		case R.id.add_once_account:{//添加一次新记录
			Intent intent=new Intent(context,YjmAccountActivityNew.class);
			startActivity(intent);
		}
		break;
		default:
		break;
		}
	}
}
