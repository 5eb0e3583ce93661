/*
 * Helpers shared by the trade record tests. They seed deals into the backend's deals table, log in
 * a new user, and open the records screen through either the me tab or the asset tab. They also
 * read rows and fire pulls on the screen's pull-to-refresh list. Row counts and row reads skip
 * header and footer views, so index 0 is the first deal. The opened main activity is kept in a
 * field for tests that tap again.
 */
package com.example.android_zb;

import android.app.Activity;
import android.widget.ListView;

import com.example.android_zb.NewView.SettingTradeRecord;
import com.example.android_zb.bean.TradeRecordBean;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/** Deals on the stand-in, and the trade records screen opened the ways the app opens it. */
public abstract class TradeRecordTestSupport extends AppTestSupport {

    /** A deal on the stand-in; a higher n is newer. */
    protected JsonObject deal(String user, int n, String action, String state, double money) {
        JsonObject deal = new JsonObject();
        deal.addProperty("objectId", "deal" + n);
        deal.addProperty("sn", "SN" + n);
        deal.addProperty("username", user);
        deal.addProperty("action", action);
        deal.addProperty("state", state);
        deal.addProperty("type", "balance");
        deal.addProperty("money", money);
        // The seconds of createdAt equal n, so n orders deals by time; keep n within 0 to 59 so
        // the seconds stay a valid time.
        deal.addProperty("createdAt", String.format("2024-01-01T00:00:%02d.000Z", n));
        deal.addProperty("updatedAt", deal.get("createdAt").getAsString());
        backend.store.table("deals").add(deal);
        return deal;
    }

    protected MainActivity main;

    /** Log in, me tab → trade records row. */
    protected SettingTradeRecord records(String name) throws Exception {
        user(name, "secret1", "13800000005");
        main = logIn(name, "secret1");
        main.findViewById(R.id.main_radio_main_me_Setting).performClick();
        // The me tab's rows exist only after the tab is shown, so the test waits before clicking.
        waitFor(() -> main.findViewById(R.id.main_setting_TradeRecord_black) != null);
        main.findViewById(R.id.main_setting_TradeRecord_black).performClick();
        return next(SettingTradeRecord.class);
    }

    /** Log in, asset tab → information button: the records in their information mode. */
    protected SettingTradeRecord information(String name) throws Exception {
        user(name, "secret1", "13800000006");
        main = logIn(name, "secret1");
        main.findViewById(R.id.main_radio_main_asset).performClick();
        waitFor(() -> main.findViewById(R.id.main_asset_information) != null);
        main.findViewById(R.id.main_asset_information).performClick();
        return next(SettingTradeRecord.class);
    }

    protected static ListView list(SettingTradeRecord screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.main_setting_trade_record_pulllistview)).getRefreshableView();
    }

    protected static int rows(SettingTradeRecord screen) {
        ListView list = list(screen);
        // Before the first load the list has no adapter, which counts as zero rows. An adapter of
        // 12 items with one header and one footer gives 10.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    protected static TradeRecordBean.Data row(SettingTradeRecord screen, int i) {
        // i counts deals, so the header views are added to reach the adapter position.
        return (TradeRecordBean.Data) list(screen).getAdapter().getItem(list(screen).getHeaderViewsCount() + i);
    }

    /** The refresh listener the pull view calls when a pull is released. */
    @SuppressWarnings("unchecked")
    protected static void pull(Activity screen, boolean up) throws Exception {
        PullToRefreshListView view = (PullToRefreshListView) screen.findViewById(R.id.main_setting_trade_record_pulllistview);
        // The listener is read from the library's private field so a pull can be fired without a
        // touch gesture. Up calls onPullUpToRefresh, and false calls onPullDownToRefresh.
        java.lang.reflect.Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(view);
        if (up) {
            listener.onPullUpToRefresh(view);
        } else {
            listener.onPullDownToRefresh(view);
        }
    }
}
