/*
 * Shows the user's trade records in a pull-to-refresh list that can be filtered by type from a
 * popup menu. onCreate resets the "informations" counter, creates five empty lists, wires the
 * refresh listener and builds the popup once. The title text toggles the popup, whose five buttons
 * each get a listener holding this activity. When all five cached lists are present in
 * ConfigStore, they are restored and wrapped in adapters, and the adapter for currentTab is
 * attached. Otherwise loadDeals requests page 1 and TradeRecordCallback3 handles the reply.
 * currentTab and firstLoad are shared package-visible state that choose which adapter is shown and
 * how.
 */
package com.example.android_zb;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.android_zb.adapter.InformationAdapter;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.TradeRecordBean;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.DensityUtils;
import com.example.android_zb.utils.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class InformationActivity extends BaseActivity {
    private LinearLayout containerLayout;// 主内容LinearLayout
    PullToRefreshListView listView;
    InformationAdapter buyAdapter;	//购买投资记录适配器
    InformationAdapter rechargeAdapter; // 充值
    InformationAdapter withdrawAdapter; // 提现
    InformationAdapter allAdapter;
    InformationAdapter redeemAdapter;	//赎回记录适配器

    /**
     * These start empty in onCreate and are replaced by the cached lists only when all five cache
     * keys hold a value.
     */
    List<TradeRecordBean.Data> buyList;
    List<TradeRecordBean.Data> rechargeList;
    List<TradeRecordBean.Data> withdrawList;
    List<TradeRecordBean.Data> allList;
    List<TradeRecordBean.Data> redeemList;

    PopupWindow popupWindow;

    String refreshTime;
    /**
     * Starts at 1. While it is 1 the chosen adapter is attached with setAdapter, and any other
     * value only calls notifyDataSetChanged on it.
     */
    int firstLoad = 1;
    int requestCode = 1001;
    /**
     * The branches in onCreate map 1 to all, 2 to recharge, 3 to withdraw, 4 to buy and 5 to
     * redeem. Any other value attaches no adapter.
     */
    int currentTab = 1;

    // 加载数据
    final void loadDeals(final Context context, final int pagenumber) {
        // When offline, only a toast is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showMessage("没有网络");
        } else {
            Message message = Message.obtain();
            RequestParams params = new RequestParams();
            // NetworkUtils supplies an HttpUtils already set up with cookies, so the GET carries
            // the login session.
            HttpUtils httpUtils = NetworkUtils.createCookieHttpUtils(context);
            String url = StaticAllURL.GetURL(getApplication(), "UserDeals");
            url = url.replace("*", (pagenumber + ""));
            // There are no parameters because the page number is in the URL. The callback gets
            // both this activity and the given context.
            httpUtils.send(HttpMethod.GET, url, null, new TradeRecordCallback3(InformationActivity.this, context));
        }
    }

    public void showPopupMenu(Context context) {
        // Width is in screen pixels, so the popup spans the full width. DensityUtils converts its
        // 125 dp height to pixels for this device.
        int screenWidth = InformationActivity.this.getWindowManager().getDefaultDisplay().getWidth();
        View view = View.inflate(context, R.layout.main_information_pop, null);
        popupWindow = new PopupWindow(view, screenWidth, DensityUtils.dip2px(context, 125.0F));
        // 其他要点：setTouchable(true)和 setOutsideTouchable(true)要配套使用
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 要为popWindow设置一个背景才有效
        popupWindow.setOutsideTouchable(true);
        // 设置菜单项点击监听
        Button button0 = (Button) view.findViewById(R.id.infor_all);
        Button button1 = (Button) view.findViewById(R.id.infor_rechange);
        Button button2 = (Button) view.findViewById(R.id.infor_tixian);
        Button button3 = (Button) view.findViewById(R.id.infor_buy);
        Button button4 = (Button) view.findViewById(R.id.infor_redeem);
        button0.setOnClickListener(new ShowAllAdapterListener(this));
        button1.setOnClickListener(new ShowSecondAdapterListener(this));
        button2.setOnClickListener(new ShowThirdAdapterListener(this));
        button3.setOnClickListener(new ShowFourthAdapterListener(this));
        button4.setOnClickListener(new TypeFilterClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        // Opening this screen stores 0 under "informations".
        ConfigStore.putInt2(this, "informations", 0);
        allList = new ArrayList<TradeRecordBean.Data>();
        buyList = new ArrayList<TradeRecordBean.Data>();
        rechargeList = new ArrayList<TradeRecordBean.Data>();
        withdrawList = new ArrayList<TradeRecordBean.Data>();
        redeemList= new ArrayList<TradeRecordBean.Data>();

        listView = (PullToRefreshListView) findViewById(R.id.main_information_scr);
        // Mode.BOTH lets pulls from both the top and the bottom reach PullRefreshListener2, and
        // the list cannot scroll while a refresh runs.
        listView.setMode(Mode.BOTH);
        listView.setScrollingWhileRefreshingEnabled(false);
        listView.setOnRefreshListener(new PullRefreshListener2(this));

        containerLayout = (LinearLayout) findViewById(R.id.main_information_ll);
        TextView txt_more = (TextView) findViewById(R.id.main_information_title_rl_text_right);
        // The popup is built once here and only toggled later by PopupToggleListener.
        showPopupMenu(InformationActivity.this);
        txt_more.setOnClickListener(new PopupToggleListener(this));
        List<TradeRecordBean.Data> listData3 = (List<TradeRecordBean.Data>) ConfigStore.getObject(this, "TradeRecordBeanListDate");
        // If any one of the five keys is missing, everything is fetched again from page 1, so a
        // partial cache is never shown.
        if ((ConfigStore.getObject(this, "info_apapter") == null) || (ConfigStore.getObject(this, "info_listData_rechargeAdapter") == null) ||
            (ConfigStore.getObject(this, "info_listData_buyApapter") == null) || (ConfigStore.getObject(this, "info_listData_tixian_Apater") == null)
            || (ConfigStore.getObject(this, "info_listData_redeemApapter")==null)) {
            loadDeals(this, 1);
        } else {
            allList = (List<TradeRecordBean.Data>) ConfigStore.getObject(this, "info_apapter");
            buyList = (List<TradeRecordBean.Data>) ConfigStore.getObject(this, "info_listData_buyApapter");
            withdrawList = (List<TradeRecordBean.Data>) ConfigStore.getObject(this, "info_listData_tixian_Apater");
            rechargeList = (List<TradeRecordBean.Data>) ConfigStore.getObject(this, "info_listData_rechargeAdapter");
            redeemList= (List<TradeRecordBean.Data>)ConfigStore.getObject(this,"info_listData_redeemApapter");
            // Every adapter gets the current firstLoad value, which is still 1 here unless
            // something outside this method changed it.
            allAdapter = new InformationAdapter(this, allList, firstLoad);
            buyAdapter = new InformationAdapter(this, buyList, firstLoad);
            withdrawAdapter = new InformationAdapter(this, withdrawList, firstLoad);
            rechargeAdapter = new InformationAdapter(this, rechargeList, firstLoad);
            redeemAdapter=new InformationAdapter(this,redeemList,firstLoad);

            // Only the branch matching currentTab runs, since the tab numbers exclude one another.
            if (currentTab == 1){
                if (firstLoad == 1) {
                    listView.getRefreshableView().setAdapter(allAdapter);
                } else {
                    allAdapter.notifyDataSetChanged();
                }}
            if (currentTab == 2){
                if (firstLoad == 1) {
                    listView.getRefreshableView().setAdapter(rechargeAdapter);
                } else {
                    rechargeAdapter.notifyDataSetChanged();
                }
            }
            if (currentTab == 3){
                if (firstLoad == 1) {
                    listView.getRefreshableView().setAdapter(withdrawAdapter);
                } else {
                    withdrawAdapter.notifyDataSetChanged();
                }
            }
            if (currentTab == 4){
                if (firstLoad == 1) {
                    listView.getRefreshableView().setAdapter(buyAdapter);
                } else {
                    buyAdapter.notifyDataSetChanged();
                }
            }
            if (currentTab == 5){
                if (firstLoad == 1) {
                    listView.getRefreshableView().setAdapter(redeemAdapter);
                } else {
                    redeemAdapter.notifyDataSetChanged();
                }
            }
        }

    }


}
