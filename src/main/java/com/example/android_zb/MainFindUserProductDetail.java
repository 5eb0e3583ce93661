/*
 * Shows one product's detail in a pull-to-refresh list and lets the user buy or top up. onCreate
 * reads the product id, a timestamp and holding figures from the launching intent. It then builds
 * the list from a product cached in ConfigStore under "MainProId"+findId+","+updatedAt, or fetches
 * the product with loadProductInfo, whose callback receives this activity. The buy button runs
 * onClick, which requires real-name verification and, for risk or equity products, qualification
 * through checkQualified before it opens MainFindBuyPro. The static currentInstance points at the
 * live activity from onCreate until its own onDestroy.
 */
package com.example.android_zb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.adapter.ProductAdapter;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.bean.YJMProductInfo;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.myview.CustomDialog;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.utils.PersistentCookieStore;
import com.example.android_zb.view.pulltorefresh.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFindUserProductDetail extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.main_find_product_black_bt)
	Button buyButton;

	@ViewInject(R.id.main_find_product_black_wz)
	private Button actionButton;

	@ViewInject(R.id.main_find_product_black_shuhui)
	Button redeemButton;

	@ViewInject(R.id.main_find_product_mingxi)
	private TextView detailsText; // 交易明细TextView

	Context activityContext;
	PullToRefreshListView productList;

	CustomDialog waitDialog; // 网络等数据连接返回之前的等待动画

	/**
	 * Holds the most recently created instance; onDestroy clears it only if it still refers to
	 * that same instance.
	 */
	public static MainFindUserProductDetail currentInstance = null;

	/**
	 * Filled from the cache in onCreate; onClick reads its product for the qualification check and
	 * the purchase extras.
	 */
	YJMProductInfo productInfo;
	/**
	 * findId and updatedAt together form both cache keys, and an updatedAt of "lx" forces a
	 * network load.
	 */
	String findId = "";
	String updatedAt = "";

	boolean fromKinds = false; // 判断是从MainKinds list界面跳过来的标识
	/**
	 * Held amount from the intent; when fromKinds is set, anything below 0.001 shows the redeem
	 * button as unavailable.
	 */
	double amountMoney = 0;
	double quantity = 0;
	private String provider = "";
	String productId = "";
	String assetId = "";
	String calcType = "";
	double waitConfirmOutAmount = 0;
	double waitConfirmOutQuantity = 0;

	// 时间显示函数，主要是为了显示时间
	final void updateRefreshTime() {
		Date date = new Date();
		SimpleDateFormat dateformat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String currtime = dateformat.format(date);
		productList.setLastUpdatedLabel(currtime);
	};

	/**
	 * Created on the first showQuestionnaire call and reused afterwards.
	 */
	CustomDialog questionnaireDialog;

	RadioGroup questionOneGroup;
	RadioButton questionOneYes;
	RadioButton questionOneNo;
	RadioGroup questionTwoGroup;
	RadioButton questionTwoYes;
	RadioButton questionTwoNo;
	TableLayout questionThreeGroup;
	CheckBox questionThreeOne;
	CheckBox questionThreeTwo;
	CheckBox questionThreeThree;
	CheckBox questionThreeFour;
	CheckBox questionThreeFive;
	CheckBox questionThreeSix;
	CheckBox questionThreeSeven;
	CheckBox questionThreeEight;
	TableLayout questionFourGroup;
	CheckBox questionFourOne;
	CheckBox questionFourTwo;
	CheckBox questionFourThree;
	CheckBox questionFourFour;

	TextView questionFiveText;

	private void showQuestionnaire(Context context) {
		// Returns at once on a null context. Otherwise it inflates the questionnaire layout, binds
		// each question widget to the fields above, gives the four question-four boxes one shared
		// change listener and wires the submit button to QualifyCheckListener.
		if (context == null) {
			return;
		}
		final View questionView = View.inflate(context,
				R.layout.activity_questionnaire, null);
		LinearLayout blackLayout = (LinearLayout) questionView
				.findViewById(R.id.que_blc);
		blackLayout.setOnClickListener(new DismissDetailListener(this));
		questionOneGroup = (RadioGroup) questionView
				.findViewById(R.id.ques_one_rg);
		questionOneYes = (RadioButton) questionView
				.findViewById(R.id.ques_one_rg_yes);
		questionOneNo = (RadioButton) questionView
				.findViewById(R.id.ques_one_rg_no);
		questionTwoGroup = (RadioGroup) questionView
				.findViewById(R.id.ques_two_rg);
		questionTwoYes = (RadioButton) questionView
				.findViewById(R.id.ques_two_rg_yes);
		questionTwoNo = (RadioButton) questionView
				.findViewById(R.id.ques_two_rg_no);
		questionThreeGroup = (TableLayout) questionView
				.findViewById(R.id.ques_three_rg);
		questionThreeOne = (CheckBox) questionView
				.findViewById(R.id.ques_three_one);
		questionThreeTwo = (CheckBox) questionView
				.findViewById(R.id.ques_three_two);
		questionThreeThree = (CheckBox) questionView
				.findViewById(R.id.ques_three_three);
		questionThreeFour = (CheckBox) questionView
				.findViewById(R.id.ques_three_four);
		questionThreeFive = (CheckBox) questionView
				.findViewById(R.id.ques_three_five);
		questionThreeSix = (CheckBox) questionView
				.findViewById(R.id.ques_three_six);
		questionThreeSeven = (CheckBox) questionView
				.findViewById(R.id.ques_three_seven);
		questionThreeEight = (CheckBox) questionView
				.findViewById(R.id.ques_three_eight);
		questionFourGroup = (TableLayout) questionView
				.findViewById(R.id.ques_four_rg);
		questionFourOne = (CheckBox) questionView
				.findViewById(R.id.ques_four_rg_one);
		questionFourTwo = (CheckBox) questionView
				.findViewById(R.id.ques_four_rg_two);
		questionFourThree = (CheckBox) questionView
				.findViewById(R.id.ques_four_rg_three);
		questionFourFour = (CheckBox) questionView
				.findViewById(R.id.ques_four_rg_four);

		questionFiveText = (TextView) questionView.findViewById(R.id.ques_five);
		Button questionSubmitBT = (Button) questionView
				.findViewById(R.id.ques_bt);

		// 多选改变
		DetailQuestionListener questionListener = new DetailQuestionListener(
				this);
		questionFourOne.setOnCheckedChangeListener(questionListener);
		questionFourTwo.setOnCheckedChangeListener(questionListener);
		questionFourThree.setOnCheckedChangeListener(questionListener);
		questionFourFour.setOnCheckedChangeListener(questionListener);

		questionSubmitBT.setOnClickListener(new QualifyCheckListener(this,
				context));

		if (questionnaireDialog == null) {
			questionnaireDialog = new CustomDialog(context, 0, 0, questionView,
					R.style.dialog);
		}
		// Non-cancelable, so the back key does not dismiss the questionnaire.
		questionnaireDialog.setCancelable(false);
		questionnaireDialog.show();

	}

	// 判断该产品是否符合投资人资格,如果该产品是股权或者风险投资，该用户不合法则弹出问卷调查，如果合法则直接进行购买
	final boolean checkQualified(Context context, String type) {
		Userprofile userProfileObject = (Userprofile) ConfigStore.getObject(
				context, "Userprofile");
		// Only the exact, case-sensitive types "risk" and "equity" are gated, and any other type
		// returns true. For a gated type, a missing profile gives a re-login toast and false, and
		// an unqualified profile opens the questionnaire and returns false.
		if (("risk".equals(type)) || ("equity".equals(type))) {
			if (userProfileObject == null || userProfileObject.getData() == null) {
				Toast.makeText(context, "数据出错请重新登陆", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (!(userProfileObject.getData().isQualified())) {
				showQuestionnaire(context);
				return false;
			}

			return true;
		} else { // 不是风险和股权投资都让其通过
			return true;
		}
	}

	@SuppressWarnings("unused")
	void submitQualified(Context context) {
		// Without network it shows a toast and sends nothing.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();

		params.addHeader("Content-Type", "application/json");
		params.addHeader("Content-Type", "charset=utf-8");
		JSONObject jsonObject = new JSONObject();
		// The body is the JSON {"qualified":true}; if building it throws, the error is only
		// printed and the PUT below is still sent.
		try {
			jsonObject.put("qualified", true);

			params.setBodyEntity(new StringEntity(jsonObject.toString(), "utf-8"));
		} catch (final JSONException e) {
			e.printStackTrace();
		} catch (final UnsupportedEncodingException e) {
			e.printStackTrace();
		} // 给headers添加json类型应用方式
		// PUT to the URL stored under "Qualified" through NetworkUtils.createCookieHttpUtils; the
		// reply goes to QuestionnaireUploadCallback2.
		NetworkUtils.createCookieHttpUtils(context).send(HttpMethod.PUT,
				StaticAllURL.GetURL(context, "Qualified"), params,
				new QuestionnaireUploadCallback2(this, context));

	}

	void loadProductInfo(String url) {

		// Without network an error message is shown and the wait dialog is never opened.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showMessage(YjmErrorCode.InError);
			return;
		}
		showWaitDialog(this);// 显示dialog

		// new 一个HttpUtils的实例newHttpUtils
		HttpUtils newHttpUtils = new HttpUtils(10000);
		// 配置当前请求结果缓存时间
		newHttpUtils.configCurrentHttpCacheExpiry(10);
		// Uses the shared cookie store when one exists, otherwise a PersistentCookieStore bound to
		// this activity.
		if (StaticURLandName.cookieStore != null)
			newHttpUtils.configCookieStore(StaticURLandName.cookieStore);
		else
			newHttpUtils.configCookieStore(new PersistentCookieStore(this));
		newHttpUtils.send(HttpMethod.GET, url, null, new ProductInfoCallback2(this));
	}

	private void showWaitDialog(Context context) {
		if (context == null) {
			return;
		}

		final View waitView = View.inflate(context,
				R.layout.main_find_wait_dialog, null);

		// Created on the first call and reused on later ones.
		if (waitDialog == null) {
			waitDialog = new CustomDialog(context, 0, 0, waitView,
					R.style.dialog);
		}

		// 点击屏幕dialog消失
		waitDialog.setCancelable(true);
		waitDialog.show();
	}

	@Override
	public void finish() {
		// Dismisses and drops the wait dialog before finishing, so no dialog window stays attached
		// to a closing activity.
		if (waitDialog != null) {
			waitDialog.dismiss();
			if (waitDialog != null) {
				waitDialog = null;
			}
		}

		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points here, so a newer instance that has
		// already registered itself stays reachable.
		if (currentInstance == this) {
			currentInstance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 去购买或者续购
		case R.id.main_find_product_black_bt:
			// Only the buy button is handled. Any exception thrown while checking the user or
			// building the purchase intent is caught and reported with a generic product-error
			// toast.
			try {
				Userprofile userProfileObject = (Userprofile) ConfigStore
						.getObject(getApplication(), "Userprofile");
				// Unverified users go to CheckUsernameActivity with isFromFind=true;
				// REORDER_TO_FRONT brings an existing instance forward instead of stacking a new
				// one.
				if (!userProfileObject.getData().isRealnameVerified()) { // 判断是否通过验证
					Toast.makeText(this, "请进行实名认证", Toast.LENGTH_SHORT).show();
					Intent mainintent = new Intent(this,
							CheckUsernameActivity.class);
					// 发送信息到处理验证的界面
					Bundle intentBundle = new Bundle();
					intentBundle.putBoolean("isFromFind", true);
					mainintent.putExtras(intentBundle);
					mainintent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(mainintent);
					return;
				}

				// A product with no type skips the qualification gate entirely.
				if (productInfo.getProduct() != null
						&& productInfo.getProduct().getType() != null) {
					if (!checkQualified(this, productInfo.getProduct()
							.getType())) {
						Toast.makeText(this, "请进行资格认证", Toast.LENGTH_SHORT)
								.show();
						return; // 不符合资格的话不给其购买,主动在函数体里面提示问卷
					}
				}

				// Passes the threshold, target, name, inner code, object id, type and integral
				// add-on to the purchase screen as bundle extras.
				if (productInfo != null && productInfo.getProduct() != null) {
					Intent intent = new Intent(this, MainFindBuyPro.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					Bundle bundle = new Bundle();
					bundle.putDouble("InvestThreshold",
							productInfo.getProduct().getInvestThreshold());

					bundle.putString("name", productInfo.getProduct().getName());
					bundle.putString("innercode", productInfo.getProduct()
							.getInnerCode());
					bundle.putString("objectId", productInfo.getProduct()
							.getObjectId());
					bundle.putString("type", productInfo.getProduct().getType());
					bundle.putDouble("InvestTarget", productInfo.getProduct()
							.getInvestTarget());
					bundle.putString("integralAdd", productInfo
							.getProduct().getIntegralAdd());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "产品错误", Toast.LENGTH_SHORT).show();
				return;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The "yjmcolor" setting picks the orange layout only when it is exactly "orange"; both
		// layouts must define the same view ids, because injection follows.
		if ("orange".equals(ConfigStore.getString(this, "yjmcolor", ""))) {
			setContentView(R.layout.orange_main_find_product_details);
		} else {
			setContentView(R.layout.main_find_product_details);
		}
		// Injection must come after setContentView so the @ViewInject fields resolve against the
		// chosen layout.
		ViewUtils.inject(this);
		currentInstance = this;
		activityContext = this;

		Intent intent = this.getIntent();
		findId = intent.getStringExtra("findid");
		updatedAt = intent.getStringExtra("UpdatedAt");
		amountMoney = intent.getDoubleExtra("AmountMoney", 0);
		quantity = intent.getDoubleExtra("Quantity", 0);
		provider = intent.getStringExtra("provider");
		productId = intent.getStringExtra("prodId");
		assetId = intent.getStringExtra("assetId");
		calcType = intent.getStringExtra("CalcType");
		waitConfirmOutAmount = intent.getDoubleExtra("WaitConfirmOutAmount", 0); // 待确认赎回总金额
		waitConfirmOutQuantity = intent.getDoubleExtra(
				"WaitConfirmOutQuantity", 0); // 待确认赎回总份额
		fromKinds = intent.getBooleanExtra("isFromKinds", false);

		// Opened from the holdings list: the secondary action is hidden, buying becomes top-up,
		// and the trade-details link appears.
		if (fromKinds) {
			actionButton.setVisibility(View.INVISIBLE);
			buyButton.setText("续购");
			detailsText.setVisibility(View.VISIBLE);
			detailsText.setOnClickListener(new OpenTradeRecordListener(this));

			// Holdings under 0.001 count as none, so 0.0005 gets the no-redeem background;
			// otherwise the redeem button gets the active background and the theme text colour.
			if (amountMoney < 0.001) {
				redeemButton.setClickable(false);
				redeemButton.setBackgroundResource(R.drawable.main_asset_noshuhui);
			} else {

				redeemButton
						.setBackgroundResource(R.drawable.main_asset_newnoshuhui);
				redeemButton.setTextColor(getResources().getColor(
						R.color.putchase_application_button_theme));

			}
		}
		// 申请赎回
		redeemButton.setOnClickListener(new RedeemClickListener(this));

		productList = (PullToRefreshListView) this
				.findViewById(R.id.main_find_pro_refresh);

		// Only pull-down refresh is enabled; loading more from the bottom is off.
		productList.setPullLoadEnabled(false);
		updateRefreshTime();

		productList.setOnRefreshListener(new ProductDetailRefreshListener(this));
		buyButton.setOnClickListener(this);

		// Goes to the network when updatedAt is "lx" or when either cache entry is missing or
		// empty. For findId "7" and updatedAt "a" the keys are "MainProId7,a" and
		// "MainProIdString7,a".
		if ("lx".equals(updatedAt)
				|| ConfigStore.getObject(this, "MainProId" + findId + ","
						+ updatedAt) == null
				|| ConfigStore.getString(this, "MainProIdString" + findId + ","
						+ updatedAt, "").length() <= 0) {
			try {
				// The request URL is the "ProductInfo" base with findId appended directly.
				loadProductInfo(StaticAllURL.GetURL(getApplication(),
						"ProductInfo") + findId);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(activityContext, e.getMessage(),
						Toast.LENGTH_SHORT).show();
			}

		} else {
			// The adapter gets both the cached string and the cached product object stored for the
			// same key pair.
			ProductAdapter adapter = new ProductAdapter(
					ConfigStore.getString(this, "MainProIdString" + findId
							+ "," + updatedAt, ""), this,
					(YJMProductInfo) ConfigStore.getObject(this, "MainProId"
							+ findId + "," + updatedAt));
			productList.getRefreshableView().setAdapter(adapter);
			buyButton.setVisibility(View.VISIBLE);

			productInfo = ((YJMProductInfo) (ConfigStore.getObject(this,
					"MainProId" + findId + "," + updatedAt)));

			// The result is ignored here; the call only opens the questionnaire early for an
			// unqualified user viewing a risk or equity product.
			if (productInfo.getProduct() != null
					&& productInfo.getProduct().getType() != null) {
				checkQualified(this, productInfo.getProduct().getType());
			}

			if (waitDialog != null) {
				waitDialog.dismiss();
			}

			// 如果项目关闭情况下只显示项目已经关闭不能购买等信息
			if (productInfo.getProduct().getStatus() != null
					&& "close".equals(productInfo.getProduct().getStatus()
							.toLowerCase())) {
				buyButton.setText("项目已经关闭");
				buyButton.setBackgroundResource(R.drawable.close);
				buyButton.setClickable(false);
			}
		}
	}
}
