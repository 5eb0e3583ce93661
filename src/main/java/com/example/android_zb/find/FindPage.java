/*
 * Discovery feed: a pull-to-refresh list of FindPageBlackHeats entries plus a banner ViewPager
 * with one indicator dot per image. The first loadData call fetches page 1 of the "Recommend" URL
 * through BlackHeatCallback. Later calls rebuild the list and banner from ConfigStore, and loadUrl
 * also falls back to that cache when offline. It also shows a one-time intro dialog and a
 * questionnaire dialog, and submitQualified sends a PUT to the "Qualified" URL. Helper classes
 * such as RefreshListener, ItemClickListener and the dialog listeners hold this page and read or
 * write its package-private fields directly, so pageNo, pageSize, heats, pullRefreshList and the
 * dialogs are shared state.
 */
package com.example.android_zb.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.MainFindUserProductDetail;
import com.example.android_zb.R;
import com.example.android_zb.adapter.BannerPagerAdapter;
import com.example.android_zb.adapter.FindBlackHeatsAdapter;
import com.example.android_zb.bean.FindPageBlackHeats;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.myview.CustomDialog;
import com.example.android_zb.base.BasePage;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现页面
 */
public class FindPage extends BasePage{
	/**
	 * 轮播图片角标
	 */
	ImageView[] indicators;
	/**
	 * 轮播图图片集合
	 */
	private List<Drawable> drawables;
	/**
	 * 轮播标签父控件
	 */
	@ViewInject(R.id.main_find_black_Image_viewGroup_new)
	private ViewGroup indicatorContainer;
	/**
	 * 轮播图角标
	 */
	private ImageView indicatorView;
	/**
	 * 轮播图片
	 */
	@ViewInject(R.id.main_find_black_ViewPager_new)
	ViewPager viewPager;
	/**
	 * 轮播线程
	 */
	private AutoScrollTask helper =null;
	/**
	 * 轮播适配器
	 */
	private BannerPagerAdapter bannerAdapter;
	/**
	 * 轮播图片张数
	 */
	int pageCount;
	/**
	 * 轮播图片下标
	 */
	int imageIndex;
	
	// --- 信息流
	private int defaultPageSize = 1001;
	/**
	 * Feed items that openDetail indexes into. loadData empties this list, and loadCachedData
	 * replaces it with the cached list.
	 */
	List<FindPageBlackHeats.Data> heats;

	// --- Pull down refresh
	PullToRefreshListView pullRefreshList;
	ListView listView;
	/**
	 * RefreshListener resets pageNo to 1 on pull-down and increments it on pull-up, where it also
	 * sets pageSize to 1000.
	 */
	int startPage = 1, pageSize = defaultPageSize, pageNo = 1;

	/**
	 * Replaced with a freshly obtained Message on each loadUrl call.
	 */
	Message msg;
	String refreshTime;
	CustomDialog waitDialog,introDialog;
	FindBlackHeatsAdapter heatAdapter;

	boolean introShown = false;
	
	public FindPage(Context activity) {
		super(activity);
	}

	/**
	 * 跳转到动态详情
	 * @param i 	需要跳转的动态下标
	 */
	void openDetail(int i) {
		Intent goDetail;
		Bundle bundle;
		try {
			FindPageBlackHeats.Data h = null;
			// List positions count header rows, so one is subtracted whenever any header is
			// present. With a header, tapping position 3 opens heats.get(2). Tapping the header at
			// 0 asks for index -1, which throws and ends as a toast below.
			if (listView.getHeaderViewsCount() > 0) {
				h = heats.get(i - 1);
			} else {
				h = heats.get(i);
			}
			goDetail = new Intent(context, MainFindUserProductDetail.class);
			bundle = new Bundle();
			// The detail screen receives the item's object id under "findid" and the fixed value
			// "lx" under "UpdatedAt".
			bundle.putString("findid", h.getObjectId());
			bundle.putString("UpdatedAt", "lx");
			goDetail.putExtras(bundle);
			// REORDER_TO_FRONT brings an existing detail activity forward instead of stacking
			// another.
			goDetail.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			context.startActivity(goDetail);
		} catch (Exception e) {
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	
	private void showIntroDialog(Context context) {
		if (context != null) {
			View contentView = View.inflate(context,
					R.layout.main_introduce, null);
			// Tapping anywhere on the intro content closes it through IntroClickListener.
			contentView.setOnClickListener(new IntroClickListener(this));
			
			// Created once and reused, so later calls keep the first call's content view.
			if (introDialog == null) {
				introDialog = new CustomDialog(context,0, 0, contentView, R.style.new_dialog);
			}
			introDialog.setCancelable(true);
			introDialog.show();
		}
	}
	
	/**
	 * Stays true until loadData makes its first network request. While it is true, loadCachedData
	 * does not fetch on a cache miss.
	 */
	private boolean firstLoad = true;// 是否第一次打开加载

	void loadUrl(String url) {
		// Offline, shows the error and falls back to the cache. loadCachedData calls back here
		// only when online, so this cannot loop.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			showToast(YjmErrorCode.InError);
			loadCachedData();
			return;
		}
		
		LogUtils.i("===============================" + url);
		msg = Message.obtain();
		RequestParams params = new RequestParams();
		// BlackHeatCallback, which receives this page, handles the response.
		NetworkUtils.createHttpUtils(context).send(HttpMethod.GET,url, null, new BlackHeatCallback(this));
	}
	
	/**
	 * 显示轮播图
	 */
	final void showBanner(final List<String> images, Map<String,String> imageMap){
		// Creates one indicator per image. Only the first starts as point_pop, and each indicator
		// gets a 10 px left margin.
		indicators = new ImageView[images.size()];
		drawables = new ArrayList<Drawable>();		
		// Clearing first keeps repeated calls, for example network then cache, from stacking extra
		// dots.
		indicatorContainer.removeAllViews();// 清空所有视图
		for (int i = 0; i < images.size(); i++) {
			// 初始化指示器视图
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 0, 0, 0);// 设置距离左边的距离
			indicatorView = new ImageView(context);
			indicatorView.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
			indicators[i] = indicatorView;
			if (i == 0) {
				indicators[i].setBackgroundResource(R.drawable.point_pop);
			} else {
				indicators[i].setBackgroundResource(R.drawable.point_push);
			}
			indicatorContainer.addView(indicators[i], params);
		}
		// 初始化viewPager
		bannerAdapter = new BannerPagerAdapter(context,images,imageMap);
		// pageCount comes from the adapter's count rather than from images.size().
		pageCount = bannerAdapter.getCount();
		viewPager.setAdapter(bannerAdapter);// viewPager设置页面切换适配器
	}
	RadioGroup quesOneGroup;
	RadioButton quesOneYes;
	RadioButton quesOneNo;
	RadioGroup quesTwoGroup;
	RadioButton quesTwoYes;
	RadioButton quesTwoNo;
	TableLayout quesThreeGroup;
	CheckBox quesThreeOne;
	CheckBox quesThreeTwo;
	CheckBox quesThreeThree;
	CheckBox quesThreeFour;
	CheckBox quesThreeFive;
	CheckBox quesThreeSix;
	CheckBox quesThreeSeven;
	CheckBox quesThreeEight;
	TableLayout quesFourGroup;
	CheckBox quesFourOne;
	CheckBox quesFourTwo;
	CheckBox quesFourThree;
	CheckBox quesFourFour;
	TextView quesFiveText;
	CustomDialog questionnaireDialog;
	final void showQuestionnaire(final Context context) {
		if (context != null) {
			View contentView = View.inflate(context,
					R.layout.activity_questionnaire, null);
			LinearLayout layout = (LinearLayout) contentView
					.findViewById(R.id.que_blc);
			// Tapping the que_blc layout dismisses the questionnaire via DismissDialogListener.
			layout.setOnClickListener(new DismissDialogListener(this));
			// Each call rebinds the question fields to the newly inflated views.
			quesOneGroup = (RadioGroup) contentView
					.findViewById(R.id.ques_one_rg);
			quesOneYes = (RadioButton) contentView
					.findViewById(R.id.ques_one_rg_yes);
			quesOneNo = (RadioButton) contentView
					.findViewById(R.id.ques_one_rg_no);
			quesTwoGroup = (RadioGroup) contentView
					.findViewById(R.id.ques_two_rg);
			quesTwoYes = (RadioButton) contentView
					.findViewById(R.id.ques_two_rg_yes);
			quesTwoNo = (RadioButton) contentView
					.findViewById(R.id.ques_two_rg_no);
			quesThreeGroup = (TableLayout) contentView
					.findViewById(R.id.ques_three_rg);
			quesThreeOne = (CheckBox) contentView
					.findViewById(R.id.ques_three_one);
			quesThreeTwo = (CheckBox) contentView
					.findViewById(R.id.ques_three_two);
			quesThreeThree = (CheckBox) contentView
					.findViewById(R.id.ques_three_three);
			quesThreeFour = (CheckBox) contentView
					.findViewById(R.id.ques_three_four);
			quesThreeFive = (CheckBox) contentView
					.findViewById(R.id.ques_three_five);
			quesThreeSix = (CheckBox) contentView
					.findViewById(R.id.ques_three_six);
			quesThreeSeven = (CheckBox) contentView
					.findViewById(R.id.ques_three_seven);
			quesThreeEight = (CheckBox) contentView
					.findViewById(R.id.ques_three_eight);
			quesFourGroup = (TableLayout) contentView
					.findViewById(R.id.ques_four_rg);
			quesFourOne = (CheckBox) contentView
					.findViewById(R.id.ques_four_rg_one);
			quesFourTwo = (CheckBox) contentView
					.findViewById(R.id.ques_four_rg_two);
			quesFourThree = (CheckBox) contentView
					.findViewById(R.id.ques_four_rg_three);
			quesFourFour = (CheckBox) contentView
					.findViewById(R.id.ques_four_rg_four);
			quesFiveText= (TextView) contentView
					.findViewById(R.id.ques_five);
			Button quesBtn = (Button) contentView.findViewById(R.id.ques_bt);
			// Only the four question-four checkboxes get QuestionCheckListener. The submit button
			// gets QualificationClickListener with the caller's context.
			QuestionCheckListener quesCheckedLis = new QuestionCheckListener(this);
			quesFourOne.setOnCheckedChangeListener(quesCheckedLis);
			quesFourTwo.setOnCheckedChangeListener(quesCheckedLis);
			quesFourThree.setOnCheckedChangeListener(quesCheckedLis);
			quesFourFour.setOnCheckedChangeListener(quesCheckedLis);
			quesBtn.setOnClickListener(new QualificationClickListener(this, context));
			if (questionnaireDialog == null) {
				questionnaireDialog = new CustomDialog(context,
						0, 0,
						contentView, R.style.dialog);
			}
			// Not cancelable, so the back key does not close the questionnaire.
			questionnaireDialog.setCancelable(false);
			questionnaireDialog.show();
		}
	}
	final void submitQualified(final Context context){
		// Offline, only a toast is shown and nothing is sent.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params1 = new RequestParams();
		params1.addHeader("Content-Type", "application/json");//设定请求的消息头
		params1.addHeader("Content-Type", "charset=utf-8");
		final JSONObject body = new JSONObject();
		// The body is the JSON object {"qualified":true}, encoded as UTF-8. If building it throws,
		// the stack trace is printed and the request is still sent, without a body.
		try {
			body.put("qualified", true);
			params1.setBodyEntity(new StringEntity(body.toString(), "utf-8"));// 设定请求体
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Uses the cookie-carrying client; the callback gets this page and the caller's context.
		HttpUtils httpUtil = NetworkUtils.createCookieHttpUtils(context);
		String nurl = StaticAllURL.GetURL(context, "Qualified");
		httpUtil.send(HttpMethod.PUT, nurl, params1,new UploadCallback(this,context));
	}
	/**
	 * 加载缓存的数据
	 */
	private void loadCachedData() {
		// A cache hit requires all three stored objects and a non-empty feed list. The list then
		// gets a new adapter and the banner is rebuilt. heats points at the cached list, so
		// openDetail indexes what is shown.
		if (ConfigStore.getObject(context, "FindPageBlackHeats") != null
				&& ConfigStore.getObject(context, "listImagePath") != null
				&& ConfigStore.getObject(context, "MapImageUrlPager") != null
				&& ((List) ConfigStore.getObject(context,
						"FindPageBlackHeats")).size() > 0) {
			FindBlackHeatsAdapter adapter = new FindBlackHeatsAdapter(context,(List<FindPageBlackHeats.Data>) ConfigStore.getObject(context,"FindPageBlackHeats"));
			listView.setAdapter(adapter);
			showBanner((List<String>) ConfigStore.getObject(context,"listImagePath"),(Map<String, String>) ConfigStore.getObject(context,"MapImageUrlPager"));
			heats = (List<FindPageBlackHeats.Data>) ConfigStore.getObject(context,"FindPageBlackHeats");
			if (waitDialog != null)waitDialog.dismiss();
		} else {//如果没有缓存数据，则联网加载
			// On a miss, page 1 is fetched only after the first load and only when online.
			if (!firstLoad && NetworkUtils.isNetworkAvailable(context)) {
				loadUrl(StaticAllURL.GetURL(context, "Recommend").replace("*","1"));
			}
		}
	}
	
	/**
	 * 等待提示框
	 */
	final void showWaitDialog(Context context1) {
		if (context1 != null) {
			View contentView = View.inflate(context1,
					R.layout.main_find_wait_dialog, null);

			// Same reuse rule as the intro dialog: it is built once, and content views from later
			// calls are not used.
			if (waitDialog == null) {
				waitDialog = new CustomDialog(context1,
						0, 0,
						contentView, R.style.dialog);
			}
			waitDialog.setCancelable(true);
			waitDialog.show();
		}
	}

	/**
	 * 更新刷新时间
	 */
	private void updateRefreshTime() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = sdf.format(date);
		pullRefreshList.setLastUpdatedLabel(time);
	}

	@Override
	protected View createView(LayoutInflater inflater) {
		View view = null;
		// The "orange" theme picks an alternate layout, and both layouts must contain the ids
		// looked up and injected below.
		if ("orange".equals(ConfigStore.getString(context, "yjmcolor",""))) {
			view = inflater.inflate(R.layout.orange_main_find_black_new_heats, null);
		} else {
			view = inflater.inflate(R.layout.main_find_black_new_heats, null);
		}
		pullRefreshList = ((PullToRefreshListView) view
				.findViewById(R.id.main_find_pull_refresh_list_black_heats_new));
		// Only pull-down gestures are enabled, and the list cannot scroll while refreshing.
		pullRefreshList.setMode(Mode.PULL_FROM_START);
		pullRefreshList.setScrollingWhileRefreshingEnabled(false);
		updateRefreshTime();
		pullRefreshList.setOnRefreshListener(new RefreshListener(this));
		listView = pullRefreshList.getRefreshableView();
		// An empty BitmapDrawable selector removes the pressed highlight on rows.
		listView.setSelector(new BitmapDrawable());
		// This injection fills viewPager and indicatorContainer, so the ViewPager setup must come
		// after it.
		ViewUtils.inject(this, view);
		// 设置ViewPager
		viewPager.setOffscreenPageLimit(0);
		viewPager.setOnPageChangeListener(new CarouselPageListener(this));
		
		listView.setOnItemClickListener(new ItemClickListener(this));
		return view;
	}

	/**
	 * Null until loadData has run.
	 */
	public AutoScrollTask getHelper() {
		return helper;
	}
	private String whoinvestUrl = "";
	private String lastUrl = "";
	private int loadedPage=1;
	private Map<String,String> heatCache = null; 
	@Override
	public void loadData() {
		// Each call creates a new AutoScrollTask and empties the feed and heatCache.
		helper = new AutoScrollTask(this);
		heats = new ArrayList<FindPageBlackHeats.Data>();
		heatCache = new HashMap<String,String> (); 
		// Only the first call goes to the network; whoinvestUrl is set at that point too.
		if (firstLoad) {
			whoinvestUrl = StaticAllURL.GetURL(context, "Whoinvest");
			loadUrl(StaticAllURL.GetURL(context, "Recommend").replace("*","1"));
			firstLoad = false;
		}else{
			loadCachedData();
		}
		// -- Help 信息
		if (!ConfigStore.getBoolean(context, "IsIntroductDialog",false)) {
			showIntroDialog(context);
			ConfigStore.putBoolean2(context, "IsIntroductDialog", true);
		}
	}

	public Handler messageHandler = new CarouselHandler(this);
	Handler refreshHandler = new LoginMessageHandler(this);
	
	@Override
	public void onAttach(Context Activity) {
		// Dismisses any wait dialog left open when the page is attached.
		if (waitDialog != null)
			waitDialog.dismiss();
	}
}
