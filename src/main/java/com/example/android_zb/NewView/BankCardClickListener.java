/*
 * Checks the bank-card form of SettingAddUserCard before submitting it. The card number must have
 * at least 11 characters, and then the bank name and the branch name must both be non-empty. The
 * first check that fails shows its own toast and stops the submit.
 */
package com.example.android_zb.NewView;

import android.view.View;
import android.widget.Toast;

class BankCardClickListener implements View.OnClickListener {
  @Override
  public void onClick(final View param1View) {
    try {
      // The length is measured before spaces are removed, so the spaces added by the card-number
      // formatting count toward the 11-character minimum.
      if (!this.owner.cardNumberInput.getText().toString().isEmpty() && this.owner.cardNumberInput.getText().toString().length() >= 11) {
        if (this.owner.bankNameInput.getText().toString().isEmpty()) {
           Toast.makeText(this.owner.context5,"请输入开卡行", Toast.LENGTH_SHORT).show();
        } else if (this.owner.zhBankNameInput.getText().toString().isEmpty()) {
        	Toast.makeText(this.owner.context5, "请输入支行名", Toast.LENGTH_SHORT).show();
        } else {
        	// Spaces inserted by the grouping watcher are stripped here so that submitBankCard
        	// receives bare digits.
        	this.owner.submitBankCard(this.owner.cardNumberInput.getText().toString().replace(" ", ""), this.owner.bankNameInput.getText().toString(), this.owner.zhBankNameInput.getText().toString());
        } 
      } else {
    	  Toast.makeText(this.owner.context5, "请输入正确的卡号", Toast.LENGTH_SHORT).show();
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
      Toast.makeText(this.owner.context5, exception.getMessage(), Toast.LENGTH_SHORT).show();
    } 
  }
  
  final SettingAddUserCard owner;
  
  BankCardClickListener( final SettingAddUserCard param1SettingAddUserCard) {
    this.owner = param1SettingAddUserCard;
  }
}
