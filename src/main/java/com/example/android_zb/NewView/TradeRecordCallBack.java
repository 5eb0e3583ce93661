/*
 * Loads a trade record for MainFindBuyOkNew. When the "success" flag is true, the "data" field is
 * mapped with Gson into a TradeRecordBean.Data, stored in the owner's tradeRecord and passed to
 * bindTradeRecord. A false flag, a transport failure and any exception each show a message with a
 * different YjmErrorCode prefix. Both handlers then dismiss the wait dialog.
 */
package com.example.android_zb.NewView;

import android.util.Log;

import com.example.android_zb.bean.TradeRecordBean.Data;
import com.example.android_zb.bean.YjmErrorCode;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class TradeRecordCallBack extends RequestCallBack<String> {
  TradeRecordCallBack(final MainFindBuyOkNew mainFindBuyOkActivityNew) {
    this.owner = mainFindBuyOkActivityNew;
  }
  
  @Override
  public void onFailure(final HttpException error, final String msg) {
    Log.e("SettingTradeRecord", msg + "");
    this.owner.showMessage( YjmErrorCode.YjmCheckMainFindBuyOkGet4002 + msg);
    if (this.owner.waitDialog != null)
    	this.owner.waitDialog.dismiss(); 
  }
  
  @Override
  public void onSuccess(final ResponseInfo<String> responseInfo) {
    JSONObject jsonObject = null;
    try {
      jsonObject = new JSONObject(responseInfo.result);
      Object object = jsonObject.opt("success");
      boolean bool = Boolean.parseBoolean(object.toString());
      if (bool) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Clearing tradeRecord first means that if Gson throws, or "data" is missing and toString
        // throws, the owner is left with null rather than the previous record.
        this.owner.tradeRecord = null;
        object = jsonObject.opt("data");
        this.owner.tradeRecord = gson.fromJson(object.toString(), Data.class);
        this.owner.bindTradeRecord(this.owner.tradeRecord);
      } else {
        this.owner.showMessage( YjmErrorCode.YjmCheckMainFindBuyOkGet4001 + responseInfo.result);
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
      this.owner.showMessage( YjmErrorCode.YjmCheckMainFindBuyOkGet4003 + exception.getMessage());
    } 
    if (this.owner.waitDialog != null)
    	this.owner.waitDialog.dismiss(); 
  }
  
  final MainFindBuyOkNew owner;
}
