/*
 * Builds a news page with a strip of eight radio-button tabs above a CustomViewPager of eight
 * pages: a FindPage first, then LatestNewsPage instances built from one URL template. createView
 * runs from the BasePage constructor and must call initTabs, initViews and initPages in that
 * order, because initViews reads the tab list and initPages fills the pager it found. Checking a
 * tab calls selectTab, which switches the page, moves the indicator bar img1, scrolls the tab
 * strip and saves the tab index and left offset in ConfigStore. loadData later reads those saved
 * values back to restore the selection.
 */
package com.example.android_zb.find;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.R;
import com.example.android_zb.base.BasePage;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.viewPager.CustomViewPager;
import com.lidroid.xutils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现页：顶部分类标签栏与各分类对应的资讯页面。
 */
public class NewFindPage extends BasePage{
	LocalActivityManager activityManager = null;
	/**
	 * Index i holds the page for tab id i, so the order must match initTabs.
	 */
	ArrayList<BasePage> pages;
	private ViewPagerAdapter pagerAdapter;
	private CustomViewPager pager;
	private RadioGroup gridPange;
	private LinearLayout container;
	private TextView img1;
	HorizontalScrollView title_horizontalScrollView;
	private LinearLayout title;
	private List<Map<String, Object>> gridDate;
	/**
	 * Added to each tab index to form the RadioButton view id, and subtracted again in selectTab
	 * to get the pager index.
	 */
	private int panage_id = 0;
	private List<RadioButton> btnlists;
	/**
	 * Its initializer runs after createView returns. It stays true until loadData first restores
	 * the saved tab.
	 */
	private boolean status = true;
	/**
	 * Left pixel of the tab selected most recently.
	 */
	private float startX;
	/**
	 * Colour mode read from ConfigStore. Only "orange" picks the orange layout and highlight
	 * colour.
	 */
	String moshi;


	public NewFindPage(Context context) {
		super(context);
	}
	/**
	 * Builds descriptors with ids 0 to 7 whose order matches the pages added in initPages.
	 */
	private void initTabs() {
		gridDate = new ArrayList<Map<String, Object>>();
		Map<String, Object> item = null;
		item = new HashMap<String, Object>();
		item.put("id", 0);
		item.put("title", "最  热");
		gridDate.add(item);
		item = new HashMap<String, Object>();
		item.put("id", 1);
		item.put("title", "最  新");
		gridDate.add(item);
		item = new HashMap<String, Object>();
		item.put("id", 2);
		item.put("title", "股权投资");
		gridDate.add(item);
		item = new HashMap<String, Object>();
		item.put("id", 3);
		item.put("title", "银行理财");
		gridDate.add(item);
		item = new HashMap<String, Object>();
		item.put("id", 4);
		item.put("title", "网络理财");
		gridDate.add(item);
		item = new HashMap<String, Object>();
		item.put("id", 5);
		item.put("title", "基金投资");
		gridDate.add(item);
		item = new HashMap<String, Object>();
		item.put("id", 6);
		item.put("title", "股票投资");
		gridDate.add(item);
		item = new HashMap<String, Object>();
		item.put("id", 7);
		item.put("title", "其  他");
		gridDate.add(item);

	}
	/**
	 * Requires gridDate to be filled. It adds one fixed-width RadioButton per entry to a new
	 * horizontal RadioGroup inside the container.
	 */
	private void initViews(View view) {
		btnlists = new ArrayList<RadioButton>();
		title = (LinearLayout) view.findViewById(R.id.main_new_find_title_lay);
		container = (LinearLayout) view.findViewById(R.id.main_new_find_lay);
		img1 = (TextView) view.findViewById(R.id.main_new_find_img1);
		title_horizontalScrollView=(HorizontalScrollView) view.findViewById(R.id.main_new_find_horizontalScrollView);
		//		容器
		pager = (CustomViewPager) view.findViewById(R.id.main_new_find_pager);
		//		面板
		gridPange = new RadioGroup(context);
		ViewGroup.LayoutParams tabParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		gridPange.setLayoutParams(tabParams);
		gridPange.setOrientation(RadioGroup.HORIZONTAL);
		container.addView(gridPange);
		for (int i = 0; i < gridDate.size(); i++) {
			Map<String, Object> map = gridDate.get(i);
			RadioButton item = new RadioButton(context);
			item.setButtonDrawable(android.R.color.transparent);// 隐藏单选按钮
			LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
					(int)context.getResources().getDimension(R.dimen.rdo2),
					LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
			item.setLayoutParams(itemParams);
			item.setGravity(Gravity.CENTER);// 居中
			// With panage_id 0 the view ids are 0 to 7.
			item.setId(panage_id + i);
			item.setText("" + map.get("title"));
			item.setTextColor(Color.WHITE);
			// The descriptor map is stored as the tag so the check listener can read back its
			// "id".
			item.setTag(map);
			btnlists.add(item);
			// Tab 0 starts checked and the indicator starts under it. The height of 4 is in
			// pixels.
			if(i==0){
				item.setChecked(true);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						(int)context.getResources().getDimension(R.dimen.rdo3),4, Gravity.CENTER);
				try {
					params.setMarginStart((int)context.getResources().getDimension(R.dimen.rdo4));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}
				img1.setLayoutParams(params);
			}
			gridPange.addView(item);
		}
		//		点击事件
		gridPange.setOnCheckedChangeListener(new OnPagerListener(view));
	}
	/**
	 * The URL template's "#" is removed for the latest-news page and replaced with a path segment
	 * for the others. For example, template "X#" becomes "X/bank" for the fourth page.
	 */
	private void initPages() {
		pages = new ArrayList<BasePage>();
		pages.add(new FindPage(context));

		String url = StaticAllURL.GetURL(context, "NewsLatestInvest");
		pages.add(new LatestNewsPage(context, url.replace("#", "")));
		pages.add(new LatestNewsPage(context, url.replace("#", "/"+"equity")));
		pages.add(new LatestNewsPage(context, url.replace("#", "/"+"bank")));
		pages.add(new LatestNewsPage(context, url.replace("#", "/"+"p2p")));
		pages.add(new LatestNewsPage(context, url.replace("#", "/"+"fund")));
		pages.add(new LatestNewsPage(context, url.replace("#", "/"+"stock")));
		pages.add(new LatestNewsPage(context, url.replace("#", "/"+"risk")));
		pagerAdapter = new ViewPagerAdapter(this, context, pages);
		pager.setAdapter(pagerAdapter);
		pager.setScrollable(false);
		pager.setOffscreenPageLimit(0);
		pager.setOnPageChangeListener(new OnPageListener());
	}
	//	TODO:-----------------------核心点：创建组件开始----------------------------
	@Override
	protected View createView(LayoutInflater inflater) {
		// With an empty default, anything other than "orange" uses the standard layout.
		moshi = ConfigStore.getString(context, "yjmcolor", "");
		View view_permanent;
		if ("orange".equals(moshi)) {
			view_permanent = inflater.inflate(
					R.layout.orange_main_new_findpage, null);

		} else {
			view_permanent = inflater.inflate(R.layout.main_new_findpage, null);
		}
		// Binds this object's xUtils-annotated members against the inflated layout.
		ViewUtils.inject(this, view_permanent);
		initTabs();
		//		获取最新的当前页！进行渲染的准备工作
		try {
			// An exception here is shown as a toast, and initPages still runs afterwards.
			initViews(view_permanent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		initPages();
		return view_permanent;
	}
	/**
	 * Returns null when there are no pages. A pos outside 0..size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public BasePage getPage(int pos) {
		return this.pages != null && this.pages.size() > 0 ? (BasePage) this.pages
				.get(pos) : null;
	}
	private class OnPageListener implements
	CustomViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		public void onPageSelected(int pos) {
			// Loads data on every selection, including repeat visits to the same page.
			pages.get(pos).loadData();// 加载数据
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
	}
	/**
	 * 初始化内部类菜单点击事件
	 *
	 */
	private class OnPagerListener implements RadioGroup.OnCheckedChangeListener {
		private View contentView;
		public OnPagerListener(View view) {
			this.contentView = view;
		}
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The lookup searches the inflated root, which contains the RadioGroup through the
			// container.
			RadioButton rdobtn = contentView.findViewById(checkedId);
			Map<String, Object> data = (Map<String, Object>) rdobtn.getTag();
			int id = (int) data.get("id");
			//			点击切换颜色
			selectTab(id, rdobtn);

		}
	}
	@Override
	public void onAttach(Context activity) {
	}
	/**
	 * Expects which to be a tab id from 0 to 7 and rdobtn to be that tab's button.
	 */
	final void selectTab(int which, RadioButton rdobtn) {
		TranslateAnimation animation = null;
		AnimationSet animationset = new AnimationSet(true);
		animation = new TranslateAnimation(startX, rdobtn.getLeft(), 0, 0);
		animationset.addAnimation(animation);
		animationset.setFillBefore(true);
		animationset.setFillAfter(true);
		animationset.setDuration(300);
		// Switches to the page without a scroll animation.
		pager.setCurrentItem(which - panage_id, false);

		//机器里面记录当前页,和当前位置
		ConfigStore.putInt2(context, "newFindPage", which);
		startX = rdobtn.getLeft();
		ConfigStore.putInt2(context, "newFindPageLeft", rdobtn.getLeft());
		// Scrolls so one tab width stays visible left of the selection. For example, with 100px
		// tabs, a tab at left 300 scrolls the strip to 200.
		title_horizontalScrollView.smoothScrollTo((int)startX - (int)context.getResources().getDimension(R.dimen.rdo2), 0);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int)context.getResources().getDimension(R.dimen.rdo3),4, Gravity.CENTER);
		try {
			// The indicator margin is the tab's left offset plus rdo4, matching the initViews
			// placement, where tab 0 has left 0.
			params.setMarginStart((int)context.getResources().getDimension(R.dimen.rdo4) + (int) startX);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		img1.setLayoutParams(params);
		// Relies on btnlists index i equalling tab id i.
		for (int i = 0; i < btnlists.size(); i++) {
			if(which != i){
				btnlists.get(i).setTextColor(context.getResources().getColorStateList(R.color.black_heat_news_notselect));
			}else{
				if("orange".equals(moshi)){
					btnlists.get(i).setTextColor(context.getResources().getColorStateList(R.color.orange_background_color));
				}else {
					btnlists.get(i).setTextColor(context.getResources().getColorStateList(R.color.white));
				}
			}	
		}
	}
	/**
	 * Takes one of three paths. If the global first-time flag StaticURLandName.IsQuanJuFrist is
	 * set, it loads page 0 and selects tab 0. Otherwise, on this instance's first call, it
	 * restores the saved tab. On every call outside the first-time path, it repositions the
	 * indicator and the strip from the saved left offset.
	 */
	@Override
	public void loadData() {

		if(StaticURLandName.IsQuanJuFrist){
			this.pages.get(0).loadData();
			selectTab(0, btnlists.get(0));
			// status stays true on this path, so the next call also restores the saved tab, which
			// selectTab has just set to 0.
			StaticURLandName.IsQuanJuFrist = false;
		}else{
			if(status){
				// The stored index comes from selectTab and is used directly as a list index.
				this.pages.get(ConfigStore.getInt(context, "newFindPage", 0)).loadData();
				for (int i = 0; i < btnlists.size(); i++) {
					if(ConfigStore.getInt(context, "newFindPage", 0) != i){
						btnlists.get(i).setTextColor(context.getResources().getColorStateList(R.color.black_heat_news_notselect));
					}else{
						if("orange".equals(moshi)){
							btnlists.get(i).setTextColor(context.getResources().getColorStateList(R.color.orange_background_color));
						}else {
							btnlists.get(i).setTextColor(context.getResources().getColorStateList(R.color.white));
						}

					}	
				}
				pager.setCurrentItem(ConfigStore.getInt(context, "newFindPage", 0), false);
				status = false;
			}
			// A default of 0 places the indicator under tab 0.
			final int left = ConfigStore.getInt(context, "newFindPageLeft", 0);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(int)context.getResources().getDimension(R.dimen.rdo3),4, Gravity.CENTER);
			// The scroll is posted to this thread's looper to run about 5ms later rather than
			// immediately.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					title_horizontalScrollView.smoothScrollTo(left - (int)context.getResources().getDimension(R.dimen.rdo2), 0);
				}
			}, 5);
			try {
				params.setMarginStart(left + (int)context.getResources().getDimension(R.dimen.rdo4));
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
			img1.setLayoutParams(params);
		}
	}
}
