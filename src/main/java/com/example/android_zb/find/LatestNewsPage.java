/*
 * Shows a pull-to-refresh list of news for one category, where category is a URL template whose
 * "*" is replaced by a page number. The first loadData call fetches page one over the network;
 * later calls read the list cached under category plus "newslatest", and requestNews also falls
 * back to that cache when offline. Tapping an item opens a detail screen for its objectId. The
 * class also builds a questionnaire dialog, sends a qualified flag to the server and manages one
 * reusable wait dialog that the load paths dismiss.
 */
package com.example.android_zb.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.MainFindUserProductDetail;
import com.example.android_zb.R;
import com.example.android_zb.adapter.LatestInvestAdapter;
import com.example.android_zb.bean.NewsLatestInvest;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.WhoinvestBean;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.myview.CustomDialog;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class LatestNewsPage extends com.example.android_zb.base.BasePage {
	String refreshTime;
	CustomDialog waitDialog;
	PullToRefreshListView refreshList;
	ListView listView;
	private List<WhoinvestBean.Data> whoinvestList;
	List<NewsLatestInvest.Data> newsList;
	/**
	 * Value 1000 makes the next refresh request page pageIndex and resets this to 1001; any other
	 * value makes refresh reload page one.
	 */
	int pageState = 1001;
	/**
	 * Page number substituted for "*" when pageState is 1000.
	 */
	int pageIndex = 1;
	String category = "";
	LatestInvestAdapter newsAdapter;

	private int startPage = 1;

	// 是否第一次加载
	private boolean isFirstLoad = true;

	private Map<String, String> stringParams = null;

	public LatestNewsPage(Context context, String category) {
		super(context);
		this.category = category;
	}
	Handler handler = new MainMessageHandler(this);

	/**
	 * Replaced with a freshly obtained Message on every network request in requestNews.
	 */
	Message pendingMessage;

	/**
	 * Binds the cached list for this category when it exists and is non-empty, and makes newsList
	 * that same list. A missing or empty cache triggers a page-one request only after the first
	 * load and only when online. That network check keeps loadCache and requestNews from calling
	 * each other in a loop, since requestNews falls back here only when offline. Any exception,
	 * such as a stored object that is not a list, is printed, and the wait dialog is dismissed in
	 * every case.
	 */
	private void loadCache() {
		try {
			if (ConfigStore.getObject(context, category + "newslatest") != null) {
				if (((List<NewsLatestInvest.Data>) ConfigStore.getObject(
						context, category + "newslatest")) != null) {
					if (((List<NewsLatestInvest.Data>) ConfigStore
							.getObject(context, category
									+ "newslatest")).size() > 0) {
						newsAdapter = new LatestInvestAdapter(context,
								((List<NewsLatestInvest.Data>) ConfigStore
										.getObject(context, category
												+ "newslatest")));
						listView.setAdapter(newsAdapter);
						newsList = ((List<NewsLatestInvest.Data>) ConfigStore
								.getObject(context, category
										+ "newslatest"));
					} else {
						if(!isFirstLoad && NetworkUtils.isNetworkAvailable(context)){
							requestNews(category.replace("*", "1"));
						}
						
					}
					
				}else {
					if(!isFirstLoad && NetworkUtils.isNetworkAvailable(context)){
						requestNews(category.replace("*", "1"));
					}
				}
			}
			else {
				if(!isFirstLoad && NetworkUtils.isNetworkAvailable(context)){
					requestNews(category.replace("*", "1"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
		}
	}

	/**
	 * itemClick is a ListView position, which counts header rows, so one is subtracted whenever
	 * any header exists: with a header, position 1 maps to newsList index 0. A bad position or a
	 * null newsList throws, and the message is shown as a toast instead.
	 */
	void click(int itemClick) {
		try {
			NewsLatestInvest.Data newsBean = null;
			if (listView.getHeaderViewsCount() > 0) {
				newsBean = newsList.get(itemClick - 1);
			} else {
				newsBean = newsList.get(itemClick);
			}
			Intent intent = new Intent(context,
					MainFindUserProductDetail.class);
			Bundle extras = new Bundle();
			extras.putString("findid", newsBean.getObjectId());
			extras.putString("UpdatedAt", "lx");
			intent.putExtras(extras);
			// REORDER_TO_FRONT brings an existing detail activity to the front instead of stacking
			// a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	CustomDialog questionDialog;
	RadioGroup quesOneGroup;
	RadioGroup quesTwoGroup;
	TableLayout quesFourGroup;
	TableLayout quesThreeGroup;
	TextView quesFiveText;
	RadioButton quesOneYes;
	RadioButton quesOneNo;
	RadioButton quesTwoYes;
	RadioButton quesTwoNo;
	CheckBox quesThreeOne;
	CheckBox quesThreeTwo;
	CheckBox quesThreeThree;
	CheckBox quesThreeFour;
	CheckBox quesThreeFive;
	CheckBox quesThreeSix;
	CheckBox quesThreeSeven;
	CheckBox quesThreeEight;
	CheckBox quesFourOne;
	CheckBox quesFourTwo;
	CheckBox quesFourThree;
	CheckBox quesFourFour;

	/**
	 * Inflates a fresh questionnaire view and rebinds every question field to its widgets; the
	 * dialog itself is created only while questionDialog is null. Nothing happens for a null
	 * context.
	 */
	void showQuestionnaire(Context context) {
		if (context != null) {
			View showView = View.inflate(context,
					R.layout.activity_questionnaire, null);
			LinearLayout blackCircle = (LinearLayout) showView
					.findViewById(R.id.que_blc);
			blackCircle.setOnClickListener(new DismissClickListener(this));
			quesOneGroup = (RadioGroup) showView.findViewById(R.id.ques_one_rg);

			quesOneYes = (RadioButton) showView
					.findViewById(R.id.ques_one_rg_yes);
			quesOneNo = (RadioButton) showView
					.findViewById(R.id.ques_one_rg_no);

			quesTwoGroup = (RadioGroup) showView.findViewById(R.id.ques_two_rg);
			quesTwoYes = (RadioButton) showView
					.findViewById(R.id.ques_two_rg_yes);
			quesTwoNo = (RadioButton) showView
					.findViewById(R.id.ques_two_rg_no);

			quesThreeGroup = (TableLayout) showView
					.findViewById(R.id.ques_three_rg);
			quesThreeOne = (CheckBox) showView.findViewById(R.id.ques_three_one);
			quesThreeTwo = (CheckBox) showView.findViewById(R.id.ques_three_two);
			quesThreeThree = (CheckBox) showView
					.findViewById(R.id.ques_three_three);
			quesThreeFour = (CheckBox) showView
					.findViewById(R.id.ques_three_four);
			quesThreeFive = (CheckBox) showView
					.findViewById(R.id.ques_three_five);
			quesThreeSix = (CheckBox) showView.findViewById(R.id.ques_three_six);
			quesThreeSeven = (CheckBox) showView
					.findViewById(R.id.ques_three_seven);
			quesThreeEight = (CheckBox) showView
					.findViewById(R.id.ques_three_eight);

			quesFourGroup = (TableLayout) showView.findViewById(R.id.ques_four_rg);
			quesFourOne = (CheckBox) showView.findViewById(R.id.ques_four_rg_one);
			quesFourTwo = (CheckBox) showView.findViewById(R.id.ques_four_rg_two);
			quesFourThree = (CheckBox) showView
					.findViewById(R.id.ques_four_rg_three);
			quesFourFour = (CheckBox) showView
					.findViewById(R.id.ques_four_rg_four);

			quesFiveText = (TextView) showView.findViewById(R.id.ques_five);
			Button quesBt = (Button) showView.findViewById(R.id.ques_bt);

			// One shared listener serves the four question-four boxes.
			ChoiceCheckListener qcl = new ChoiceCheckListener(this);
			quesFourOne.setOnCheckedChangeListener(qcl);
			quesFourTwo.setOnCheckedChangeListener(qcl);
			quesFourThree.setOnCheckedChangeListener(qcl);
			quesFourFour.setOnCheckedChangeListener(qcl);
			quesBt.setOnClickListener(new QualifyClickListener(this, context));

			if (questionDialog == null) {
				questionDialog = new CustomDialog(context, 0, 0, showView,
						R.style.dialog);
			}
			// Not cancelable, so the back key does not close it; closing is left to the click
			// listeners attached above.
			questionDialog.setCancelable(false);
			questionDialog.show();
		}
	}

	/**
	 * Offline, it only shows a "no network" toast. Otherwise it PUTs the JSON body
	 * {"qualified":true}, encoded as UTF-8, to the "Qualified" URL from StaticAllURL. If building
	 * the body throws, the error is printed and the request still goes out with no body.
	 */
	final void uploadQualified(Context context) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			android.widget.Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT)
					.show();
		} else {
			RequestParams params = new RequestParams();
			params.addHeader("Content-Type", "application/json");
			params.addHeader("Content-Type", "charset=utf-8");
			JSONObject ention = new JSONObject();
			try {
				ention.put("qualified", true);
				StringEntity s = new StringEntity(ention.toString(), "utf-8");
				params.setBodyEntity(s);
			} catch (JSONException e1) {
				e1.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			NetworkUtils.createHttpUtils(context).send(HttpMethod.PUT,
					StaticAllURL.GetURL(context, "Qualified"),
					params, new UploadCallback2(this, context));

		}

	}

	/**
	 * The dialog is built once and reused, and later calls only re-show it. Unlike the
	 * questionnaire, it can be cancelled with the back key.
	 */
	final void showWaitDialog(Context context) {
		if (context != null) {
			View showView = View.inflate(context,
					R.layout.main_find_wait_dialog, null);
			if (waitDialog == null) {
				waitDialog = new CustomDialog(context, 0, 0, showView,
						R.style.dialog);
			}
			waitDialog.setCancelable(true);
			waitDialog.show();
		}
	}

	final void refresh() {
		if (pageState == 1000) { // 请求并填充数据
			pageState = 1001;
			System.out.println("add111111111111111111");
			requestNews(category.replace("*", "" + pageIndex));

		} else {
			if (newsList != null) {
				newsList.clear();
			}

			requestNews(category.replace("*", "1"));
		}
		// requestNews only starts the call, so this redraw shows the list as it stands now
		// (cleared in the reload case), and the pull indicator below closes before new data
		// arrives.
		if (newsAdapter != null) {
			newsAdapter.notifyDataSetChanged();
		}

		// 刷新完成
		refreshList.onRefreshComplete();
	}

	/**
	 * Labels the list with the current local time in yyyy-MM-dd HH:mm:ss form.
	 */
	private void updateRefreshTime() {
		Date date = new Date();
		String mDateFormat = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat newDate = new SimpleDateFormat(mDateFormat);
		String Datetime = newDate.format(date);
		refreshList.setLastUpdatedLabel(Datetime);
	}

	/**
	 * url must already have "*" replaced. Offline, it toasts the network error, shows the cache
	 * and dismisses the wait dialog. Online, it sends a GET through
	 * NetworkUtils.createCookieHttpUtils and leaves the result to the callback.
	 */
	private void requestNews(String url) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			showToast(YjmErrorCode.InError);
			loadCache();
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
		} else {
			LogUtils.i("===============================" + url);
			pendingMessage = Message.obtain();
			RequestParams params = new RequestParams();
			NetworkUtils.createCookieHttpUtils(context).send(HttpMethod.GET, url, null,
					new NewsLoadCallback(this));
		}
	}

	@Override
	protected View createView(LayoutInflater inflater) {
		String yjmcolor = ConfigStore.getString(context, "yjmcolor",
				"");
		View view = inflater.inflate(R.layout.main_find_black_new_news, null);
		// The "orange" value of the stored yjmcolor setting selects the orange layout; any other
		// value, including a missing one, uses the default layout.
		if ("orange".equals(yjmcolor)) {
			view = inflater.inflate(R.layout.orange_main_find_black_new_news,
					null);
		} else {
			view = inflater.inflate(R.layout.main_find_black_new_news, null);
		}
		refreshList = (PullToRefreshListView) view
				.findViewById(R.id.main_find_pull_refresh_list_black_news);
		// BOTH enables pulling from the top and from the bottom; scrolling is blocked while a
		// refresh runs.
		refreshList.setMode(Mode.BOTH);
		refreshList.setScrollingWhileRefreshingEnabled(false);
		updateRefreshTime();

		refreshList.setOnRefreshListener(new NewsRefreshListener(this));

		listView = refreshList.getRefreshableView();
		// A BitmapDrawable with no bitmap draws nothing, so rows show no pressed highlight.
		listView.setSelector(new BitmapDrawable());
		ViewUtils.inject(this, view);

		listView.setOnItemClickListener(new NewsItemClickListener(this));
		return view;
	}

	/**
	 * Each call shows the wait dialog and starts newsList empty. The first call requests page one
	 * and then clears isFirstLoad; every later call goes to loadCache, which may replace newsList
	 * with the cached list.
	 */
	@Override
	public void loadData() {
		showWaitDialog(context);
		whoinvestList = new ArrayList<WhoinvestBean.Data>();
		if (isFirstLoad) {
			newsList = new ArrayList<NewsLatestInvest.Data>();
			requestNews(category.replace("*", "1"));
			isFirstLoad = false;
		} else {
			newsList = new ArrayList<NewsLatestInvest.Data>();
			loadCache();
		}
	}

	/**
	 * Dismisses any wait dialog left showing when the page is attached.
	 */
	@Override
	public void onAttach(Context activity) {
		if (waitDialog != null) {
			waitDialog.dismiss();
		}
	}

}
