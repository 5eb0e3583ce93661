/*
 * Lists the user's bank cards and zfb accounts as inflated rows inside a LinearLayout. onCreate
 * and onRestart each show a wait dialog and call BankCardPresenter.refresh with this activity,
 * which implements BankCardListCallback. onBankCardsLoaded rebuilds every row from the list it is
 * given and then dismisses the dialog. Each row keeps its label, its card number or user name, and
 * its source in view tags. The static currentInstance exposes the activity while it lives.
 */
package com.example.android_zb.NewView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android_zb.BaseActivity;
import com.example.android_zb.R;
import com.example.android_zb.presenter.BankCardPresenter;
import com.example.android_zb.bean.BankCardAndAlipayBean;
import com.example.android_zb.myview.CustomDialog;

import java.util.List;

//银行卡列表
public class SettingUserCard extends BaseActivity implements BankCardListCallback{
	private RelativeLayout addCardLayout;
	BankCardPresenter dataLoader;
	private LinearLayout itemContainer;
	private CustomDialog waitDialog;
	private LayoutInflater inflater;
	Context context6;
	/**
	 * Assigned in onCreate; nothing in this class clears it.
	 */
	public static SettingUserCard currentInstance = null;
	
	/**
	 * A view is inflated on every call, but it is only used the first time, when the dialog is
	 * built. Later calls re-show that same dialog, and a null context does nothing.
	 */
	void showWaitDialog(Context context) {
		if (context != null) {
			View view = View.inflate(context, R.layout.main_find_wait_dialog, null);
			if (waitDialog == null) {
				waitDialog = new CustomDialog(context, 0, 0, view, R.style.dialog);
			}
			waitDialog.setCancelable(true);
			waitDialog.show();
		}
	}
	@Override
	public void onBankCardsLoaded(List<BankCardAndAlipayBean.BankCardsAndAlipay> bankcards) {
		// The try covers the whole rebuild, so a bad entry stops the loop while the dialog below
		// is still dismissed.
		try{
			// Cleared first so that a refresh replaces the rows instead of appending to them.
			if(itemContainer!=null)itemContainer.removeAllViews();
			for(int ii=0; ii<bankcards.size(); ii++){
				BankCardAndAlipayBean.BankCardsAndAlipay card=bankcards.get(ii);
				if(card==null)continue;
				
				// An entry whose from is neither "bank" nor "zfb" keeps this empty label.
				String bankCardName = "";
				String from=card.getFrom();
				//是否是银行卡
				if("bank".equals(from)){
					if(card.getBankName()!=null)bankCardName=bankCardName+card.getBankName();
					if(card.getCardId()!=null){
						String cardId="";
						// Ids longer than 5 characters show their last four digits after spaces
						// are removed: "6222 0000 1234 5678" becomes "5678". Shorter ids are shown
						// whole.
						if(card.getCardId().length()>5){
							String digits=card.getCardId().replace(" ", "");
							cardId=digits.substring(digits.length()-4,digits.length());
						}else{
							cardId=card.getCardId().toString();
						}
						bankCardName=bankCardName+"  尾号("+cardId+")";
					}
				}
				else if("zfb".equals(from)){//如果是支付宝账号
					// An 11-character user name is masked to its first three and last four
					// characters: "13812345678" becomes "138****5678". Other names appear in full.
					if(card.getUserName()!=null&&card.getUserName().length()==11){
						bankCardName="支付宝 "+card.getUserName().substring(0, 3)+"****"+card.getUserName().substring(7,11);
					}else{
						bankCardName="支付宝 "+card.getUserName();
					}
				}
				
				
				@SuppressLint("InflateParams") View	itemView = inflater.inflate(R.layout.activity_setting_user_card_item, null);
				//银行卡的名字
				TextView banktheCard = (TextView) itemView.findViewById(R.id.security_change_my_icrad_text);
				banktheCard.setText(bankCardName);
				// Label, card number for "bank" or user name otherwise, and source are stored as
				// tags, so the row can be identified later without the list.
				itemView.setTag(R.id.tag_first, bankCardName);
                itemView.setTag(R.id.tag_second, "bank".equals(from)?card.getCardId().toString():card.getUserName().toString());//银行卡为卡号，支付宝为账号
                itemView.setTag(R.id.tag_three, card.getFrom());
                // Only the last row hides its divider; INVISIBLE keeps the space it takes up.
                if (ii==bankcards.size()-1) {
                	TextView theline = (TextView) itemView.findViewById(R.id.security_change_my_icrad_img);
					theline.setVisibility(View.INVISIBLE);
				}
				itemView.setOnLongClickListener(new UserCardLongClickListener(SettingUserCard.this));
				itemContainer.addView(itemView);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// Runs even after an exception, so the spinner never stays up after a load result arrives.
		if(waitDialog!=null)waitDialog.dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_user_card);
		// Kept as the context passed to showWaitDialog in both onCreate and onRestart.
		context6 = this;
		
		inflater = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
		itemContainer = ((LinearLayout) this.findViewById(R.id.security_change_my_icrad_items));
		addCardLayout=(RelativeLayout)findViewById(R.id.security_change_my_icrad);
		
		

		currentInstance=this;
		addCardLayout.setOnClickListener(new AddUserCardClickListener(SettingUserCard.this));
			// The activity is passed as the callback, after the wait dialog is already showing.
			dataLoader = new BankCardPresenter(this);
			showWaitDialog(context6); 	
			dataLoader.refresh(this);
			
	}
	@Override
	public void isfinish(View view) {
		super.isfinish(view);
	}
	@Override
	public void finish() {
		super.finish();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
			// Reloads the list on return to this screen and recreates the presenter if it is
			// missing.
			if(dataLoader==null)dataLoader=new BankCardPresenter(this);
			showWaitDialog(context6); 
			dataLoader.refresh(this);
			
	}
}
