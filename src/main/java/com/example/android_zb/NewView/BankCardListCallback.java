/*
 * Callback that receives the list of bank card and Alipay entries once they have loaded.
 */
package com.example.android_zb.NewView;

import com.example.android_zb.bean.BankCardAndAlipayBean;

import java.util.List;

public interface BankCardListCallback {
    void onBankCardsLoaded(List<BankCardAndAlipayBean.BankCardsAndAlipay> list);
}
