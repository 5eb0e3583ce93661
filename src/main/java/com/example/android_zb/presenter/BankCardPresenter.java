/*
 * Loads and deletes the user's bank cards over HTTP and hands the list to a view callback.
 * loadCards falls back to the list cached under "UserCardList" when offline. Online, it sends a
 * GET whose reply BankCardListCallback parses into the shared cards field. A delete is sent as an
 * HTTP DELETE only when the network is up, and once DeleteCardCallback sees success, loadCards
 * runs again to refresh the view.
 */
package com.example.android_zb.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.android_zb.model.TradeRecordMarker;
import com.example.android_zb.model.TradeRecordMarkerImpl;
import com.example.android_zb.bean.BankCardAndAlipayBean;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.NetworkUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class BankCardPresenter extends ToastHelper {
	private TradeRecordMarker model;
	com.example.android_zb.NewView.BankCardListCallback view;
	/**
	 * Written by BankCardListCallback and passed to the view again when a later reply fails.
	 */
	List<BankCardAndAlipayBean.BankCardsAndAlipay> cards;
	
	public BankCardPresenter(com.example.android_zb.NewView.BankCardListCallback view) {
		this.view = view;
		this.model = new TradeRecordMarkerImpl();
	}
	
	final void loadCards(Context context) {
		if ( ! NetworkUtils.isNetworkAvailable(context) ) {
			// The cached list may be null if nothing was ever saved; it reaches the view
			// unchanged, before the no-network toast.
			List<BankCardAndAlipayBean.BankCardsAndAlipay> cards = (List<BankCardAndAlipayBean.BankCardsAndAlipay>) ConfigStore.getObject(context, "UserCardList");
			view.onBankCardsLoaded(cards);
			showToast(context, YjmErrorCode.InError);
			return;
		}
		
		RequestParams requestParams = new RequestParams();
		HttpUtils httpUtils = NetworkUtils.createCookieHttpUtils(context);
		String api = StaticAllURL.GetURL(context, "GetBankCardAndAlipay");
		httpUtils.send(HttpRequest.HttpMethod.GET, api, null, new BankCardListCallback(this, context));
	}
	
	private void deleteCardRemote(Context context, String cardId, String from) {
		if ( ! NetworkUtils.isNetworkAvailable(context) ) {
			Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT).show();
			return;
		}
		
		RequestParams requestParams = new RequestParams();
		HttpUtils httpUtils = NetworkUtils.createCookieHttpUtils(context);
		// Bank cards are deleted at their own path with the id appended; any other source uses the
		// MyZfbCard URL with no id.
		String url = "bank".equals(from) ? (StaticAllURL.GetURL(context, "MyBankCard") + "/" + cardId) : (StaticAllURL.GetURL(context, "MyZfbCard"));
		httpUtils.send(HttpRequest.HttpMethod.DELETE, url, null, new DeleteCardCallback(this, context));
	}
	
	// ----------------------------------------------------
	
	public void refresh(Context context) {
		loadCards(context);
	}
	
	public void deleteCard(Context context, String cardId, String from) {
		deleteCardRemote(context, cardId, from);
	}
	
	
}
