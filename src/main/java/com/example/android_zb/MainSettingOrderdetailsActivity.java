/*
 * Shows an order's amount, the user's stored balance and the amount still to pay, and toggles
 * sections by the order state and project type passed in the intent.
 */
package com.example.android_zb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MainSettingOrderdetailsActivity extends BaseActivity {
	@ViewInject(R.id.main_setting_order_money)
	private TextView moneyText;
	@ViewInject(R.id.main_setting_order_money_balance)
	private TextView balanceText;
	@ViewInject(R.id.main_setting_Still_need_to_pay)
	private TextView stillToPayText;
	@ViewInject(R.id.main_setting_Still_need_to_pay_ll)
	private LinearLayout stillToPayLayout;
	@ViewInject(R.id.putchase_application_seconed_ll)
	private LinearLayout secondLayout;
	@ViewInject(R.id.main_setting_the_order_isok)
	private TextView orderIsOkText;
	@ViewInject(R.id.main_setting_imageisok)
	private LinearLayout imageIsOkLayout;
	@ViewInject(R.id.main_setting_Still_need_to_pay_ll_submit)
	private LinearLayout submitLayout;
	@ViewInject(R.id.main_setting_needmoney)
	private LinearLayout needMoneyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_setting_orderdetails);
		ViewUtils.inject(this);

		Intent intent = this.getIntent();
		String money = intent.getStringExtra("money");
		String projectType = intent.getStringExtra("type");
		String orderState = intent.getStringExtra("state");

		// A "done" order hides the second section and the image area and shows the completed
		// label.
		if ("done".equals(orderState)) {
			secondLayout.setVisibility(View.GONE);
			orderIsOkText.setVisibility(View.VISIBLE);
			imageIsOkLayout.setVisibility(View.GONE);
		}

		// Balance-type projects never show the still-to-pay row; for other types, only an equity
		// order in "submit" state reveals the submit area.
		if ("balance".equals(projectType)) {
			stillToPayLayout.setVisibility(View.GONE);
		} else {
			if ("submit".equals(orderState)) {
				if ("equity".equals(projectType)) {
					submitLayout.setVisibility(View.VISIBLE);
				}
			}
		}
		// The balance defaults to "0" when nothing is stored. Both it and the "money" extra must
		// be numeric strings, since parseDouble throws on null or on other text.
		String balance = ConfigStore.getString(MainSettingOrderdetailsActivity.this,"mybalance","0");
		double stillMoney = Double.parseDouble(money)
				- Double.parseDouble(balance);
		// The shortfall is clamped at zero: money "500" with balance "200" gives 300.0, shown as
		// "300.0元", while balance "800" gives 0.0.
		if (stillMoney <= 0) {

			stillMoney = 0.0;
		}else{
			// Runs whenever stillMoney is more than zero. This hides the equity submit area shown
			// above and shows the need-money area.
			submitLayout.setVisibility(View.GONE);
			needMoneyLayout.setVisibility(View.VISIBLE);
		}

		moneyText.setText(money + "元");
		balanceText.setText(balance + "元");
		stillToPayText.setText(stillMoney + "元");
	}
}
