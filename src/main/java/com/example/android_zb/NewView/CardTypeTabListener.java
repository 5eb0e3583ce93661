/*
 * Switches SettingAddUserCard between its bank-card tab and its Alipay tab. The clicked tab gets
 * white text, its underline and its form layout. The other tab gets the grey colour, and its
 * underline and layout are set to GONE so they take no space. Clicks from any other view id are
 * ignored.
 */
package com.example.android_zb.NewView;

import android.view.View;

import com.example.android_zb.R;

class CardTypeTabListener implements View.OnClickListener {
  @Override
  public void onClick(final View param1View) {
    switch (param1View.getId()) {
      case  R.id.add_user_card:
    	  this.owner.cardTab.setTextColor(this.owner.context5.getResources().getColorStateList(R.color.white));
    	this.owner.zfbTab.setTextColor(this.owner.context5.getResources().getColorStateList(R.color.black_heat_news_notselect));
    	this.owner.cardUnderline.setVisibility(View.VISIBLE);
    	this.owner.zfbUnderline.setVisibility(View.GONE);
    	this.owner.cardLayout.setVisibility(View.VISIBLE);
    	this.owner.zfbLayout.setVisibility(View.GONE);
    	break;
      // This branch mirrors the one above with the roles swapped, so a styling change for one tab
      // has to be made in both branches.
      case  R.id.add_user_zfb:
        this.owner.cardTab.setTextColor(this.owner.context5.getResources().getColorStateList(R.color.black_heat_news_notselect));
        this.owner.zfbTab.setTextColor(this.owner.context5.getResources().getColorStateList( R.color.white));
        this.owner.cardUnderline.setVisibility(View.GONE);
        this.owner.zfbUnderline.setVisibility(View.VISIBLE);
        this.owner.cardLayout.setVisibility(View.GONE);
        this.owner.zfbLayout.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    } 
  }
  
  final SettingAddUserCard owner;
  
  CardTypeTabListener(final SettingAddUserCard param1SettingAddUserCard) {
    this.owner = param1SettingAddUserCard;
  }
}
