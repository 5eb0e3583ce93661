/*
 * Handles the server's reply to an add-card request made from a SettingAddUserCard screen. If the
 * response's "success" field reads true, that screen is closed. A false flag, a transport failure
 * or an unparseable body each show a message that starts with its own YjmErrorCode constant.
 */
package com.example.android_zb.NewView;

import android.util.Log;

import com.example.android_zb.bean.YjmErrorCode;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class AddCardCallBack extends RequestCallBack<String> {
  AddCardCallBack(final SettingAddUserCard settingAddUserCardActivityNew) {
    this.owner = settingAddUserCardActivityNew;
  }
  
  @Override
  public void onFailure(final HttpException error, final String msg) {
    Log.e("SettingTradeRecord", msg + "");
    this.owner.showMessage( YjmErrorCode.YjmAddCard4002 + msg);
  }
  
  @Override
  public void onSuccess(final ResponseInfo<String> responseInfo) {
    JSONObject jsonObject = null;
    try {
      jsonObject = new JSONObject(responseInfo.result);
      Object object = jsonObject.opt("success");
      // Boolean.parseBoolean is true only for the text "true", ignoring case, so any other value
      // counts as failure. A missing field makes toString throw, and that case ends in the catch
      // with the 4003 code.
      boolean bool = Boolean.parseBoolean(object.toString());
      if (bool) {
        this.owner.finish();
      } else {
        this.owner.showMessage( YjmErrorCode.YjmAddCard4001 + responseInfo.result);
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
      this.owner.showMessage( YjmErrorCode.YjmAddCard4003 + exception.getMessage());
    } 
  }
  
  final SettingAddUserCard owner;
}
