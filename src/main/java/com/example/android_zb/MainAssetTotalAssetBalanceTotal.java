/*
 * Lists the user's pending trades in a pull-to-refresh list, with a popup holding three filter
 * buttons: all, recharge and buy. Three lists hold the records for the three views, each paired
 * with its own ConfirmedTradeAdapter, and isWhat selects which adapter the list shows. On start
 * the lists come from ConfigStore when all three cached entries exist. Otherwise page 1 is fetched
 * from the UserDeals endpoint, and TradeRecordCallback2 handles the reply.
 */
package com.example.android_zb;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.android_zb.adapter.ConfirmedTradeAdapter;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.TradeRecordBean;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.DensityUtils;
import com.example.android_zb.utils.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class MainAssetTotalAssetBalanceTotal extends BaseActivity {

    private LinearLayout information_ll;
    PopupWindow popupWindow;
    /**
     * Records for the all view, shown through info_apapter; listData_rechargeAdapter and
     * listData_buyApapter pair with their own adapters in the same way.
     */
    List<TradeRecordBean.Data> apapter;
    List<TradeRecordBean.Data> listData_buyApapter;
    List<TradeRecordBean.Data> listData_rechargeAdapter;
    String refreshTime;
    PullToRefreshListView listview;
    /**
     * Page currently shown, also passed to each adapter. When it is 1 the adapter is attached to
     * the list; on later pages the existing adapter is notified instead.
     */
    int currentPage = 1;
    int stData=1001;
    ConfirmedTradeAdapter info_apapter;
    ConfirmedTradeAdapter info_apapterData_buyApapter;
    ConfirmedTradeAdapter info_apapterData_rechargeApapter;

    /**
     * View selector read in onCreate: 1 shows apapter, 2 shows listData_rechargeAdapter and 4
     * shows listData_buyApapter.
     */
    int isWhat=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        apapter =new ArrayList<TradeRecordBean.Data>();
        listData_buyApapter=new ArrayList<TradeRecordBean.Data>();
        listData_rechargeAdapter=new ArrayList<TradeRecordBean.Data>();

        listview = (PullToRefreshListView) findViewById(R.id.main_information_scr);
        // BOTH turns on pull-down and pull-up refresh; scrolling is blocked while a refresh runs.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setScrollingWhileRefreshingEnabled(false);
        listview.setOnRefreshListener(new AssetBalanceRefreshListener(this));

        information_ll = (LinearLayout) findViewById(R.id.main_information_ll);

        TextView title_right = (TextView) findViewById(R.id.main_information_title_rl_text_right);
        TextView title = (TextView) findViewById(R.id.main_information_title_rl_text);
        title.setText("待确认资产");

        showPopupMenu(this);
        title_right.setOnClickListener(new DropdownToggleListener(this));


        List<TradeRecordBean.Data> info_listData_apapter;
        info_listData_apapter=(List<TradeRecordBean.Data>) ConfigStore.getObject(MainAssetTotalAssetBalanceTotal.this, "TradeRecordBeanListDate");

        // The cache is used only when all three keys are present. If any one is missing, page 1 is
        // requested from the server instead.
        if (ConfigStore.getObject(MainAssetTotalAssetBalanceTotal.this, "info_apapter_total") != null&&ConfigStore.getObject(MainAssetTotalAssetBalanceTotal.this, "info_listData_rechargeAdapter_total") != null&&ConfigStore.getObject(MainAssetTotalAssetBalanceTotal.this, "info_listData_buyApapter_total") != null) {
            apapter = (List<TradeRecordBean.Data>) ConfigStore.getObject(MainAssetTotalAssetBalanceTotal.this, "info_apapter_total");
            listData_rechargeAdapter = (List<TradeRecordBean.Data>) ConfigStore.getObject(MainAssetTotalAssetBalanceTotal.this, "info_listData_rechargeAdapter_total");
            listData_buyApapter = (List<TradeRecordBean.Data>) ConfigStore.getObject(MainAssetTotalAssetBalanceTotal.this, "info_listData_buyApapter_total");

            info_apapter = new ConfirmedTradeAdapter(this, apapter, currentPage);
            info_apapterData_rechargeApapter = new ConfirmedTradeAdapter(this, listData_rechargeAdapter, currentPage);
            info_apapterData_buyApapter = new ConfirmedTradeAdapter(this, listData_buyApapter, currentPage);
            // isWhat and currentPage still hold their initial value 1 at this point, so the
            // all-trades adapter is the one attached.
            if (isWhat == 1) {
                if (currentPage == 1) {
                    listview.getRefreshableView().setAdapter(info_apapter);
                } else {
                    info_apapter.notifyDataSetChanged();
                }
            }
            if (isWhat == 2) {
                if (currentPage == 1) {
                    listview.getRefreshableView().setAdapter(info_apapterData_rechargeApapter);
                } else {
                    info_apapterData_rechargeApapter.notifyDataSetChanged();
                }
            }
            if (isWhat == 4) {
                if (currentPage == 1) {
                    listview.getRefreshableView().setAdapter(info_apapterData_buyApapter);
                } else {
                    info_apapterData_rechargeApapter.notifyDataSetChanged();
                }
            }
        }else {
            loadRecords(this, 1);
        }

    }

    /**
     * Requests one page of deals. The UserDeals URL holds a "*" that is replaced by the page
     * number, so page 3 turns "*" into "3". Without a network, only a message is shown.
     */
    final void loadRecords(Context context,final int page) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showMessage("没有网络");
        } else {
            final RequestParams params = new RequestParams();

            HttpUtils httpUtils = NetworkUtils.createCookieHttpUtils(context);
            String url =StaticAllURL.GetURL(getApplication(), "UserDeals");
            httpUtils.send(HttpMethod.GET, url.replace("*", ""+page), null, new TradeRecordCallback2(this, context));
        }
    }

    //初始化PopupMenu弹出
    public void showPopupMenu(Context context) {
        // 获取屏幕宽度
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // 自定义布局文件
        View view = View.inflate(context, R.layout.main_information_pop, null);
        // The popup spans the full screen width and is 125dp tall.
        popupWindow = new PopupWindow(view, screenWidth, DensityUtils.dip2px(context, 125));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set so that, together with outside touch, tapping outside the
        // popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        Button all = (Button) view.findViewById(R.id.infor_all);
        Button rechange = (Button) view.findViewById(R.id.infor_rechange);
        Button buy = (Button) view.findViewById(R.id.infor_buy);

        all.setOnClickListener(new FilterAllClickListener(this));

        rechange.setOnClickListener(new FilterRechargeClickListener(this));
        buy.setOnClickListener(new FilterPurchaseClickListener(this));
    }

}
