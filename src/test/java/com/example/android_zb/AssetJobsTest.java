package com.example.android_zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.ListView;
import android.widget.TextView;

import com.example.android_zb.NewView.YJMAccountTradeRecord;
import com.example.android_zb.NewView.YjmAccountActivityNew;
import com.example.android_zb.bean.TradeRecordBean;
import com.example.android_zb.utils.ClickThrottle;
import com.example.android_zb.utils.ConfigStore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

public class AssetJobsTest extends AppTestSupport {
    JsonObject amy;

    /** Each test is a fresh start of the app: no tap remembered from an earlier one. */
    @Before
    public void freshTapThrottle() throws Exception {
        for (String name : new String[]{"lastRapidTap", "lastTap1s", "lastTap5s"}) {
            Field f = ClickThrottle.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setLong(null, 0);
        }
    }

    /** Logs in and taps the asset tab; returns the main screen once the overview has loaded. */
    private MainActivity assetTab() throws Exception {
        final MainActivity main = logIn("amy", "secret1");
        main.findViewById(R.id.main_radio_main_asset).performClick();
        waitFor(() -> main.findViewById(R.id.main_assets_total_assets_black) != null
                && !"0.00".equals(text(main, R.id.main_assets_total_assets_black)));
        return main;
    }

    private void seed() {
        amy = user("amy", "secret1", "13800000000");
        amy.addProperty("balance", 100.0);
        amy.addProperty("realnameVerified", true);
        holding("h1", "p1", "bank", 200, 10, 5, "amount");
        holding("h2", "p1", "bank", 300, 0, 7, "amount").add("lotteryNumbers", new Gson().toJsonTree(new String[]{"12", "34"}));
        holding("h3", "p4", "fund", 400, 0, 1, "netWorth");
        deal("recharge", "submit", 50);
        account("存款", 30);
    }

    JsonObject holding(String id, String prodId, String type, double amount, double frozen, double income, String calcType) {
        JsonObject h = new JsonObject();
        h.addProperty("objectId", id);
        h.addProperty("username", "amy");
        h.addProperty("prodId", prodId);
        h.addProperty("name", "产品" + prodId);
        h.addProperty("type", type);
        h.addProperty("amount", amount);
        h.addProperty("frozenAmount", frozen);
        h.addProperty("quantity", "netWorth".equals(calcType) ? amount / 2 : 0);
        h.addProperty("sumIncome", income);
        h.addProperty("state", "hold");
        h.addProperty("createdAt", "2016-03-01T08:00:00.000Z");
        if (calcType != null) {
            h.addProperty("calcType", calcType);
        }
        backend.store.table("holdings").add(h);
        return h;
    }

    JsonObject deal(String action, String state, double money) {
        JsonObject d = new JsonObject();
        d.addProperty("objectId", backend.store.nextId("deal"));
        d.addProperty("sn", backend.store.nextId("SN"));
        d.addProperty("username", "amy");
        d.addProperty("action", action);
        d.addProperty("state", state);
        d.addProperty("type", "balance");
        d.addProperty("money", money);
        d.addProperty("createdAt", String.format("2016-03-02T08:%02d:00.000Z", backend.store.table("deals").size()));
        d.addProperty("updatedAt", d.get("createdAt").getAsString());
        backend.store.table("deals").add(d);
        return d;
    }

    void account(String type, double money) {
        JsonObject a = new JsonObject();
        a.addProperty("objectId", backend.store.nextId("account"));
        a.addProperty("username", "amy");
        a.addProperty("type", type);
        a.addProperty("money", money);
        a.addProperty("remark", "");
        backend.store.table("accounts").add(a);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A finger dragged down (dy > 0) or up (dy < 0) over the view, in small steps. */
    static void drag(View v, int dy) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        float y = dy > 0 ? 10 : v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int d = 60; d <= Math.abs(dy); d += 20) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y + Integer.signum(dy) * d, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    @Test
    public void overview() throws Exception {
        seed();
        final MainActivity main = assetTab();
        assertEquals("100.00", text(main, R.id.main_asset_balance_black));
        // 100 + (210 + 300 + 400) + 50 locked; + 30 bookkept
        assertEquals("1060.00", text(main, R.id.main_assets_total_assets_black));
        assertEquals("1090.00", text(main, R.id.main_assets_total_assets_black_all));
        assertEquals("13.00", text(main, R.id.sumIncomeText));
        GridView grid = (GridView) main.findViewById(R.id.main_asset_list_home);
        assertEquals(6, grid.getAdapter().getCount());
        View bank = grid.getAdapter().getView(1, null, grid);
        assertEquals("510.00", ((TextView) bank.findViewById(R.id.main_asset_grid_money_black)).getText().toString());

        // cached: coming back to the tab shows the cache
        amy.addProperty("balance", 150.0);
        main.findViewById(R.id.main_radio_main_find).performClick();
        main.findViewById(R.id.main_radio_main_asset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100.00", text(main, R.id.main_asset_balance_black));
        // pull down reloads
        drag(main.findViewById(R.id.main_asset_pull_refresh_list), 400);
        waitFor(() -> "150.00".equals(text(main, R.id.main_asset_balance_black)));
        // the balance broadcast reloads
        amy.addProperty("balance", 120.0);
        app.sendBroadcast(new Intent("com.yjm.asset.blance"));
        waitFor(() -> "120.00".equals(text(main, R.id.main_asset_balance_black)));
    }

    /** Taps the view at (x, y). */
    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void totalBreakdownAndPending() throws Exception {
        seed();
        for (int i = 0; i < 10; i++) {
            deal(i < 4 ? "recharge" : "purchase", i == 9 ? "done" : "submit", i == 8 ? 0 : 10 + i);
        }
        MainActivity main = assetTab();
        main.findViewById(R.id.main_assets_total_assets_rl_black).performClick();
        MainAssetTotalAssetsActivity total = next(MainAssetTotalAssetsActivity.class);
        // locked: 50 + 10..17
        assertEquals("1168.00", text(total, R.id.total_money));
        ListView list = total.listView;
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("待确认", rowText(list, 0, R.id.main_asset_total_text));
        assertEquals("158.00", rowText(list, 0, R.id.main_asset_total_money));
        assertEquals("银行理财", rowText(list, 1, R.id.main_asset_total_text));
        assertEquals("510.00", rowText(list, 1, R.id.main_asset_total_money));
        assertEquals("余额", rowText(list, 3, R.id.main_asset_total_text));
        // the chart starts at 6 o'clock and runs clockwise: just past it is the first slice
        View chart = total.findViewById(R.id.main_asset_spread_pie_chart);
        float r = Math.min(chart.getWidth(), chart.getHeight()) / 2f * 0.85f;
        double a = Math.toRadians(95);
        tap(chart, chart.getWidth() / 2f + (float) (r * Math.cos(a)), chart.getHeight() / 2f + (float) (r * Math.sin(a)));
        assertEquals("158.00", text(total, R.id.total_money));
        assertEquals("待确认", text(total, R.id.zongzican));
        tap(chart, 1, 1);
        assertEquals("1168.0", text(total, R.id.total_money));

        // the pending row opens the pending assets
        list.performItemClick(null, 0, 0);
        final MainAssetTotalAssetBalanceTotal pending = next(MainAssetTotalAssetBalanceTotal.class);
        final ListView deals = pending.listview.getRefreshableView();
        waitFor(() -> deals.getAdapter() != null && deals.getAdapter().getCount() > deals.getHeaderViewsCount() + deals.getFooterViewsCount());
        // page 1 holds the 10 newest deals: 8 of them are "submit" with money
        assertEquals(8, pending.apapter.size());
        pending.findViewById(R.id.main_information_title_rl_text_right).performClick();
        pending.popupWindow.getContentView().findViewById(R.id.infor_rechange).performClick();
        assertEquals(4, ((android.widget.HeaderViewListAdapter) deals.getAdapter()).getWrappedAdapter().getCount());
        pending.findViewById(R.id.main_information_title_rl_text_right).performClick();
        pending.popupWindow.getContentView().findViewById(R.id.infor_buy).performClick();
        assertEquals(4, ((android.widget.HeaderViewListAdapter) deals.getAdapter()).getWrappedAdapter().getCount());
        // pulling up loads page 2 (the seed's older deal) into the lists
        deals.setSelection(deals.getCount() - 2);
        drag(pending.listview, -400);
        waitFor(() -> pending.apapter.size() == 9);
        assertEquals(5, pending.listData_rechargeAdapter.size());
        pending.findViewById(R.id.main_information_title_rl_text_right).performClick();
        pending.popupWindow.getContentView().findViewById(R.id.infor_all).performClick();
        assertEquals(9, ((android.widget.HeaderViewListAdapter) deals.getAdapter()).getWrappedAdapter().getCount());
    }

    /** Taps a button the way a user does, long after any earlier tap (the screens throttle taps). */
    static void press(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        v.performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** From the asset tab to the account balance screen, its balance loaded. */
    private MainAssetBalanceActivity balanceScreen() throws Exception {
        MainActivity main = assetTab();
        main.findViewById(R.id.main_asset_balance_rl_black).performClick();
        final MainAssetBalanceActivity balance = next(MainAssetBalanceActivity.class);
        waitFor(() -> balance.withdrawButton.getVisibility() == View.VISIBLE);
        return balance;
    }

    JsonObject lastDeal() {
        List<JsonObject> deals = backend.store.table("deals");
        return deals.get(deals.size() - 1);
    }

    @Test
    public void balanceAndOnlineRecharge() throws Exception {
        seed();
        MainAssetBalanceActivity balance = balanceScreen();
        assertEquals("100.00", text(balance, R.id.main_asset_money));
        // UnionPay (preselected): an unpaid recharge deal, handed to the UnionPay screen
        balance.findViewById(R.id.main_asset_money_button_online).performClick();
        final MainAssetRechangeMoneyOnline online = next(MainAssetRechangeMoneyOnline.class);
        type(online, R.id.main_asset_rechange_money_et, "30");
        press(online.findViewById(R.id.main_asset_rechange_money_bt));
        waitFor(() -> online.isFinishing());
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(APKActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject deal = lastDeal();
        assertEquals(deal.get("objectId").getAsString(), pay.getStringExtra("DealId"));
        assertEquals("30.0", pay.getStringExtra("money"));
        assertEquals("recharge", deal.get("action").getAsString());
        assertEquals("submit", deal.get("state").getAsString());
        // Alipay: the pay stand-in answers unpaid, the screen stays
        balance.findViewById(R.id.main_asset_money_button_online).performClick();
        final MainAssetRechangeMoneyOnline alipay = next(MainAssetRechangeMoneyOnline.class);
        alipay.findViewById(R.id.main_asset_rechange_money_type_zfb).performClick();
        type(alipay, R.id.main_asset_rechange_money_et, "20");
        press(alipay.findViewById(R.id.main_asset_rechange_money_bt));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("alipay", lastDeal().get("comment").getAsString());
        assertFalse(alipay.isFinishing());
        assertEquals(100.0, amy.get("balance").getAsDouble(), 0);
    }

    @Test
    public void offlineRecharge() throws Exception {
        seed();
        MainAssetBalanceActivity balance = balanceScreen();
        balance.findViewById(R.id.main_asset_money_button).performClick();
        final MainAssetRechangeMoneyline line = next(MainAssetRechangeMoneyline.class);
        type(line, R.id.main_asset_rechange_money_bank_et_line, "6789");
        type(line, R.id.main_asset_rechange_money_et_line, "500");
        line.findViewById(R.id.main_asset_rechange_money_bt_line).performClick();
        waitFor(() -> line.isFinishing());
        assertTrue(ShadowToast.showedToast("快去打款吧亲~"));
        JsonObject deal = lastDeal();
        assertEquals("submit", deal.get("state").getAsString());
        assertEquals("6789", deal.get("comment").getAsString());
        assertEquals(500.0, deal.getAsJsonObject("payment").getAsJsonObject("offline").get("money").getAsDouble(), 0);
        assertEquals(100.0, amy.get("balance").getAsDouble(), 0);
    }

    @Test
    public void withdraw() throws Exception {
        seed();
        JsonObject card = new JsonObject();
        card.addProperty("objectId", "c1");
        card.addProperty("username", "amy");
        card.addProperty("kind", "bank");
        card.addProperty("bankName", "示例银行");
        card.addProperty("cardId", "6222 0000 0000 1234");
        card.addProperty("bankOfDeposit", "城东支行");
        card.addProperty("userName", "Amy");
        backend.store.table("cards").add(card);
        MainAssetBalanceActivity balance = balanceScreen();
        balance.withdrawButton.performClick();
        final MainAssetRechangeMoneyTiXian tixian = next(MainAssetRechangeMoneyTiXian.class);
        final LinearLayout cards = (LinearLayout) tixian.findViewById(R.id.security_change_my_icrad_items);
        waitFor(() -> cards.getChildCount() == 1);
        assertEquals("示例银行  尾号(1234)", ((TextView) cards.getChildAt(0).findViewById(R.id.security_change_my_icrad_text)).getText().toString());
        // the amount is capped by the balance
        type(tixian, R.id.main_asset_tixian_money_et, "150");
        assertEquals("100.0", text(tixian, R.id.main_asset_tixian_money_et));
        press(tixian.findViewById(R.id.main_asset_tixian_money_bt));
        waitFor(() -> tixian.isFinishing());
        assertEquals(0.0, amy.get("balance").getAsDouble(), 0);
        JsonObject deal = lastDeal();
        assertEquals("withdraw", deal.get("action").getAsString());
        assertEquals("示例银行#城东支行#6222 0000 0000 1234", deal.get("comment").getAsString());
        // the card header adds a card
        balance.withdrawButton.performClick();
        MainAssetRechangeMoneyTiXian again = next(MainAssetRechangeMoneyTiXian.class);
        again.findViewById(R.id.security_change_my_icrad).performClick();
        assertEquals(com.example.android_zb.NewView.SettingAddUserCard.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the asset tab to the holdings of one type (grid cell). */
    private MainAssetKindsActivity kinds(int cell) throws Exception {
        MainActivity main = assetTab();
        GridView grid = (GridView) main.findViewById(R.id.main_asset_list_home);
        grid.performItemClick(null, cell, cell);
        return next(MainAssetKindsActivity.class);
    }

    @Test
    public void holdingsOfOneType() throws Exception {
        seed();
        ConfigStore.putBoolean2(app, "switch_isshow", true);
        MainAssetKindsActivity kinds = kinds(1);
        assertEquals("银行理财", text(kinds, R.id.main_asset_kinds_title_text));
        assertEquals("¥ 510.00", text(kinds, R.id.main_asset_kinds_money));
        // merged by product
        ListView list = kinds.kindsList;
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("510.00", ((TextView) row.findViewById(R.id.main_asset_kinds_activity_adapter_money)).getText().toString());
        assertEquals("总收益:12.00", ((TextView) row.findViewById(R.id.main_asset_kinds_activity_adapter_getmoney)).getText().toString());
        // the lottery codes dialog
        row.findViewById(R.id.main_asset_kinds_activity_zhongjiang_number_rl).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("[12, 34]"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // raw: one row a holding
        Switch merged = (Switch) kinds.findViewById(R.id.main_aseet_kinds_switch);
        assertEquals(View.VISIBLE, merged.getVisibility());
        merged.performClick();
        assertEquals(2, list.getAdapter().getCount());
        merged.performClick();
        // a row opens the product in holding mode
        list.getAdapter().getView(0, null, list).findViewById(R.id.main_asset_kinds_adapter_left).performClick();
        MainFindUserProductDetail detail = next(MainFindUserProductDetail.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.main_find_product_mingxi).getVisibility());
        assertEquals(500.0, detail.amountMoney, 0);
        assertEquals("h2", detail.assetId);
    }

    /** Holdings of one type, its first row opened in holding mode. */
    private MainFindUserProductDetail holdingDetail(int cell) throws Exception {
        MainAssetKindsActivity kinds = kinds(cell);
        ListView list = kinds.kindsList;
        list.getAdapter().getView(0, null, list).findViewById(R.id.main_asset_kinds_adapter_right).performClick();
        return next(MainFindUserProductDetail.class);
    }

    @Test
    public void redeemByQuantity() throws Exception {
        seed();
        MainFindUserProductDetail detail = holdingDetail(3);
        detail.findViewById(R.id.main_find_product_black_shuhui).performClick();
        final MainAssetProRedeem redeem = next(MainAssetProRedeem.class);
        assertEquals("赎回份数", text(redeem, R.id.main_asset_pro_redeem_number_name));
        // capped by the held quantity
        type(redeem, R.id.main_asset_redeem_money, "250");
        assertEquals("200.0", text(redeem, R.id.main_asset_redeem_money));
        type(redeem, R.id.main_asset_redeem_money, "50");
        press(redeem.findViewById(R.id.main_asset_redeem_bt));
        waitFor(() -> redeem.isFinishing());
        assertTrue(ShadowToast.showedToast("赎回成功，正在等助理确认，请在订单列表中查询"));
        JsonObject h3 = backend.store.find("holdings", "objectId", "h3");
        assertEquals(50, h3.get("waitConfirmOutQuantity").getAsDouble(), 0);
        assertEquals(100, h3.get("waitConfirmOutAmount").getAsDouble(), 0);
        assertEquals("redeem", lastDeal().get("action").getAsString());
        assertEquals("com.yjm.asset.blance", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void productRecords() throws Exception {
        seed();
        for (double money : new double[]{200, 0, 300}) {
            deal("purchase", "done", money).addProperty("prodId", "p1");
        }
        MainFindUserProductDetail detail = holdingDetail(1);
        detail.findViewById(R.id.main_find_product_mingxi).performClick();
        final MainAssetForProTradeRecordActivity records = next(MainAssetForProTradeRecordActivity.class);
        waitFor(() -> records.recordAdapter != null);
        assertEquals(2, records.recordAdapter.getCount());
        ListView list = records.recordListView.getRefreshableView();
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(com.example.android_zb.NewView.MainFindBuyOkNew.class.getName(), order.getComponent().getClassName());
        assertEquals(300.0, ((TradeRecordBean.Data) order.getSerializableExtra("TradeRecordData")).getMoney(), 0);
    }

    /** The next activity the app started, as its controller (to take it through stop and restart). */
    private <T extends Activity> ActivityController<T> started(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (!type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps the number pad's keys. */
    void keys(String keys) {
        ViewGroup pad = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        for (char c : keys.toCharArray()) {
            for (int row = 0; row < pad.getChildCount(); row++) {
                ViewGroup line = (ViewGroup) pad.getChildAt(row);
                for (int k = 0; k < line.getChildCount(); k++) {
                    if (((TextView) line.getChildAt(k)).getText().toString().equals("" + c)) {
                        line.getChildAt(k).performClick();
                    }
                }
            }
        }
    }

    /** On the entry screen: picks a type, types the amount on the number pad, a remark. */
    void enter(Activity entry, int type, String amount, String remark) {
        GridView grid = (GridView) entry.findViewById(R.id.activity_yjmadd_account_image);
        grid.performItemClick(null, type, type);
        tap(entry.findViewById(R.id.account_edittext_money), 5, 5);
        entry.findViewById(R.id.account_cleanall).performClick();
        keys(amount);
        type(entry, R.id.account_beizhu, remark);
    }

    @Test
    public void bookkeeping() throws Exception {
        seed();
        final MainActivity main = assetTab();
        main.findViewById(R.id.main_assets_total_add_mymoney).performClick();
        ActivityController<YJMAccountTradeRecord> records = started(YJMAccountTradeRecord.class);
        final YJMAccountTradeRecord list = records.get();
        final ListView rows = (ListView) list.findViewById(R.id.add_account_list);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals("总金额：30.00", text(list, R.id.account_all_money));
        // add: type grid, number pad, remark
        list.findViewById(R.id.add_once_account).performClick();
        records.pause().stop();
        final YjmAccountActivityNew add = next(YjmAccountActivityNew.class);
        enter(add, 1, "12.5", "车贷");
        assertEquals("12.5", text(add, R.id.account_edittext_money));
        add.findViewById(R.id.account_saveall_one).performClick();
        waitFor(() -> add.isFinishing());
        JsonObject added = backend.store.find("accounts", "remark", "车贷");
        assertEquals("股票", added.get("type").getAsString());
        records.restart().start().resume();
        waitFor(() -> "总金额：42.50".equals(text(list, R.id.account_all_money)));
        // edit: the row opens the entry screen filled in
        rows.performItemClick(null, 1, 1);
        records.pause().stop();
        final YjmAccountActivityNew edit = next(YjmAccountActivityNew.class);
        assertEquals("12.5", text(edit, R.id.account_edittext_money));
        enter(edit, 2, "20", "车贷");
        edit.findViewById(R.id.account_saveall_one).performClick();
        waitFor(() -> edit.isFinishing());
        assertEquals("基金", added.get("type").getAsString());
        assertEquals(20.0, added.get("money").getAsDouble(), 0);
        records.restart().start().resume();
        waitFor(() -> "总金额：50.00".equals(text(list, R.id.account_all_money)));
        // delete: the row's delete button
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.record_adapter_delete).performClick();
        waitFor(() -> "总金额：20.00".equals(text(list, R.id.account_all_money)));
        assertEquals(1, backend.store.table("accounts").size());

        // the asset tab's own add: back on the tab, the total with bookkeeping includes it
        main.findViewById(R.id.account_add_money).performClick();
        final YjmAccountActivityNew quick = next(YjmAccountActivityNew.class);
        enter(quick, 0, "5", "");
        quick.findViewById(R.id.account_saveall).performClick();
        waitFor(() -> ShadowToast.showedToast("数据上传成功"));
        quick.finish();
        main.onRestart();
        waitFor(() -> "1085.00".equals(text(main, R.id.main_assets_total_assets_black_all)));
    }
}
