/*
 * Runs withdrawal: shows the balance passed in the intent, loads the user's bank cards and Alipay
 * accounts, and posts the chosen amount and account. onCreate shows a loading dialog and asks
 * BankCardPresenter to refresh. onBankCardsLoaded then builds one row per account, dismisses the
 * dialog and preselects the first row. The selected account's info string is kept as the submit
 * button's tag, so the button doubles as the selection store. onClick requires both a valid amount
 * and that tag before tixian posts JSON to "WithdrawRequest". onRestart clears the tag and reloads
 * the list.
 */
package com.example.android_zb;

import android.content.Context;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.NewView.BankCardListCallback;
import com.example.android_zb.bean.BankCardAndAlipayBean;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.myview.CustomDialog;
import com.example.android_zb.presenter.BankCardPresenter;
import com.example.android_zb.utils.ClickThrottle;
import com.example.android_zb.utils.JsonUtils;
import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.utils.PersistentCookieStore;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class MainAssetRechangeMoneyTiXian extends BaseActivity implements
		View.OnClickListener, BankCardListCallback {

	/**
	 * Holds the inflated account rows; it is emptied and refilled on each load.
	 */
	private LinearLayout mAccountContainerLayout;
	private RelativeLayout mCardContainer;
	private CustomDialog mLoadingDialog;
	private LayoutInflater mInflater;

	@ViewInject(R.id.main_asset_tixian_money_et)
	EditText moneyEdit;

	@ViewInject(R.id.main_asset_tixian_money_bt)
	Button tixianBt;

	private BankCardPresenter bankCardPresenter;

	/**
	 * Balance taken from the intent without rounding; it is used only in the hint text.
	 */
	double balance;
	Context context4;
	/**
	 * Check icons in row order, rebuilt on each load; index i matches the tag on the icon and on
	 * its row.
	 */
	List<ImageView> checkViews;

	boolean limitToastPending = true;

	/**
	 * comment carries the selected account's info string, for example bank name#branch#card
	 * number.
	 */
	private void tixian(double money, Context context, String comment) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			showMessage(YjmErrorCode.InError);
		} else {

			// 创建请求参数对象
			RequestParams jsonparam = new RequestParams();
			// 设置请求头
			jsonparam.addHeader("Content-Type", "application/json");
			jsonparam.addHeader("Content-Type", "charset=utf-8");
			// 创建请求对象
			HttpUtils httpUtils = new HttpUtils(10000);
			httpUtils.configCurrentHttpCacheExpiry(10);

			// json请求体对象
			Map<String, Object> jsonBody = new HashMap<String, Object>();
			jsonBody.put("money", money);
			jsonBody.put("comment", comment);

			try {
				StringEntity se = new StringEntity(JsonUtils.toJson(jsonBody).toString(),
						"utf-8");
				jsonparam.setBodyEntity(se);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			if (StaticURLandName.cookieStore != null) {
				// 如果cookieStore全局静态变量不为空，则将全局的cookie赋给请求对象
				httpUtils.configCookieStore(StaticURLandName.cookieStore);
			} else {
				// 如果cookieStore全局静态变量为空，则配置cookie
				PersistentCookieStore cookieStore = new PersistentCookieStore(
						context);
				httpUtils.configCookieStore(cookieStore);
			}
			httpUtils.send(HttpMethod.POST, StaticAllURL.GetURL(
					getApplication(), "WithdrawRequest"), jsonparam,
					new TixianCallback(MainAssetRechangeMoneyTiXian.this));
		}
	}

	public void moveCursorToEnd(EditText edit) {
		CharSequence text = edit.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_asset_rechange_money_tixian);
		ViewUtils.inject(this);
		context4 = this;
		// A missing "mybalance" extra defaults to 0, so the hint shows "0.0".
		balance = getIntent().getDoubleExtra("mybalance", 0);
		moneyEdit.setHint("本次最多可转出" + balance + "元");
		tixianBt.setOnClickListener(this);
		moneyEdit.addTextChangedListener(new TixianTextWatcher(this));

		mInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mAccountContainerLayout = (LinearLayout) findViewById(R.id.security_change_my_icrad_items);
		mCardContainer = (RelativeLayout) findViewById(R.id.security_change_my_icrad);
		mCardContainer.setOnClickListener(new TixianClickListener(this));
		bankCardPresenter = new BankCardPresenter(this);
		// The dialog opens before the refresh and is dismissed at the end of onBankCardsLoaded.
		showLoading(context4);
		bankCardPresenter.refresh(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_asset_tixian_money_bt:
			if (ClickThrottle.isRepeatTap1s()) {
				Toast.makeText(context4, "点击太快了", Toast.LENGTH_SHORT).show();
				return;
			}
			DecimalFormat df = new DecimalFormat("0.00",
					new DecimalFormatSymbols(Locale.US));
			if (!moneyEdit.getText().toString().isEmpty()) {
				double money2;
				try {
					// The input is rounded to two decimals the same way as on the redeem screen:
					// "12.345" becomes 12.35, and "0.001" becomes 0.0, which is rejected below.
					money2 = Double.parseDouble(df.format(Double
							.parseDouble(moneyEdit.getText().toString())));
				} catch (NumberFormatException e) {
					Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
					return;
				}
				if (money2 == 0) {
					Toast.makeText(this, money2 + "不能提现", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// The tag is null until a list load preselects an account, and again after
				// onRestart clears it.
				if (tixianBt.getTag() == null) {
					Toast.makeText(this, "请选择银行卡", Toast.LENGTH_SHORT).show();
					return;
				}
				tixian(money2, this, tixianBt.getTag().toString());
			} else {
				Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
			}

			break;

		default:
			break;
		}

	}

	/**
	 * The dialog is created once and reused; a fresh view is inflated on every call, but only the
	 * first one is ever shown. With a null context, nothing is displayed.
	 */
	private void showLoading(Context context) {
		if (context != null) {
			View view = View.inflate(context, R.layout.main_find_wait_dialog,
					null);
			if (mLoadingDialog == null) {
				mLoadingDialog = new CustomDialog(context, 0, 0, view,
						R.style.dialog);
			}
			mLoadingDialog.setCancelable(true);
			mLoadingDialog.show();
		}
	}

	@Override
	public void onBankCardsLoaded(
			List<BankCardAndAlipayBean.BankCardsAndAlipay> cards) {
		// Any exception in the rebuild, including a null list at cards.size(), is printed; the
		// dialog is still dismissed after the catch.
		try {

			if (mAccountContainerLayout != null) {
				mAccountContainerLayout.removeAllViews();
			}

			checkViews = new ArrayList<ImageView>();

			int len = cards.size();
			for (int i = 0; i < len; i++) {
				BankCardAndAlipayBean.BankCardsAndAlipay card = cards.get(i);
				if (card != null) {
					String text1 = "";
					// For bank cards with more than 5 characters, spaces are stripped and the last
					// four digits kept: "6222 0000 1234 5678" becomes "5678". A shorter ID is
					// shown whole.
					if ("bank".equals(card.getFrom())) {
						if (card.getBankName() != null) {
							text1 = text1 + card.getBankName();
						}
						if (card.getCardId() != null) {
							text1 = text1 + "  尾号(";
							if (card.getCardId().length() > 5) {
								String cardId = card.getCardId().replace(" ", "");
								text1 = text1
										+ cardId.substring(cardId.length() - 4,
												cardId.length());
							} else
								text1 = text1 + card.getCardId().toString();
							text1 = text1 + ")";
						}
					} else if ("zfb".equals(card.getFrom())) {
						// An 11-character user name is masked as its first 3 and last 4
						// characters, for example "13812345678" becomes "138****5678". Other
						// names, including null, are shown as they are.
						if (card.getUserName() != null
								&& card.getUserName().length() == 11) {
							text1 = "支付宝 "
									+ card.getUserName().substring(0, 3)
									+ "****"
									+ card.getUserName().substring(7, 11);
						} else {
							text1 = "支付宝 " + card.getUserName();
						}
					}

					// This string becomes the withdrawal comment. A source other than "bank" or
					// "zfb" leaves both it and the label empty.
					String info = "";
					if ("bank".equals(card.getFrom())) {
						if (card.getBankName() != null) {
							info += card.getBankName() + "#";
						}
						if (card.getBankOfDeposit() != null) {
							info += card.getBankOfDeposit() + "#";
						}
						if (card.getCardId() != null) {
							info += card.getCardId().toString();
						}
					} else {
						if ("zfb".equals(card.getFrom())) {
							info += "支付宝:" + card.getUserName();
						}
					}

					View cardItemView = mInflater.inflate(
							R.layout.activity_setting_user_card_item, null); // 获得银行卡项
																				// View
					TextView cardDescTV = (TextView) cardItemView
							.findViewById(R.id.security_change_my_icrad_text); // 设置银行卡描述
					cardDescTV.setText(text1);
					ImageView check = (ImageView) cardItemView
							.findViewById(R.id.security_change_my_icrad_check);

					// The row stores its info string and index for the row click handler; the icon
					// keeps the same index.
					check.setTag(i);
					checkViews.add(check);

					cardItemView.setTag(R.id.tag_first, info);
					cardItemView.setTag(R.id.tag_second, i);

					// Only the first row is preselected. If the first card is null, no row is
					// preselected and the tag stays unchanged.
					if (i == 0 && checkViews != null && checkViews.get(0) != null) {
						checkViews.get(0).setVisibility(View.VISIBLE);
						tixianBt.setTag(info);
					}

					cardItemView.setOnClickListener(new TagClickListener(this));
					mAccountContainerLayout.addView(cardItemView);

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (mLoadingDialog != null)
			mLoadingDialog.dismiss();
	}

	@Override
	protected void onRestart() {
		// Coming back reloads the account list, in case it changed while away, and drops the old
		// selection until a row is preselected again.
		super.onRestart();
		if (bankCardPresenter == null)
			bankCardPresenter = new BankCardPresenter(this);
		showLoading(context4);
		bankCardPresenter.refresh(this);
		if (tixianBt!= null)
			tixianBt.setTag(null);
	}
}
