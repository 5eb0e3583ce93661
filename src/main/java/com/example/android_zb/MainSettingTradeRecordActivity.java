/*
 * Lists the user's trade records page by page in a pull-to-refresh list that can be pulled from
 * both ends. onCreate sets up the list and requests page currentPage through loadTradeRecords.
 * That method substitutes the page number into the "UserDeals" URL and hands the reply to
 * TradeRecordLoadCallback together with that page number. Refresh, item taps and the message
 * handler are delegated to listener classes that receive this activity.
 */
package com.example.android_zb;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.example.android_zb.adapter.TradeRecordAdapter;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.TradeRecordBean;
import com.example.android_zb.bean.TradeRecordBean.Data;
import com.example.android_zb.utils.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainSettingTradeRecordActivity extends BaseActivity implements
        View.OnClickListener {

    PullToRefreshListView recordList;
    List<Data> records; // 装载的记录数据
    int requestCode = 1001; // 跳转页面请求吗
    /**
     * Page counter starting at 1; loadTradeRecords rolls it back when a request for a later page
     * cannot be sent.
     */
    int currentPage = 1; // 设置当前第几页

    public TradeRecordBean tradeRecord = null;
    String refreshTime;

    Message loadMessage;
    Handler handler = new TradeRecordHandler(this);

    // 时间显示函数，主要是为了显示时间
    private void updateRefreshTime() {

        Date date = new Date();
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currtime = dateformat.format(date);

        recordList.setLastUpdatedLabel(currtime);
    }

    TradeRecordAdapter recordAdapter;

    // 按页请求交易记录
    final void loadTradeRecords(Context context, int pagenum) {

        // Without network nothing is sent. For pagenum above 1, currentPage becomes pagenum-1, so
        // a failed request for page 3 leaves it at 2, while a failed page 1 leaves it unchanged.
        if (!NetworkUtils.isNetworkAvailable(context)) {
        	showMessage("没有网络");
        	if (pagenum > 1) currentPage = pagenum - 1;
            return;
        }

        loadMessage = Message.obtain();
        RequestParams params = new RequestParams();

        // Every '*' in the configured URL is replaced by the page number, so page 2 turns each '*'
        // into "2".
        NetworkUtils.createCookieHttpUtils(context)
                .send(HttpMethod.GET,
                        StaticAllURL.GetURL(getApplication(), "UserDeals").replace("*", pagenum + ""),
                        null, new TradeRecordLoadCallback(this,pagenum,context));
    }

    // Listen to View clicking event
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_setting_trade_record);
        ViewUtils.inject(this);

        records = new ArrayList<Data>();
        // 获得list列表
        recordList = (PullToRefreshListView) findViewById(R.id.main_setting_trade_record_pulllistview);
        // Mode.BOTH enables both pull-down and pull-up, and scrolling is blocked while a refresh
        // runs.
        recordList.setMode(Mode.BOTH);
        recordList.setScrollingWhileRefreshingEnabled(false);
        updateRefreshTime();

        // 获得页面刷新监听事件
        recordList.setOnRefreshListener(new TradeRecordRefreshListener(this));

        // 加载交易记录
        loadTradeRecords(this, currentPage);

        // 交易记录item监听
        recordList.getRefreshableView().setOnItemClickListener(new TradeRecordItemClickListener(this));

    }
}
