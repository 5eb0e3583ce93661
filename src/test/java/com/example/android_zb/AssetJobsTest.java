/*
 * Runs each asset-tab job against the local backend, starting from seed(). Each test logs in,
 * reaches a screen by clicks, then checks both the screen's text and the JSON records in
 * backend.store. Replies arrive on other threads, so waitFor steps the main looper until the
 * awaited state appears; plain asserts follow only synchronous steps. The expected figures derive
 * from the seeded holdings, deals, bookkeeping and amy's balance, and from deals a test adds
 * itself, as the worked numbers below show. Some tests change amy or store records directly and
 * then check that the app shows the change.
 */
package com.example.android_zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.ListView;
import android.widget.TextView;

import com.example.android_zb.NewView.YJMAccountTradeRecord;
import com.example.android_zb.NewView.YjmAccountActivityNew;
import com.example.android_zb.bean.TradeRecordBean;
import com.example.android_zb.utils.ConfigStore;
import com.unionpay.uppay.PayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Each job of the asset tab, run from the start: log in, the asset tab, then the screens. */
public class AssetJobsTest extends AssetTestSupport {

    /**
     * Checks the tab's balance, totals, income and product grid, then the three ways the tab gets
     * fresh data: cache, pull-down and broadcast.
     */
    @Test
    public void overview() throws Exception {
        seed();
        final MainActivity main = assetTab();
        assertEquals("100.00", text(main, R.id.main_asset_balance_black));
        // 100 + (210 + 300 + 400) + 50 locked; + 30 bookkept
        assertEquals("1060.00", text(main, R.id.main_assets_total_assets_black));
        // The total with bookkeeping adds the 30 bookkept to 1060, giving 1090.
        assertEquals("1090.00", text(main, R.id.main_assets_total_assets_black_all));
        assertEquals("13.00", text(main, R.id.sumIncomeText));
        GridView grid = (GridView) main.findViewById(R.id.main_asset_list_home);
        // The grid holds one cell per asset type.
        assertEquals(6, grid.getAdapter().getCount());
        View bank = grid.getAdapter().getView(1, null, grid);
        // Cell 1 is the bank products: 210 + 300 = 510.
        assertEquals("510.00", ((TextView) bank.findViewById(R.id.main_asset_grid_money_black)).getText().toString());

        // cached: coming back to the tab shows the cache
        amy.addProperty("balance", 150.0);
        // Leaving the tab and coming back shows the cached balance of 100, even though the backend
        // now holds 150.
        main.findViewById(R.id.main_radio_main_find).performClick();
        main.findViewById(R.id.main_radio_main_asset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100.00", text(main, R.id.main_asset_balance_black));
        // pull down reloads
        drag(main.findViewById(R.id.main_asset_pull_refresh_list), 400);
        waitFor(() -> "150.00".equals(text(main, R.id.main_asset_balance_black)));
        // the balance broadcast reloads
        amy.addProperty("balance", 120.0);
        // The tab reloads on this broadcast action, so 120 appears without any click.
        app.sendBroadcast(new Intent("com.yjm.asset.blance"));
        waitFor(() -> "120.00".equals(text(main, R.id.main_asset_balance_black)));
    }

    @Test
    public void totalBreakdownAndPending() throws Exception {
        seed();
        // Ten deals: i 0 to 3 are recharges and 4 to 9 are purchases. All are "submit" except i =
        // 9 ("done"). Money is 10 + i except i = 8, which has 0. So i 0 to 7 are pending with
        // money: 10 + ... + 17 = 108.
        for (int i = 0; i < 10; i++) {
            deal(i < 4 ? "recharge" : "purchase", i == 9 ? "done" : "submit", i == 8 ? 0 : 10 + i);
        }
        MainActivity main = assetTab();
        main.findViewById(R.id.main_assets_total_assets_rl_black).performClick();
        // re-created, as on a rotation, it still counts the products
        MainAssetTotalAssetsActivity total = started(MainAssetTotalAssetsActivity.class).recreate().get();
        // locked: 50 + 10..17
        assertEquals("1168.00", text(total, R.id.total_money));
        ListView list = total.listView;
        // There are four rows: pending first, the bank products second, the balance fourth.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("待确认", rowText(list, 0, R.id.main_asset_total_text));
        assertEquals("158.00", rowText(list, 0, R.id.main_asset_total_money));
        assertEquals("银行理财", rowText(list, 1, R.id.main_asset_total_text));
        assertEquals("510.00", rowText(list, 1, R.id.main_asset_total_money));
        assertEquals("余额", rowText(list, 3, R.id.main_asset_total_text));
        // the chart starts at 6 o'clock and runs clockwise: just past it is the first slice
        View chart = total.findViewById(R.id.main_asset_spread_pie_chart);
        // The tap point sits on a circle at 85% of the chart's radius, measured from the chart's
        // centre.
        float r = Math.min(chart.getWidth(), chart.getHeight()) / 2f * 0.85f;
        // On screen y grows downward, so 90° from 3 o'clock is 6 o'clock; 95° lands just clockwise
        // past it, inside the first slice (pending).
        double a = Math.toRadians(95);
        tap(chart, chart.getWidth() / 2f + (float) (r * Math.cos(a)), chart.getHeight() / 2f + (float) (r * Math.sin(a)));
        assertEquals("158.00", text(total, R.id.total_money));
        assertEquals("待确认", text(total, R.id.zongzican));
        // A tap at the top-left corner is outside the pie and brings back the overall total. It is
        // shown here as 1168.0, not 1168.00.
        tap(chart, 1, 1);
        assertEquals("1168.0", text(total, R.id.total_money));

        // the pending row opens the pending assets
        list.performItemClick(null, 0, 0);
        final MainAssetTotalAssetBalanceTotal pending = next(MainAssetTotalAssetBalanceTotal.class);
        final ListView deals = pending.listview.getRefreshableView();
        // The list first holds only header and footer views, so the test waits until at least one
        // data row is present.
        waitFor(() -> deals.getAdapter() != null && deals.getAdapter().getCount() > deals.getHeaderViewsCount() + deals.getFooterViewsCount());
        // page 1 holds the 10 newest deals: 8 of them are "submit" with money
        assertEquals(8, pending.apapter.size());
        pending.findViewById(R.id.main_information_title_rl_text_right).performClick();
        pending.popupWindow.getContentView().findViewById(R.id.infor_rechange).performClick();
        // The recharge filter keeps i 0 to 3, which are 4 deals.
        assertEquals(4, ((android.widget.HeaderViewListAdapter) deals.getAdapter()).getWrappedAdapter().getCount());
        pending.findViewById(R.id.main_information_title_rl_text_right).performClick();
        pending.popupWindow.getContentView().findViewById(R.id.infor_buy).performClick();
        // The purchase filter keeps i 4 to 7, which are 4 deals: i = 8 has no money and i = 9 is
        // done.
        assertEquals(4, ((android.widget.HeaderViewListAdapter) deals.getAdapter()).getWrappedAdapter().getCount());
        pending.findViewById(R.id.main_information_title_rl_text_right).performClick();
        pending.popupWindow.getContentView().findViewById(R.id.infor_all).performClick();
        // pulling up loads page 2 (the seed's older deal) into the list on show
        deals.setSelection(deals.getCount() - 2);
        drag(pending.listview, -400);
        // 9 = the 8 pending deals of page 1 plus the seed's older deal.
        waitFor(() -> pending.apapter.size() == 9);
        // 4 recharges plus that older deal make 5, which shows the older deal is a recharge.
        assertEquals(5, pending.listData_rechargeAdapter.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After 100 ms the 9 data rows show, plus the list's 2 extra rows (header and footer).
        assertEquals(9 + 2, deals.getCount());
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
        // Once the amount screen finishes, the next started activity is APKActivity. It carries
        // the new deal's objectId as DealId and the amount as the string "30.0".
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(APKActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject deal = lastDeal();
        assertEquals(deal.get("objectId").getAsString(), pay.getStringExtra("DealId"));
        assertEquals("30.0", pay.getStringExtra("money"));
        assertEquals("recharge", deal.get("action").getAsString());
        // the UnionPay screen gets a trade number for the deal; its pay stand-in answers unpaid
        APKActivity unionPay = Robolectric.buildActivity(APKActivity.class, pay).setup().get();
        // requestCode is checked only once APKActivity has started the pay plugin for a result,
        // which happens after its trade-number request returns.
        waitFor(() -> shadowOf(unionPay).peekNextStartedActivityForResult().requestCode >= 0);
        Intent plugin = shadowOf(unionPay).getNextStartedActivityForResult().intent;
        PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, plugin).setup().get();
        // The PayActivity's result intent is fed back to APKActivity as the result for that plugin
        // intent. This produces the cancel dialog; the deal stays "submit" and gets no payment
        // object.
        shadowOf(unionPay).receiveResult(plugin, Activity.RESULT_OK, shadowOf(payScreen).getResultIntent());
        assertEquals("用户取消了支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("submit", deal.get("state").getAsString());
        assertFalse(deal.has("payment"));
        // Alipay: the pay stand-in answers unpaid, the screen stays
        balance.findViewById(R.id.main_asset_money_button_online).performClick();
        final MainAssetRechangeMoneyOnline alipay = next(MainAssetRechangeMoneyOnline.class);
        // Selects Alipay in place of the preselected UnionPay.
        alipay.findViewById(R.id.main_asset_rechange_money_type_zfb).performClick();
        type(alipay, R.id.main_asset_rechange_money_et, "20");
        press(alipay.findViewById(R.id.main_asset_rechange_money_bt));
        waitFor(() -> ShadowToast.showedToast("支付失败"));
        // The new deal's comment records the chosen channel; on failure the screen stays open and
        // amy's balance is still 100.
        assertEquals("alipay", lastDeal().get("comment").getAsString());
        assertFalse(alipay.isFinishing());
        assertEquals(100.0, amy.get("balance").getAsDouble(), 0);
    }

    @Test
    public void offlineRecharge() throws Exception {
        seed();
        MainAssetBalanceActivity balance = balanceScreen();
        // An offline recharge only records the transfer: card digits in the comment and the amount
        // under payment.offline. The balance is unchanged.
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
        // A single bank card belonging to amy, put straight into the cards table.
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
        // The label is the bank name followed by the last four digits of cardId.
        assertEquals("示例银行  尾号(1234)", ((TextView) cards.getChildAt(0).findViewById(R.id.security_change_my_icrad_text)).getText().toString());
        // the amount is capped by the balance
        type(tixian, R.id.main_asset_tixian_money_et, "150");
        // Typing 150 is rewritten to the balance of 100.0.
        assertEquals("100.0", text(tixian, R.id.main_asset_tixian_money_et));
        press(tixian.findViewById(R.id.main_asset_tixian_money_bt));
        waitFor(() -> tixian.isFinishing());
        // The withdrawal takes the whole 100, leaving 0.
        assertEquals(0.0, amy.get("balance").getAsDouble(), 0);
        JsonObject deal = lastDeal();
        assertEquals("withdraw", deal.get("action").getAsString());
        // The comment joins bankName, bankOfDeposit and cardId with "#".
        assertEquals("示例银行#城东支行#6222 0000 0000 1234", deal.get("comment").getAsString());
        // the card header adds a card
        balance.withdrawButton.performClick();
        MainAssetRechangeMoneyTiXian again = next(MainAssetRechangeMoneyTiXian.class);
        again.findViewById(R.id.security_change_my_icrad).performClick();
        next(com.example.android_zb.NewView.SettingAddUserCard.class);
    }

    @Test
    public void holdingsOfOneType() throws Exception {
        seed();
        // With this flag set, the merge switch is shown (checked below).
        ConfigStore.putBoolean2(app, "switch_isshow", true);
        ((GridView) assetTab().findViewById(R.id.main_asset_list_home)).performItemClick(null, 1, 1);
        // re-created, as on a rotation, it still lists the holdings
        MainAssetKindsActivity kinds = started(MainAssetKindsActivity.class).recreate().get();
        assertEquals("银行理财", text(kinds, R.id.main_asset_kinds_title_text));
        // The bank-product holdings, merged by product: 210 + 300 = 510.
        assertEquals("¥ 510.00", text(kinds, R.id.main_asset_kinds_money));
        // merged by product
        ListView list = kinds.kindsList;
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("510.00", ((TextView) row.findViewById(R.id.main_asset_kinds_activity_adapter_money)).getText().toString());
        assertEquals("总收益:12.00", ((TextView) row.findViewById(R.id.main_asset_kinds_activity_adapter_getmoney)).getText().toString());
        // the lottery codes dialog
        row.findViewById(R.id.main_asset_kinds_activity_zhongjiang_number_rl).performClick();
        // The dialog lists the holding's lottery codes.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("[12, 34]"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // raw: one row a holding
        Switch merged = (Switch) kinds.findViewById(R.id.main_aseet_kinds_switch);
        assertEquals(View.VISIBLE, merged.getVisibility());
        merged.performClick();
        // With merging off, each of the two holdings has its own row; the second click turns
        // merging back on.
        assertEquals(2, list.getAdapter().getCount());
        merged.performClick();
        // a row opens the product in holding mode
        list.getAdapter().getView(0, null, list).findViewById(R.id.main_asset_kinds_adapter_left).performClick();
        MainFindUserProductDetail detail = next(MainFindUserProductDetail.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.main_find_product_mingxi).getVisibility());
        // The merged row opens the product detail with holding h2, showing the records button.
        assertEquals(500.0, detail.amountMoney, 0);
        assertEquals("h2", detail.assetId);
    }

    @Test
    public void redeemByQuantity() throws Exception {
        seed();
        // holdingDetail(3) opens the detail of holding h3.
        MainFindUserProductDetail detail = holdingDetail(3);
        detail.findViewById(R.id.main_find_product_black_shuhui).performClick();
        final MainAssetProRedeem redeem = next(MainAssetProRedeem.class);
        assertEquals("赎回份数", text(redeem, R.id.main_asset_pro_redeem_number_name));
        // capped by the held quantity
        type(redeem, R.id.main_asset_redeem_money, "250");
        // Typing 250 is capped to the held quantity of 200.
        assertEquals("200.0", text(redeem, R.id.main_asset_redeem_money));
        type(redeem, R.id.main_asset_redeem_money, "50");
        press(redeem.findViewById(R.id.main_asset_redeem_bt));
        waitFor(() -> redeem.isFinishing());
        assertTrue(ShadowToast.showedToast("赎回成功，正在等助理确认，请在订单列表中查询"));
        JsonObject h3 = backend.store.find("holdings", "objectId", "h3");
        assertEquals(50, h3.get("waitConfirmOutQuantity").getAsDouble(), 0);
        // Redeeming 50 shares marks 50 as pending out; the pending amount is 100, i.e. 2 per
        // share.
        assertEquals(100, h3.get("waitConfirmOutAmount").getAsDouble(), 0);
        assertEquals("redeem", lastDeal().get("action").getAsString());
        // The balance broadcast goes out, which is what makes the asset tab reload.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.yjm.asset.blance".equals(i.getAction())));
    }

    @Test
    public void productRecords() throws Exception {
        seed();
        // Four purchases of prod01: a confirmed 400, then done 200, 0 and 300.
        deal("purchase", "confirmed", 400).addProperty("prodId", "prod01");
        for (double money : new double[]{200, 0, 300}) {
            deal("purchase", "done", money).addProperty("prodId", "prod01");
        }
        MainFindUserProductDetail detail = holdingDetail(1);
        detail.findViewById(R.id.main_find_product_mingxi).performClick();
        final MainAssetForProTradeRecordActivity records = next(MainAssetForProTradeRecordActivity.class);
        waitFor(() -> records.recordAdapter != null);
        // Three rows, without the 0 deal, newest first: 300, 200, 400.
        assertEquals(3, records.recordAdapter.getCount());
        ListView list = records.recordListView.getRefreshableView();
        // a confirmed purchase is a done one
        assertEquals("交易成功", rowText(list, list.getHeaderViewsCount() + 2, R.id.main_setting_trade_record_state));
        // The first data row (300) opens the order screen, which receives that row's record as
        // TradeRecordData.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        com.example.android_zb.NewView.MainFindBuyOkNew order = next(com.example.android_zb.NewView.MainFindBuyOkNew.class);
        assertEquals(300.0, ((TradeRecordBean.Data) order.getIntent().getSerializableExtra("TradeRecordData")).getMoney(), 0);
    }

    @Test
    public void bookkeeping() throws Exception {
        seed();
        final MainActivity main = assetTab();
        main.findViewById(R.id.main_assets_total_add_mymoney).performClick();
        // The test keeps the controller so it can pause, stop and restart the list as the system
        // does while another screen covers it; each restart reloads the total.
        ActivityController<YJMAccountTradeRecord> records = started(YJMAccountTradeRecord.class);
        final YJMAccountTradeRecord list = records.get();
        final ListView rows = (ListView) list.findViewById(R.id.add_account_list);
        waitFor(() -> rows.getAdapter() != null);
        // 30 is the seed's bookkept amount.
        assertEquals("总金额：30.00", text(list, R.id.account_all_money));
        // add: type grid, number pad, remark
        list.findViewById(R.id.add_once_account).performClick();
        records.pause().stop();
        final YjmAccountActivityNew add = next(YjmAccountActivityNew.class);
        // Type cell 1 is 股票, as the stored record's type shows below.
        enter(add, 1, "12.5", "车贷");
        assertEquals("12.5", text(add, R.id.account_edittext_money));
        add.findViewById(R.id.account_saveall_one).performClick();
        waitFor(() -> add.isFinishing());
        JsonObject added = backend.store.find("accounts", "remark", "车贷");
        assertEquals("股票", added.get("type").getAsString());
        records.restart().start().resume();
        // 30 + 12.5 = 42.5.
        waitFor(() -> "总金额：42.50".equals(text(list, R.id.account_all_money)));
        // edit: the row opens the entry screen filled in
        rows.performItemClick(null, 1, 1);
        records.pause().stop();
        final YjmAccountActivityNew edit = next(YjmAccountActivityNew.class);
        assertEquals("12.5", text(edit, R.id.account_edittext_money));
        // Type cell 2 is 基金; saving updates the same record in place rather than adding one.
        enter(edit, 2, "20", "车贷");
        edit.findViewById(R.id.account_saveall_one).performClick();
        waitFor(() -> edit.isFinishing());
        assertEquals("基金", added.get("type").getAsString());
        assertEquals(20.0, added.get("money").getAsDouble(), 0);
        records.restart().start().resume();
        // 30 + 20 = 50.
        waitFor(() -> "总金额：50.00".equals(text(list, R.id.account_all_money)));
        // delete: the row's delete button
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.record_adapter_delete).performClick();
        // Deleting row 0 removes the seed's 30, leaving the edited 20.
        waitFor(() -> "总金额：20.00".equals(text(list, R.id.account_all_money)));
        assertEquals(1, backend.store.table("accounts").size());

        // the asset tab's own add: back on the tab, the total with bookkeeping includes it
        main.findViewById(R.id.account_add_money).performClick();
        final YjmAccountActivityNew quick = next(YjmAccountActivityNew.class);
        enter(quick, 0, "5", "");
        // This save button keeps the screen open and clears the amount for the next entry, unlike
        // account_saveall_one above.
        quick.findViewById(R.id.account_saveall).performClick();
        // saved, it stays open for the next entry
        waitFor(() -> text(quick, R.id.account_edittext_money).isEmpty());
        quick.finish();
        // onRestart is called directly to make the tab reload after the entry screen closes.
        main.onRestart();
        // Bookkeeping is now 20 + 5 = 25, so 1060 + 25 = 1085.
        waitFor(() -> "1085.00".equals(text(main, R.id.main_assets_total_assets_black_all)));
    }
}
