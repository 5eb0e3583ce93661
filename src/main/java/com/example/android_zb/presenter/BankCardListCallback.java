/*
 * Handles the reply to the bank-card list request started by BankCardPresenter.loadCards. A good
 * reply replaces presenter.cards with the usable cards, saves them under "UserCardList" for
 * offline use and passes them to the view. Transport failures, failed replies and parse errors
 * each show a toast with their own error code.
 */
package com.example.android_zb.presenter;

import android.content.Context;
import android.util.Log;

import com.example.android_zb.bean.BankCardAndAlipayBean;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ConfigStore;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class BankCardListCallback extends RequestCallBack<String> {
	
	final BankCardPresenter presenter;
	final Context context;
	
	BankCardListCallback(BankCardPresenter presenter, Context context) {
		this.presenter = presenter;
		this.context = context;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		Log.e("SettingTradeRecord", "" + msg);
		presenter.showToast(context, YjmErrorCode.YjmGetCard4002 + msg);
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			Gson gson = new Gson();
			BankCardAndAlipayBean responseBean = gson.fromJson(responseInfo.result, BankCardAndAlipayBean.class);
			
			// On a failed reply the view still gets presenter.cards: the previous list, or null if none
			// was ever loaded.
			if ( ! responseBean.isSuccess() ) {
				presenter.showToast(context, YjmErrorCode.YjmGetCard4001 + responseInfo.result);
			} else {
				presenter.cards = new ArrayList<BankCardAndAlipayBean.BankCardsAndAlipay>();
				if (responseBean.getData() != null && responseBean.getData().getBankCards() != null && responseBean.getData().getBankCards().size() > 0) {
					for (BankCardAndAlipayBean.BankCardsAndAlipay card : responseBean.getData().getBankCards()) {
						// A card is kept only if its id is non-null, non-empty and still non-empty
						// once parentheses are removed: "(1234)" passes, "()" does not.
						if (card != null && card.getCardId() != null && !card.getCardId().isEmpty() && !card.getCardId().toString().replace("(", "").replace(")", "").isEmpty()) {
							// The "bank" tag is what deleteCardRemote checks to choose the
							// per-card delete URL.
							card.setFrom("bank");
							presenter.cards.add(card);
						}
					}
				}
				
				ConfigStore.putObject(context, "UserCardList", presenter.cards);
			}
			
			presenter.view.onBankCardsLoaded(presenter.cards);
		} catch (Exception e) {
			// Any exception ends here with a toast and no view update, including the null bean
			// Gson returns for an empty body.
			e.printStackTrace();
			presenter.showToast(context, YjmErrorCode.YjmGetCard4003 + e.getMessage());
		}
	}
}
