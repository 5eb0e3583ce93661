/*
 * Handles the cancel-order response for MainFindBuyOkNew. Whether the server reports success or
 * not, the "OrderUpdate" and "OrderUpdateOk" flags are stored through ConfigStore and the owner's
 * onResume is called again to reload. Success adds a confirmation toast, and failure shows the raw
 * body behind an error code. Both the failure and the success handlers end by dismissing the
 * owner's wait dialog if one exists.
 */
package com.example.android_zb.NewView;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class CancelOrderCallBack extends RequestCallBack<String> {
  CancelOrderCallBack(final MainFindBuyOkNew mainFindBuyOkActivityNew, final Context context) {
    this.owner = mainFindBuyOkActivityNew;
    this.context = context;
  }
  
  @Override
  public void onFailure(final HttpException error, final String msg) {
    Log.e("SettingTradeRecord", msg + "");
    this.owner.showMessage( YjmErrorCode.YjmCheckMainFindBuyOk4002 + msg);
    if (this.owner.waitDialog != null)
    	this.owner.waitDialog.dismiss(); 
  }
  
  @Override
  public void onSuccess(final ResponseInfo<String> responseInfo) {
    JSONObject jsonObject = null;
    try {
      jsonObject = new JSONObject(responseInfo.result);
      Object object = jsonObject.opt("success");
      // A missing "success" field makes toString throw. The catch then reports the 4003 code, and
      // the update flags are not set and no reload happens.
      boolean bool = Boolean.parseBoolean(object.toString());
      if (bool) {
        Toast.makeText(this.context, "订单取消成功", Toast.LENGTH_SHORT).show();
        ConfigStore.putBoolean2(this.context, "OrderUpdate", true);
        ConfigStore.putBoolean2(this.context, "OrderUpdateOk", true);
        this.owner.onResume();
      } else {
        this.owner.showMessage( YjmErrorCode.YjmCheckMainFindBuyOk4001 + responseInfo.result);
        ConfigStore.putBoolean2(this.context, "OrderUpdate", true);
        ConfigStore.putBoolean2(this.context, "OrderUpdateOk", true);
        this.owner.onResume();
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
      this.owner.showMessage( YjmErrorCode.YjmCheckMainFindBuyOk4003 + exception.getMessage());
    } 
    // This sits after the try/catch so the dialog closes whether parsing succeeded or threw.
    if (this.owner.waitDialog != null)
    	this.owner.waitDialog.dismiss(); 
  }
  
  final Context context;
  
  final MainFindBuyOkNew owner;
}
