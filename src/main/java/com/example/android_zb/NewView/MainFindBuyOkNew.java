/*
 * Shows one order taken from the "TradeRecordData" intent extra. bindTradeRecord fills in the
 * title, the action and product, the amount and the times. It also decides which of the pay,
 * cancel and buy-again buttons appear, based on the order's state, action, purchase type and
 * payment. Button clicks go to separate listener classes built with this activity, and network
 * calls hand their results to callback classes. When ConfigStore holds the "OrderUpdateOk" flag,
 * onResume clears it, shows a wait dialog and fetches the order again.
 */
package com.example.android_zb.NewView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.BaseActivity;
import com.example.android_zb.R;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.TradeRecordBean;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.myview.CustomDialog;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.NetworkUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainFindBuyOkNew extends BaseActivity implements
		View.OnClickListener {

	// 标题
	@ViewInject(R.id.order_state_and_time)
	private TextView stateAndTimeText;

	// 购买的产品名
	@ViewInject(R.id.user_action_and_proname)
	private TextView userActionAndProductText;
	// 购买的动作
	@ViewInject(R.id.user_action_and_proname_action)
	private TextView userActionText;
	// 购买的来源
	@ViewInject(R.id.pro_from)
	private TextView fromText;

	// 总价格
	@ViewInject(R.id.main_find_buy_ok_money)
	private TextView moneyText;

	// 创建订单的时间
	@ViewInject(R.id.pro_create_time)
	private TextView createTimeText;
	// 完成订单的时间
	@ViewInject(R.id.pro_close_time)
	private TextView closeTimeText;

	// 订单按钮
	@ViewInject(R.id.buy_ok_bt1)
	private Button buyOkButton1;
	@ViewInject(R.id.buy_ok_bt2)
	private Button buyOkButton2;

	// 联系客服
	@ViewInject(R.id.main_find_buy_ok_talk)
	private Button talkButton;
	// 取消订单
	@ViewInject(R.id.main_find_buy_ok_close)
	private Button closeButton;
	// 在线支付
	@ViewInject(R.id.main_find_buy_ok_ylbuy)
	private Button ylBuyButton;

	/**
	 * Created in onCreate with the pattern "0.00", so an amount of 12.5 is shown as "12.50".
	 */
	DecimalFormat priceFormat;

	/**
	 * onResume reads this record's object id, so the intent extra must be present when the
	 * "OrderUpdateOk" flag is set.
	 */
	TradeRecordBean.Data tradeRecord = null;

	CustomDialog waitDialog;

	/**
	 * A new dialog view is inflated on every call, but the dialog is built only on the first call.
	 * Later calls therefore reuse the first view and only set the dialog cancelable and show it.
	 */
	void showWaitDialog(Context context) {
		if (context != null) {
			View ackView = View.inflate(context,
					R.layout.main_find_wait_dialog, null);
			if (waitDialog == null) {
				waitDialog = new CustomDialog(context, 0, 0, ackView,
						R.style.dialog);
			}
			waitDialog.setCancelable(true);
			waitDialog.show();
		}
	}

	/**
	 * With no network, it closes any wait dialog and shows the error message. Otherwise it puts
	 * the id in place of "*" in the "CancelID" URL template and POSTs with cookies, and
	 * CancelOrderCallBack handles the reply.
	 */
	final void cancelOrder(Context mContext, String cancelId) {

		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			this.showMessage(YjmErrorCode.InError);
		} else {
			RequestParams params = new RequestParams();
			String url = StaticAllURL.GetURL(mContext, "CancelID").replace(
					"*", cancelId);

			HttpUtils portHttpUtils = NetworkUtils.createCookieHttpUtils(mContext);
			portHttpUtils.send(HttpRequest.HttpMethod.POST, url, params,
					new CancelOrderCallBack(this, mContext));
		}
	}

	/**
	 * A null record leaves the layout untouched. Otherwise the talk button is shown and the others
	 * are hidden first. The checks below then set the title, the labels and the times, and may
	 * show buttons again.
	 */
	void bindTradeRecord(TradeRecordBean.Data data) {

		if (data != null) {

			// 隐藏再购买的按钮
			buyOkButton1.setVisibility(View.INVISIBLE);
			buyOkButton2.setVisibility(View.INVISIBLE);

			talkButton.setVisibility(View.VISIBLE);

			closeButton.setVisibility(View.GONE);

			ylBuyButton.setVisibility(View.GONE);
			try {

				String titleString = "";

				// Each of the states done, confirmed, cancel, reject and draft sets the same
				// completion-time line, and only when updatedAt is non-empty.
				if ("done".equals(data.getState())
						|| "confirmed".equals(data.getState())) {

					titleString = "";

					// 显示停止时间
					if (data.getUpdatedAt() != null
							&& (!data.getUpdatedAt().isEmpty())) {
						closeTimeText.setText("订单完成时间："
								+ formatTime(data.getUpdatedAt()));
					}

				} else if ("cancel".equals(data.getState())) {

					titleString = "";

					// 显示停止时间
					if (data.getUpdatedAt() != null
							&& (!data.getUpdatedAt().isEmpty())) {
						closeTimeText.setText("订单完成时间："
								+ formatTime(data.getUpdatedAt()));
					}

				} else if ("reject".equals(data.getState())) {

					titleString = "";

					// 显示停止时间
					if (data.getUpdatedAt() != null
							&& (!data.getUpdatedAt().isEmpty())) {
						closeTimeText.setText("订单完成时间："
								+ formatTime(data.getUpdatedAt()));
					}

				} else if ("draft".equals(data.getState())) {

					titleString = "";

					// 显示停止时间
					if (data.getUpdatedAt() != null
							&& (!data.getUpdatedAt().isEmpty())) {
						closeTimeText.setText("订单完成时间："
								+ formatTime(data.getUpdatedAt()));
					}

				} else if ("submit".equals(data.getState())) {

					// A non-empty purchase type decides the title directly. Only "offline" gets a
					// hint to transfer the money.
					if (data.getIsFromBuyProType() != null
							&& (!data.getIsFromBuyProType().isEmpty())) {

						// 线下支付
						if ("offline".equals(data.getIsFromBuyProType())) {

							titleString = "请尽快打款，客服会及时确认";

							// 在线支付
						} else if ("online".equals(data.getIsFromBuyProType())) {

							titleString = "";

							// 余额支付
						} else if ("balance".equals(data.getIsFromBuyProType())) {

							titleString = "";

						}

					} else {

						// 判断是否有数据
						if (isPaymentEmpty(data.getPayment())) {
							titleString = "在线支付未完成";
							try {

								if (data.getAutoCloseDate() != null) {
									if (data.getAutoCloseDate().getIso() != null) {
										if (!data.getAutoCloseDate().getIso()
												.isEmpty()) {
											titleString = "在线支付未完成"
													+ "  "
													+ formatCountdown(data
															.getAutoCloseDate()
															.getIso());

										}
									}
								}

							} catch (Exception e) {
								e.printStackTrace();
								// Uses the context field that onCreate sets, so this toast needs
								// onCreate to have run first.
								Toast.makeText(context, e.getMessage(),
										Toast.LENGTH_SHORT).show();
							}
						} else {
							titleString = "";
						}
					}

				}

				stateAndTimeText.setText(titleString);

				// 购买的动作和产品名
				String actionString = "";

				// withdraw and recharge hide the whole source row. purchase and redeem show the
				// product name, and show the platform as the source only when it is non-empty.
				if ("withdraw".equals(data.getAction())) {

					// 动作
					actionString += "";

					// 来源不显示
					((View) fromText.getParent()).setVisibility(View.GONE);

				} else if ("recharge".equals(data.getAction())) {

					// 动作
					actionString += "";

					// 来源不显示
					((View) fromText.getParent()).setVisibility(View.GONE);

				} else if ("purchase".equals(data.getAction())) {

					actionString += data.getProdName();

					// 如果存在值
					if (data.getPlatform() != null
							&& !data.getPlatform().isEmpty()) {
						// 设置数据
						fromText.setText(data.getPlatform());
					} else {
						// 隐藏来源
						((View) fromText.getParent()).setVisibility(View.GONE);
					}

				} else if ("redeem".equals(data.getAction())) {
					// 动作
					actionString += data.getProdName();

					// 如果存在值
					if (data.getPlatform() != null
							&& !data.getPlatform().isEmpty()) {
						fromText.setText(data.getPlatform());
					} else {
						// 隐藏来源
						((View) fromText.getParent()).setVisibility(View.GONE);
					}

				}

				try {
					// Splits the text on ";". The first part becomes the action label and the
					// second part the product label. With "a;b" the labels get "a" and "b". Text
					// with no ";" still sets the first label, but reading index 1 throws, the
					// catch absorbs it, and the product label keeps its old text.
					userActionText.setText(actionString.split(";")[0]);
					userActionAndProductText.setText(actionString.split(";")[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 显示总价
				moneyText.setText(priceFormat.format(data.getMoney()));

				// Without createdAt, a record with a purchase type shows the device's current time
				// as its creation time. Any other record hides the creation-time row.
				if (data.getCreatedAt() != null
						&& (!data.getCreatedAt().isEmpty())) {
					createTimeText.setText("订单创建时间："
							+ formatTime(data.getCreatedAt()));
				} else {
					if (data.getIsFromBuyProType() != null
							&& (!data.getIsFromBuyProType().isEmpty())) {
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String time = simpleDateFormat.format(new Date());
						createTimeText.setText("订单创建时间：" + time);
					} else {
						// 如果时间为空 则隐藏时间相关
						((View) createTimeText.getParent())
								.setVisibility(View.GONE);

					}
				}

				// 标题
				if (data.getIsFromBuyProType() != null
						&& (!data.getIsFromBuyProType().isEmpty())) {

					// 标题不设置
					// 取消按钮不显示
				} else {

					// A purchase or recharge that is still "submit" and has no payment shows the
					// pay and cancel buttons and hides both buy-again buttons.
					if ("purchase".equals(data.getAction())
							|| "recharge".equals(data.getAction())) {

						if ("submit".equals(data.getState())) {

							if (isPaymentEmpty(data.getPayment())) {

								// 在线支付按钮显示
								ylBuyButton.setVisibility(View.VISIBLE);

								// 显示取消按钮
								closeButton.setVisibility(View.VISIBLE);

								// 隐藏再购买的按钮
								buyOkButton1.setVisibility(View.GONE);
								buyOkButton2.setVisibility(View.GONE);

							}

						}

					}

					// A withdrawal still in "submit" shows cancel and hides only the second
					// buy-again button.
					if ("withdraw".equals(data.getAction())) {

						if ("submit".equals(data.getState())) {

							// 显示取消按钮
							closeButton.setVisibility(View.VISIBLE);

							// 隐藏再购买的按钮
							buyOkButton2.setVisibility(View.GONE);

						}

					}

				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT)
						.show();
			}

		}
	}

	// 判断是否没有任何支付方式
	private boolean isPaymentEmpty(TradeRecordBean.Payment payment) {
		// A null payment counts as empty. Otherwise it is empty only when every getter checked
		// below returns null.
		if (payment == null) {
			return true;
		}

		if (payment.getDreamUnion() == null
				&& payment.getDreamUnion() == null
				&& payment.getBalance() == null
				&& payment.getAlipay() == null
				&& payment.getOffline() == null
				&& payment.getUndefined() == null) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Reports the network error the same way cancelOrder does. Otherwise it GETs the order from
	 * the "UserDeals" URL with cookies, and TradeRecordCallBack receives the reply.
	 */
	private void loadUserDeals(Context mContext, String tradeId) {

		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			this.showMessage(YjmErrorCode.InError);
		} else {
			RequestParams params = new RequestParams();
			String url = StaticAllURL.GetURL(mContext, "UserDeals").replace(
					"", "/" + tradeId);

			HttpUtils portHttpUtils = NetworkUtils.createCookieHttpUtils(mContext);
			portHttpUtils.send(HttpRequest.HttpMethod.GET, url, params,
					new TradeRecordCallBack(this));
		}
	}

	// 加载产品信息
	final void fetchUrl(String url) {

		if (!NetworkUtils.isNetworkAvailable(context)) {
			this.showMessage(YjmErrorCode.InError);
		} else {

			Message message = Message.obtain();

			HttpUtils portHttpUtils = NetworkUtils.createCookieHttpUtils(context);
			portHttpUtils.send(HttpRequest.HttpMethod.GET, url, null,
					new ProductInfoCallBack(this));
		}

	}

	// 格式化时间
	private String formatTime(String time) {
		// Turns "T" and "Z" into spaces, parses the leading "yyyy-MM-dd HH:mm:ss" part and adds 8
		// hours. For example, a time of 02:30:00 becomes 10:30:00 on the same day, and 20:00:00
		// becomes 04:00:00 on the next day.
		Date date = null;

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String sss = time.replace("T", " ").replace("Z", " ");

		try {
			date = format.parse(sss);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.HOUR_OF_DAY, +8);
		return format.format(cal.getTime());
	}

	// 计算距自动关闭的剩余时间
	private String formatCountdown(String iso) {
		Date date = null;

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String sss = iso.replace("T", " ").replace("Z", " ");

		try {
			date = format.parse(sss);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.HOUR_OF_DAY, +8);

		Date time = cal.getTime();

		long currentTime = 0;

		Date newdate = new Date();
		currentTime = newdate.getTime();

		long distance = 0;
		long dayBewteen = 0;
		long hourBewteen = 0;
		long minuteBewteen = 0;
		long secondBewteen = 0;

		distance = time.getTime() - currentTime;

		dayBewteen = (distance / (1000 * 3600 * 24));
		hourBewteen = (distance / (1000 * 3600) - dayBewteen * 24);
		minuteBewteen = ((distance / (60 * 1000)) - dayBewteen * 24 * 60 - hourBewteen * 60);
		secondBewteen = (distance / 1000 - dayBewteen * 24 * 60 * 60
				- hourBewteen * 60 * 60 - minuteBewteen * 60);

		return dayBewteen + "" + hourBewteen + "小时后自动关闭";

	}

	/**
	 * Closes the wait dialog as well, so a dialog still open from onResume does not outlive the
	 * activity.
	 */
	@Override
	public void finish() {
		super.finish();
		if (waitDialog != null) {
			waitDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_find_buy_ok_new);
		// The injection must run before bindTradeRecord and the listener setup, because they use
		// the annotated view fields.
		ViewUtils.inject(this);
		// Sets the shared context field that fetchUrl and the toasts in bindTradeRecord depend on.
		context = this;

		// 获取交易记录
		final Intent intent = getIntent();
		tradeRecord = (TradeRecordBean.Data) intent
				.getSerializableExtra("TradeRecordData");

		priceFormat = new DecimalFormat("0.00");

		// 绑定交易数据
		bindTradeRecord(tradeRecord);

		// 打开客服
		talkButton.setOnClickListener(new CustomerServiceClickListener(this));

		// 取消订单
		closeButton.setOnClickListener(new CancelOrderClickListener(this));

		// 在线支付
		ylBuyButton.setOnClickListener(new PaymentClickListener(this));

		// 点击产品名
		userActionAndProductText
				.setOnClickListener(new ProductDetailClickListener(this));
	}

	/**
	 * Left empty. Every button gets its own listener object in onCreate.
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 这里反馈过来的时候 会执行状态 订单状态发生更改
		if (ConfigStore.getBoolean(MainFindBuyOkNew.this, "OrderUpdateOk",
				false)) {
			// The flag is cleared before the reload, so each time the flag is set it causes one
			// fetch only.
			ConfigStore.putBoolean(MainFindBuyOkNew.this, "OrderUpdateOk",
					false);
			// 展示等待
			showWaitDialog(MainFindBuyOkNew.this);
			loadUserDeals(context, tradeRecord.getObjectId());
		}
	}

}
