/*
 * Runs the product purchase screen. It reads the product's details from the launching Intent and
 * shows either an equity amount field or a plain amount field. It also shows two agreement
 * checkboxes and three payment rows, and the visible check image marks the selected row. The buy
 * button checks the amount and the stored user profile, then chooses a path. Balance payment opens
 * a password dialog that leads to verifyPayPasswordAndBuy. Online payment POSTs the order to
 * ProPurchase. Offline payment starts MainFindBuyProOffline. Each request follows the same steps:
 * check the network, build HttpUtils with the shared or a persistent cookie store, get the URL
 * from StaticAllURL.GetURL, and pass the response to a callback object built with this activity.
 */
package com.example.android_zb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.bean.PurchaseBean;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.myview.CustomDialog;
import com.example.android_zb.utils.ClickThrottle;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.JsonUtils;
import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.utils.OrderSigner;
import com.example.android_zb.utils.PersistentCookieStore;
import com.jungly.gridpasswordview.GridPasswordView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:主要用于产品购买
 */
public class MainFindBuyPro extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.main_by_balance_rl)
	RelativeLayout	balanceRl;
	@ViewInject(R.id.main_by_online_rl)
	RelativeLayout 	onlineRl;
	@ViewInject(R.id.main_by_online_way)
	private RelativeLayout 		onlineWayRl;
	@ViewInject(R.id.main_by_offline_rl)
	private RelativeLayout		offlineRl;
	/**
	 * The three check images are the only record of the chosen payment mode. onClick shows one and
	 * hides the other two, and the buy button reads their visibility to decide how to pay.
	 */
	@ViewInject(R.id.main_by_balance_check)
	private ImageView			balanceCheck;
	@ViewInject(R.id.main_by_online_check)
	private ImageView			onlineCheck;
	@ViewInject(R.id.main_by_offline_check)
	private ImageView			offlineCheck;
	@ViewInject(R.id.putchase_application_Bottom_rl_button_black)
	Button payButton;
	
	@ViewInject(R.id.agreement_Investment_consultation)
	private TextView 	investmentConsultationText;
	@ViewInject(R.id.agreement_Following_rules)
	private TextView 	followingRulesText;
	@ViewInject(R.id.putchase_application_Distribution_rules_of_investment_interests)
	private TextView 	distributionRulesText;
	@ViewInject(R.id.putchase_application_Investment_management_rules)
	private TextView 	investmentManagementText;
	/**
	 * Both agreement boxes must be checked before the buy button does more than hide the keyboard.
	 * Tapping the surrounding layout only checks a box and never unchecks it.
	 */
	@ViewInject(R.id.check_Investment_consultation)
	CheckBox			investmentConsultationCheck;
	@ViewInject(R.id.check_agreement_Following_rules_all)
	CheckBox			followingRulesAllCheck;
	@ViewInject(R.id.Investment_consultation)
	private LinearLayout investmentConsultationLayout;//投资顾问协议选择的布局
	@ViewInject(R.id.Following_rules_all)
	private LinearLayout followingRulesAllLayout;//遵循规则协议选择的布局
	//调查问卷
	CustomDialog 		questionnaire_dialog;
	/**
	 * The questionnaire widgets are reassigned each time showQuestionnaireDialog inflates its
	 * layout. They stay null until that dialog is first shown.
	 */
	CheckBox 			quesFourOneCheck,quesFourTwoCheck,quesFourThreeCheck,quesFourFourCheck;
	
	
	//支付密码输入框
	GridPasswordView gpv;
	/**
	 * Rebuilt on every showPayPasswordDialog call, together with gpv. verifyPayPasswordAndBuy uses
	 * gpv's window token to hide the keyboard, so it can only run after the dialog has been built.
	 */
	AlertDialog dialog_paypassword;
	CheckBox 			quesThreeSixCheck,quesThreeSevenCheck,quesThreeEightCheck;
	TableLayout			quesFourRg;
	RadioGroup			quesOneRg;
	RadioButton			quesOneYes,quesOneNo;
	RadioGroup			quesTwoRg;
	RadioButton			quesTwoYes,quesTwoNo;
	TableLayout			quesThreeRg;
	CheckBox			quesThreeOneCheck,quesThreeTwoCheck,quesThreeThreeCheck,quesThreeFourCheck,quesThreeFiveCheck;
	
	TextView quesFiveText;
	/**
	 * Only one of the two amount inputs is made visible, chosen by productType in onCreate. The
	 * buy button reads the input that matches productType.
	 */
	@ViewInject(R.id.putchase_application_money)
	private EditText			moneyInput;//存放输入金额的大小
	@ViewInject(R.id.putchase_application_money_allln)
	private LinearLayout		moneyAllLayout;//金钱--整个布局
	@ViewInject(R.id.putchase_application_money_equity)
	private EditText			equityInput;//存放股权输入的大小
	/**
	 * Shows investThreshold as a percentage of investTarget. For example, a threshold of 10000
	 * over a target of 1000000 gives 1.0000%.
	 */
	@ViewInject(R.id.putchase_application_money_equity_bili)
	TextView					equityPercentText;//股权-比例
	@ViewInject(R.id.putchase_application_money_equity_allln)
	private LinearLayout		equityAllLayout;//整个布局

	
	@ViewInject(R.id.main_find_pur_pro_name)
	private TextView 		productNameText;//这个是用于显示购买产品的名字
	
	@ViewInject(R.id.main_by_balance)
	TextView balanceText;//钱包中的余额
	@ViewInject(R.id.main_by_online_way_name)
	TextView onlineWayNameText;//网上支付--支付方式
	
	
	private double 		investDraftAmount = 0.0;//这笔交易的数额
	
	/**
	 * Minimum purchase amount from the Intent extra, 0 when absent. Empty or too-small inputs are
	 * reset to this value truncated to an int.
	 */
	double			                investThreshold = 0.0;//产品的投资门槛
	String      		            objectName ="";//产品名称
	String      			        objectId ="";//产品的Id
	String     				        productType ="";//产品类型
	/**
	 * Defaults to 1 when the extra is missing, so the percentage computed in onCreate divides by 1
	 * rather than 0.
	 */
	double                          investTarget = 0.0;//投资目标的总额
	String          				innerCode = "";//内部编号、
	/**
	 * Parsed as a double at buy time. A null or empty value skips the multiple-of check.
	 */
	private String                  integralAdd ="";//购买金额须为它的倍数
	/**
	 * 
		 * @param context
		 * @Description: 加载账户的余额
	 */
	private void loadUserBalance(Context context){
		// Only sends a GET and hands the response to BalanceQueryCallback. The buy button reads
		// the balance from the ConfigStore key mybalance, not from this method.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showMessage( "没有网络");
		} else {
			final Message msg = Message.obtain();
			// 5-second timeout. A 1 ms cache expiry keeps a cached GET response from being reused
			// on later calls.
			HttpUtils httpUtils = new HttpUtils(5 * 1000);
			httpUtils.configCurrentHttpCacheExpiry(1);
			// Uses the shared static cookie store when one exists, so this request carries the
			// same cookies as the others. Otherwise it builds a PersistentCookieStore from the
			// given context.
			if(StaticURLandName.cookieStore !=null){
				httpUtils.configCookieStore(StaticURLandName.cookieStore);
			}else{
				PersistentCookieStore cookieStore = new PersistentCookieStore(context);
				httpUtils.configCookieStore(cookieStore);
			}
			String url = StaticAllURL.GetURL(this, "UserBalance");
			httpUtils.send(HttpMethod.GET, url,null,new BalanceQueryCallback(this));
		}
	}
	
	void purchaseWithBalance(Context context,double price){
		try {
			if (!NetworkUtils.isNetworkAvailable(this)) {
				showMessage( "没有网络");
			} else {
				final Message msg = Message.obtain();

				RequestParams param = new RequestParams();
				param.addHeader("Content-Type", "application/json");
				param.addHeader("Content-Type", "charset=utf-8");
				
				// Builds the body {payment:{balance:{money}}, provider, name, id, type, money}.
				// The price appears twice, so a price of 5000 puts money 5000 both inside payment
				// and at the top level.
				JSONObject balance = new JSONObject();
				balance.put("money", price);//money 
				JSONObject balance1 = new JSONObject();
				balance1.put("balance", balance);
				JSONObject userInfo = new JSONObject();
				userInfo.put("payment", balance1);
				userInfo.put("provider", "yjm" );
				userInfo.put("name", objectName );
				userInfo.put("id", objectId);
				userInfo.put("type", productType);
				userInfo.put("money", price);
				
				StringEntity entity = new StringEntity(userInfo.toString(),"utf-8");
				param.setBodyEntity(entity);
				
				HttpUtils httpUtils = new HttpUtils(5 * 1000);
				httpUtils.configCurrentHttpCacheExpiry(1);
				if(StaticURLandName.cookieStore !=null){
					httpUtils.configCookieStore(StaticURLandName.cookieStore);
				}else{
					PersistentCookieStore cookieStore = new PersistentCookieStore(context);
					httpUtils.configCookieStore(cookieStore);
				}
				
				String url = StaticAllURL.GetURL(this, "ProPurchase");//获取URL
				// BalancePurchaseCallback receives both this activity and the context passed in.
				httpUtils.send(HttpMethod.POST, url,param,new BalancePurchaseCallback(this,context));
			}
		} catch (Exception e) {
			e.printStackTrace();
			showException(e);
		}
	}

	/**
	 * Builds the order string from the server's deal data (username and sn) plus the price, and
	 * signs it with OrderSigner. The payment is then run by PayRunnable2 on a new thread rather
	 * than on the UI thread.
	 */
	void payWithAlipay(PurchaseBean.Data res,String price){//支付宝支付
		// 订单
		String orderInfo = OrderSigner.buildOrderInfo("示例平台充值", "用户" + res.getUsername()
				+ "，示例平台充值", ""+price, res.getSn());

		// 对订单做签名
		String sign = OrderSigner.sign(orderInfo);
		// Only the signature is URL-encoded. If UTF-8 encoding throws, the raw signature is used
		// unchanged.
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ OrderSigner.getSignTypeParam();
		   		// The final payInfo is orderInfo, then &sign="…", then the sign-type parameter. It
		   		// is passed to the runnable together with dealId and price.
		   		final String dealId =res.getDealId();
	    		final PayRunnable2 payRunnable = new PayRunnable2(this,payInfo,dealId,price);

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	
	
	/**
	 * @param paypassword 支付密码
	 * @param price 扣除的余额
	 * @Description: 校验支付密码
	 */
	void verifyPayPasswordAndBuy(String paypassword,double price) {
		// Hides the keyboard opened over gpv, then POSTs payPassword as a form field. The price is
		// not sent here; it goes only to PasswordVerifyCallback.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showMessage( "没有网络");
		} else {
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(gpv.getWindowToken(), 0);
			String url = StaticAllURL.GetURL(
					getApplication(),"PaypasswordCheck");
			RequestParams params = new RequestParams();
			params.addBodyParameter("payPassword", paypassword);

			// Uses a 10-second timeout and a 10 ms cache expiry, unlike the 5 s and 1 ms used by
			// the purchase requests.
			HttpUtils httpUtils = new HttpUtils(10 * 1000);
			httpUtils.configCurrentHttpCacheExpiry(10);
			if(StaticURLandName.cookieStore !=null){
				httpUtils.configCookieStore(StaticURLandName.cookieStore);
			}else{
				PersistentCookieStore cookieStore = new PersistentCookieStore(this);
				httpUtils.configCookieStore(cookieStore);
			}
			httpUtils.send(HttpMethod.POST, url, params,new PasswordVerifyCallback(this, price));
		}
	}
	
	//确认这笔交易已经支付 
	void confirmDealPaid(String id,String money){
		// Reports a deal as paid on channel alipay. The id and money are sent as form fields, with
		// money kept as the string it was given.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showMessage( "没有网络");
		} else {
			final Message msg = Message.obtain();
			String url = StaticAllURL.GetURL(getApplication(),"DealPaid");
			
			RequestParams params = new RequestParams();
			HttpUtils httpUtils = new HttpUtils(10 * 1000);
			httpUtils.configCurrentHttpCacheExpiry(10);
			params.addBodyParameter("dealId",id);
			params.addBodyParameter("channel","alipay");
			params.addBodyParameter("money",money);
			if(StaticURLandName.cookieStore !=null){
				httpUtils.configCookieStore(StaticURLandName.cookieStore);
			}else{
				PersistentCookieStore cookieStore = new PersistentCookieStore(this);
				httpUtils.configCookieStore(cookieStore);
			}
			// PaymentSuccessCallback also receives the money string.
			httpUtils.send(HttpRequest.HttpMethod.POST, url,params, new PaymentSuccessCallback(this, money));
			
		}	
	}

	/**
	 *展示问卷调查的Dialog
	 * @Description: 
	 */
	private void showQuestionnaireDialog(Context context){
		// A null context shows nothing. Otherwise a fresh layout is inflated on each call and
		// every question field is pointed at it.
		if(context !=null){
			View viewDialog = View.inflate(context, R.layout.activity_questionnaire,null);
			
			LinearLayout blc = (LinearLayout) viewDialog.findViewById(R.id.que_blc);
			// Taps on the que_blc area go to DismissDialogListener.
			blc.setOnClickListener(new DismissDialogListener(this));
			
			//第一层，是否
		    quesOneRg = (RadioGroup) viewDialog.findViewById(R.id.ques_one_rg);
		    quesOneYes = (RadioButton) viewDialog.findViewById(R.id.ques_one_rg_yes);
		    quesOneNo = (RadioButton) viewDialog.findViewById(R.id.ques_one_rg_no);
					
		    //第二层，是否
		    quesTwoRg = (RadioGroup) viewDialog.findViewById(R.id.ques_two_rg);
		    quesTwoYes = (RadioButton) viewDialog.findViewById(R.id.ques_two_rg_yes);
		    quesTwoNo = (RadioButton) viewDialog.findViewById(R.id.ques_two_rg_no);
					
			//第三层
		    quesThreeRg = (TableLayout) viewDialog.findViewById(R.id.ques_three_rg);
		    quesThreeOneCheck = (CheckBox) viewDialog.findViewById(R.id.ques_three_one);
		    quesThreeTwoCheck = (CheckBox) viewDialog.findViewById(R.id.ques_three_two);
		    quesThreeThreeCheck = (CheckBox) viewDialog.findViewById(R.id.ques_three_three);
		    quesThreeFourCheck = (CheckBox) viewDialog.findViewById(R.id.ques_three_four);
		    quesThreeFiveCheck = (CheckBox) viewDialog.findViewById(R.id.ques_three_five);
		    quesThreeSixCheck = (CheckBox) viewDialog.findViewById(R.id.ques_three_six);
		    quesThreeSevenCheck = (CheckBox) viewDialog.findViewById(R.id.ques_three_seven);
		    quesThreeEightCheck = (CheckBox) viewDialog.findViewById(R.id.ques_three_eight);
		    
		  //第四层
		    quesFourRg = (TableLayout) viewDialog.findViewById(R.id.ques_four_rg);
		    quesFourOneCheck = (CheckBox) viewDialog.findViewById(R.id.ques_four_rg_one);
		    quesFourTwoCheck = (CheckBox) viewDialog.findViewById(R.id.ques_four_rg_two);
		    quesFourThreeCheck = (CheckBox) viewDialog.findViewById(R.id.ques_four_rg_three);
		    quesFourFourCheck = (CheckBox) viewDialog.findViewById(R.id.ques_four_rg_four);
		    
		  //第五层
		    quesFiveText = (TextView) viewDialog.findViewById(R.id.ques_five);
		    
		    Button questionmare_bt = (Button) viewDialog.findViewById(R.id.ques_bt);
		    //第四层的多选框共用一个监听
		    BuyQuestionListener rgListener =   new BuyQuestionListener(this);
		    quesFourOneCheck.setOnCheckedChangeListener(rgListener);
		    quesFourTwoCheck.setOnCheckedChangeListener(rgListener);
		    quesFourThreeCheck.setOnCheckedChangeListener(rgListener);
		    quesFourFourCheck.setOnCheckedChangeListener(rgListener);
		    
		    //问卷的确定按钮
		    questionmare_bt.setOnClickListener(new CertificationClickListener(this,context));
		    
		    // The dialog is built only while the field is null. finish() sets it back to null.
		    if (questionnaire_dialog == null) {
		    	questionnaire_dialog = new CustomDialog(context, 0,0, viewDialog,R.style.dialog);
		    }
		    // Not cancelable, so the back key does not close it. It closes only through code such
		    // as its listeners or finish().
		    questionnaire_dialog.setCancelable(false);
		    questionnaire_dialog.show();
		}
	}
	
	
	/**
	 * @param price 购买所化的金钱
	 * @Description: 网上支付下单
	 */
	private void purchaseWithRiskBalance(Context context,double price){
		
		// Sends the same ProPurchase body as purchaseWithPaymentCode, but routes the response to
		// BuyCheckCallback. The buy button calls it when the online tag is 1.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showMessage( "没有网络");
		} else {
			final Message msg = Message.obtain();
			RequestParams param = new RequestParams();
			param.addHeader("Content-Type", "application/json"); 
			param.addHeader("Content-Type",  "charset=utf-8");
			
			try {
				// JsonUtils.toJson turns this map into the body, with keys provider, name, id,
				// type and money (e.g. 5000.0) and payment set to an empty string.
				Map<String,Object>  params = new HashMap<String,Object>();
				params.put("provider", "yjm");
				params.put("name", objectName );
				params.put("id", objectId);
				params.put("type",productType);
				params.put("money", price);
				params.put("payment", "");

				StringEntity paraBody= new StringEntity(JsonUtils.toJson(
						params).toString(), "utf-8");
				
				param.setBodyEntity(paraBody);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			
			HttpUtils httpUtils = new HttpUtils(5 * 1000);
			httpUtils.configCurrentHttpCacheExpiry(1);
			if(StaticURLandName.cookieStore !=null){
				httpUtils.configCookieStore(StaticURLandName.cookieStore);
			}else{
				PersistentCookieStore cookieStore = new PersistentCookieStore(context);
				httpUtils.configCookieStore(cookieStore);
			}
			
			String url = StaticAllURL.GetURL(this, "ProPurchase");//获取URL
			httpUtils.send(HttpMethod.POST, url,param,new BuyCheckCallback(this));
		}
	}
	
	
	/**
	 * @param context
	 * @Description: 合格投资者调查问卷提交   
	 */
	final void submitQualified(Context context){
		// Unlike the other senders, this returns early when offline and gets its client from
		// NetworkUtils.createCookieHttpUtils.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			showMessage( "没有网络");
			return;
		}
		RequestParams param = new RequestParams();
		param.addHeader("Content-Type", "application/json"); 
		param.addHeader("Content-Type",  "charset=utf-8");
		JSONObject questionnaire = new JSONObject();
		try {
			// The body is just {"qualified":true}, sent with PUT to the Qualified URL.
			questionnaire.put("qualified", true);
			StringEntity entity = new StringEntity(questionnaire.toString(),"utf-8");
			param.setBodyEntity(entity);
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		HttpUtils httpUtils = NetworkUtils.createCookieHttpUtils(context);
		String url = StaticAllURL.GetURL(getApplication(),  "Qualified");
		// QuestionnaireUploadCallback receives both the activity and the context.
		httpUtils.send(HttpRequest.HttpMethod.PUT, url, param,new QuestionnaireUploadCallback(this,context));
	}
	
	
	/**
	 * Places the order used for online tag 3, the default method. The body matches
	 * purchaseWithRiskBalance, but the response and the price go to BuyProSuccessCallback.
	 */
	private void purchaseWithPaymentCode(Context context,double price){
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showMessage( "没有网络");
		} else {
			final Message msg = Message.obtain();
			RequestParams param = new RequestParams();
			try {
				param.addHeader("Content-Type", "application/json"); 
				param.addHeader("Content-Type",  "charset=utf-8");
				Map<String,Object>  params = new HashMap<String,Object>();
				params.put("provider", "yjm");
				params.put("name", objectName );
				params.put("id", objectId);
				params.put("type",productType);
				params.put("money", price);
				params.put("payment", "");
				StringEntity paraBody= new StringEntity(JsonUtils.toJson(params).toString(), "utf-8");
				param.setBodyEntity(paraBody);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			HttpUtils httpUtils = new HttpUtils(5 * 1000);
			httpUtils.configCurrentHttpCacheExpiry(1);
			if(StaticURLandName.cookieStore !=null){
				httpUtils.configCookieStore(StaticURLandName.cookieStore);
			}else{
				PersistentCookieStore cookieStore = new PersistentCookieStore(context);
				httpUtils.configCookieStore(cookieStore);
			}
			
			String url = StaticAllURL.GetURL(this, "ProPurchase");//获取URL
			httpUtils.send(HttpMethod.POST, url,param,new BuyProSuccessCallback(this, price));
		}
	}
	
	
	 /**
	  * Builds a new password dialog on every call. It stores the dialog and its grid in
	  * dialog_paypassword and gpv, where the listeners and verifyPayPasswordAndBuy find them.
	  */
	 private void showPayPasswordDialog(Context context,final double price){
		 AlertDialog.Builder b = new AlertDialog.Builder(context);
		 View v = View.inflate(context, R.layout.my_settting_show_paypassword_dialog, null);
		 gpv = (GridPasswordView) v.findViewById(R.id.my_settting_show_paypassword_gpv_customUi);
		 TextView title = (TextView) v.findViewById(R.id.my_setting_paypassword_title);
		 title.setText("请输入密码以验证身份");
		 Switch sw = (Switch) v.findViewById(R.id.my_settting_show_paypassword_psw_visibility_switcher);
		 // The visibility switch is handled by ToggleRefreshListener.
		 sw.setOnCheckedChangeListener(new ToggleRefreshListener(this));
		 Button ok = (Button) v.findViewById(R.id.mysetting_show_paypassword_dialog_ok);
		 Button cancel = (Button) v.findViewById(R.id.mysetting_show_paypassword_dialog_cancel);
		 cancel.setOnClickListener(new CloseDialogListener(this));
		 // The price is bound into PasswordConfirmListener, so the amount already checked against
		 // the balance is the one carried on to verification.
		 ok.setOnClickListener(new PasswordConfirmListener(this, price));
		 dialog_paypassword = b.create();
		 dialog_paypassword.setCancelable(false);
		 // setView with zero spacing is called between create() and show().
		 dialog_paypassword.setView(v, 0, 0, 0, 0);
		 dialog_paypassword.show();
		 // The keyboard is requested 200 ms later through the handler, which lets the dialog
		 // appear before ShowKeyboardTask runs.
		 handler.postDelayed(new ShowKeyboardTask(this),200);
	 }
	
	/**
	 * Handler处理接收
	 * @Description: 
	 */

	Handler handler = new PayResultHandler2(this);
	
	/**
	 * Dismisses and clears the questionnaire dialog before the activity finishes, so its window is
	 * not left attached to a finished activity.
	 */
	@Override
	public void finish() {
		if (questionnaire_dialog != null) {
			questionnaire_dialog.dismiss();
			if (questionnaire_dialog != null) {
				questionnaire_dialog = null;
			}
		}
		super.finish();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before setContentView; Android throws if content has
		// already been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
		setContentView(R.layout.main_find_purchase_application_black);
		// Injection must follow setContentView so the annotated ids can be found in the inflated
		// layout.
		ViewUtils.inject(this);

		Intent i = this.getIntent();
		// Missing string extras come back null, and missing doubles take the defaults given here.
		investThreshold = i.getDoubleExtra("InvestThreshold", 0);
		objectName = i.getStringExtra("name");
		objectId = i.getStringExtra("objectId");
		productType = i.getStringExtra("type");
		
		investTarget = i.getDoubleExtra("InvestTarget", 1);
		innerCode = i.getStringExtra("innercode");
		integralAdd = i.getStringExtra("integralAdd");
		
		productNameText.setText(objectName);
		// The money hint appears only for a positive threshold, while the equity hint is always
		// set.
		if(investThreshold > 0){
			moneyInput.setHint("最低购买金额为"+investThreshold +"元");
		}
		equityInput.setHint("最低购买金额为"+investThreshold +"元");
	
	
		payButton.setOnClickListener(this);
		investmentConsultationText.setOnClickListener(this);
		followingRulesText.setOnClickListener(this);
		distributionRulesText.setOnClickListener(this);
		investmentManagementText.setOnClickListener(this);
		
		// Only the exact type "equity" shows the equity input. Every other type, null included,
		// shows the money input, and the buy button repeats the same test.
		if("equity".equals(productType)){//股权布局的显示
			equityAllLayout.setVisibility(View.VISIBLE);
			
		}else{//当其它布局
			moneyAllLayout.setVisibility(View.VISIBLE);
			
		}
		DecimalFormat yuan = new DecimalFormat("0.00");
		DecimalFormat bili = new DecimalFormat("0.0000");
		// For example, a threshold of 50000 over a target of 2000000 gives 2.5, shown as 2.5000%.
		String equityStr = bili.format((investThreshold/investTarget)*100);
		
		equityPercentText.setText(equityStr + "%");
		
		
		balanceRl.setOnClickListener(this);
		onlineRl.setOnClickListener(this);
		onlineWayRl.setOnClickListener(this);
		offlineRl.setOnClickListener(this);
		
		investmentConsultationLayout.setOnClickListener(this);//投顾协议全部布局
		followingRulesAllLayout.setOnClickListener(this);
		
		loadUserBalance(this);//加载账户的余额
		
		//设置网上支付的默认方式为银联支付
		onlineWayNameText.setText("银联支付");
		// Tag 3 marks the default online method, and the buy button compares this tag with 1, 2
		// and 3.
		onlineWayNameText.setTag(3);
		// Must come after setOnClickListener above, because setting a click listener makes a view
		// clickable again.
		onlineWayRl.setClickable(false);
		
		
		//按产品种类给显示的输入框添加监听
		if(moneyAllLayout.getVisibility() == View.VISIBLE){
			// A watcher is added only to the visible input, so the hidden one has none.
			moneyInput.addTextChangedListener(new BalanceTextWatcher(this));
		}
		
		if(equityAllLayout.getVisibility() == View.VISIBLE){
			equityInput.addTextChangedListener(new BalanceInputWatcher(this));
		}
		//投资顾问协议多选框
		investmentConsultationCheck.setOnCheckedChangeListener(new AgreementCheckListener(this));
		//遵循规则协议多选框
		followingRulesAllCheck.setOnCheckedChangeListener(new SecondAgreementCheckListener(this));
	}
	
	@Override
	public void onClick(View v) {
		// Uses US symbols so the formatted amount always has a '.' separator, which
		// Double.parseDouble in the offline branch needs.
		DecimalFormat   df   = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));   
		switch (v.getId()) {
		// Selecting a payment row shows its check image and hides the other two.
		case R.id.main_by_balance_rl://余额一行的布局
			balanceCheck.setVisibility(View.VISIBLE);
			onlineCheck.setVisibility(View.INVISIBLE);
			offlineCheck.setVisibility(View.INVISIBLE);
			
			break;

		case R.id.main_by_online_rl://网上支付
			balanceCheck.setVisibility(View.INVISIBLE);
			onlineCheck.setVisibility(View.VISIBLE);
			offlineCheck.setVisibility(View.INVISIBLE);
			
			break;
		case R.id.main_by_online_way://网上支付-支付方式
			
			  // The dialog offers one option, handled by BankPayDialogListener. performClick then
			  // selects the online row at once, without waiting for the dialog.
			  new AlertDialog.Builder(this)
              .setIcon(android.R.drawable.btn_star)
              .setTitle("支付方式")
              .setMessage("请选择支付方式")
              .setNeutralButton("银联支付", new BankPayDialogListener(this))
              .create().show();
            onlineRl.performClick();//点击事件:网上支付
			break;
		case R.id.main_by_offline_rl://线下支付
			balanceCheck.setVisibility(View.INVISIBLE);
			onlineCheck.setVisibility(View.INVISIBLE);
			offlineCheck.setVisibility(View.VISIBLE);
			
			break;
		// Tapping the outer layout only sets the box to checked.
		case R.id.Investment_consultation://投资顾问协议最大的布局
			investmentConsultationCheck.setChecked(true);
			break;
		case R.id.agreement_Investment_consultation://投资顾问协议
			// Each agreement link opens AgreementActivity with an agreementId taken from a string
			// resource. REORDER_TO_FRONT brings an existing instance forward instead of stacking
			// another.
			Intent i = new Intent(MainFindBuyPro.this,AgreementActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			Bundle bundle = new Bundle();
			bundle.putString("agreementId", getString(R.string.agreement_Investment_consultation_id));
			i.putExtras(bundle);
			startActivity(i);
			break;
		case R.id.Following_rules_all://遵循规则协议的总布局
			followingRulesAllCheck.setChecked(true);
		
			break;
		case R.id.agreement_Following_rules://遵循规则的第一个协议
			Intent i1 = new Intent(MainFindBuyPro.this,AgreementActivity.class);
			i1.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			Bundle bundle1 = new Bundle();
			bundle1.putString("agreementId", getString(R.string.agreement_Following_rules_id));
			i1.putExtras(bundle1);
			startActivity(i1);
			break;
		case R.id.putchase_application_Distribution_rules_of_investment_interests://投资者期望收益与风险承受能力评估
			Intent i2 = new Intent(MainFindBuyPro.this,AgreementActivity.class);
			i2.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			Bundle bundle2 = new Bundle();
			bundle2.putString("agreementId", getString(R.string.putchase_application_Distribution_rules_of_investment_interests_id));
			i2.putExtras(bundle2);
			startActivity(i2);
			break;
		case R.id.putchase_application_Investment_management_rules://投资者风险告知书						
			Intent i3 = new Intent(MainFindBuyPro.this,AgreementActivity.class);
			i3.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			Bundle bundle3 = new Bundle();
			bundle3.putString("agreementId", getString(R.string.putchase_application_Investment_management_rules_id));
			i3.putExtras(bundle3);
			startActivity(i3);
			break;
		case R.id.putchase_application_Bottom_rl_button_black://底部黑色的购买按钮
			
			//控制点击的时间间隔，不会生成多个订单
	    	if(ClickThrottle.isRapidTap()){
	    		Toast.makeText(this, "点此太快了。。。", Toast.LENGTH_SHORT).show();
	    		return; 
	    	}
			
	    	
		   	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    	imm.hideSoftInputFromWindow(moneyInput.getWindowToken(), 0);
	    	
	    	
			// Checks run in order and stop at the first failure: agreements, amount entered,
			// amount at or above the threshold, non-zero, multiple of integralAdd, profile
			// present, real-name verified, qualified for risk products, and pay password set. Only
			// after all of these is the payment mode read.
			if (investmentConsultationCheck.isChecked() && followingRulesAllCheck.isChecked()) {
				
				//首先判断用户是否实名认证，再判断是否进行风险测验
				Userprofile userprofile = (Userprofile) ConfigStore.getObject(getApplication(), "Userprofile");
				
				double money = 0;
				if("equity".equals(productType)){//股权类的产品
					// An empty field is refilled with the threshold truncated to an int, e.g.
					// 10000.5 becomes 10000, and the user has to tap again.
					if (equityInput.getText().toString().length() == 0) {
						Toast.makeText( MainFindBuyPro.this, "请输入金额", Toast.LENGTH_SHORT).show();
						equityInput.setText("" + (int)investThreshold);
						return;
					}
					money = Double.valueOf(equityInput.getText().toString());
					if (money < investThreshold) {
						Toast.makeText( MainFindBuyPro.this, "金额不能小于" + investThreshold, Toast.LENGTH_SHORT).show();
						equityInput.setText("" + (int)investThreshold);
						return;
					}
					
				}else{//其它类型的产品，如非股权类
					if (moneyInput.getText().toString().length() == 0) {
						Toast.makeText( MainFindBuyPro.this, "请输入金额", Toast.LENGTH_SHORT).show();
						moneyInput.setText("" + (int)investThreshold);
						return;
					}
					money = Double.valueOf(moneyInput.getText().toString());
					if (money < investThreshold) {
						Toast.makeText( MainFindBuyPro.this, "金额不能小于" + investThreshold, Toast.LENGTH_SHORT).show();
						moneyInput.setText("" + (int)investThreshold);
						return;
					}
				}
				
				
				// Reached with 0 only when the threshold is 0 or less, since any amount below the
				// threshold has already returned.
				if(money == 0){
					Toast.makeText( MainFindBuyPro.this, "金额不能为0", Toast.LENGTH_SHORT).show();
					return;
				}else{
					// For example, with integralAdd "1000" and an amount of 2500, 2500 % 1000 is
					// 500, so the field is reset to 2000 and the purchase stops.
					if(integralAdd !=null && !integralAdd.isEmpty() && money%Double.parseDouble(integralAdd)!=0){
						("equity".equals(productType) ? equityInput : moneyInput).setText(""+(int)(money-money%Double.parseDouble(integralAdd)));
						Toast.makeText( MainFindBuyPro.this, "输入金额必须为给定金额的倍数", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				
				
				// The profile is read from ConfigStore under "Userprofile". Without it, or without
				// its data, the purchase stops.
				if (userprofile == null || userprofile.getData() == null) {
					Toast.makeText( MainFindBuyPro.this, "数据出错请重新登陆", Toast.LENGTH_SHORT).show();			
					return;
				}
				//判断是否实名认证，并且进行风险测试
				//未通过实名认证的情况下
				if (!userprofile.getData().isRealnameVerified()) {
					Toast.makeText( MainFindBuyPro.this, "请进行实名认证", Toast.LENGTH_SHORT).show();				
					//跳转至实名认证的界面
					Intent tenyuanintent = new Intent(MainFindBuyPro.this, CheckUsernameActivity.class);
					tenyuanintent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(tenyuanintent);
					return;
					
				}
				
				//风险较高的产品
				 if ("risk".equals(productType)) {
					// Only "risk" products require the qualified flag. An unqualified user gets
					// the questionnaire instead of a payment.
					if (!userprofile.getData().isQualified()) {
						showQuestionnaireDialog(this);
						return;
					}
				}
				//判断是否设置支付密码
				if(!userprofile.getData().isPaypassword()){
					// Users without a pay password are sent to SecurityActivity with
					// SetPayPassword set to true.
					Toast.makeText( MainFindBuyPro.this, "请设置支付密码", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(MainFindBuyPro.this, SecurityActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					Bundle payBundle;
					payBundle = new Bundle();
					payBundle.putBoolean("SetPayPassword", true);
					intent.putExtras(payBundle);
					startActivity(intent);
					return;
				}
				
				// The balance comes from the stored mybalance string, "0" if absent.
				double balance = Double.valueOf(ConfigStore.getString(this, "mybalance", "0"));
				//余额支付
				if(balanceCheck.getVisibility() == View.VISIBLE){
					
					// An equal balance is enough, e.g. balance 5000 and amount 5000 opens the
					// password dialog.
					if(balance >= money){
						//调出密码输入框
						showPayPasswordDialog(this,money);
					}else{
						Toast.makeText( MainFindBuyPro.this, "余额不足", Toast.LENGTH_SHORT).show();	
						return;
					}
				}
				//网上支付
				if(onlineCheck.getVisibility() == View.VISIBLE){
					//支付方式1
					if(onlineWayNameText.getTag() == Integer.valueOf(1)){
						// Tag 1 orders through purchaseWithRiskBalance. The tag tests compare
						// Integer objects with ==, which matches here because autoboxing and
						// Integer.valueOf return the same cached instances for small values.
						purchaseWithRiskBalance(this,money);
					}
					
					//微信支付
					if(onlineWayNameText.getTag() == Integer.valueOf(2)){
						// Tag 2 only shows a notice and stops.
						Toast.makeText( MainFindBuyPro.this, "微信支付正在接通", Toast.LENGTH_SHORT).show();	
						return;
					}
					//银联支付
					if(onlineWayNameText.getTag()	==Integer.valueOf(3)){
						// Tag 3 orders through purchaseWithPaymentCode only when the network is
						// up; otherwise it stops without a message.
						if (NetworkUtils.isNetworkAvailable(this)) {//网络状态判断
							purchaseWithPaymentCode(this,money);
						} else {
							return;
						}
					}
				}
				
				//线下支付
				if(offlineCheck.getVisibility() == View.VISIBLE){
					Intent theoffline = new Intent(MainFindBuyPro.this,MainFindBuyProOffline.class);
					// allmoney is the amount rounded to two decimals by df, e.g. 1234.567 becomes
					// 1234.57. zfbmoney carries the unrounded amount, and balancemoney is always
					// "0.0".
					double allmoney = money + 0.00;//总价
					allmoney = Double.parseDouble(df.format(allmoney));//保留两位小数
					Bundle bundle0;
					bundle0 = new Bundle();
					bundle0.putString("name", objectName);
					bundle0.putString("objectId", objectId);
					bundle0.putString("type", productType);
					bundle0.putString("zfbmoney", money+"");
					bundle0.putString("balancemoney", 0.00 + "");
					bundle0.putString("allmoney", allmoney + "");
					theoffline.putExtras(bundle0);
					theoffline.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(theoffline);
					// Finishing here also dismisses the questionnaire dialog through the
					// overridden finish().
					finish();
				}
			} else {
				// Shown when either agreement box is unchecked.
				Toast.makeText( MainFindBuyPro.this, "协议未选择", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}


}
