/*
 * Click handler for the Alipay form of SettingAddUserCard. An empty account field shows a prompt
 * toast; any other text is passed unchanged to the owner's updateUserName.
 */
package com.example.android_zb.NewView;

import android.view.View;
import android.widget.Toast;

class AlipayClickListener implements View.OnClickListener {
  @Override
  public void onClick(final View param1View) {
    if (this.owner.zfbNumberInput.getText().toString().isEmpty()) {
    	Toast.makeText(this.owner.context5,"请输入正确的支付宝号码", Toast.LENGTH_SHORT).show();
    } else {
    	this.owner.updateUserName(this.owner.zfbNumberInput.getText().toString());
    } 
  }
  
  final SettingAddUserCard owner;
  
  AlipayClickListener(final SettingAddUserCard param1SettingAddUserCard) {
    this.owner = param1SettingAddUserCard;
  }
}
