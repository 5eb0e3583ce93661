/*
 * Checks the money rules behind the asset tab screens: overview totals, per-type holdings, balance
 * withdraw and recharge checks, the redeem cap, cached pending assets and the bookkeeping keypad.
 * Each test seeds the test backend through the inherited helpers and walks from login to the
 * screen under test. It then asserts on views, toasts, started activities or backend tables. The
 * refusal tests check that nothing reached the "deals" table by comparing its size with the rows
 * the seed put there.
 */
package com.example.android_zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.android_zb.NewView.YjmAccountActivity;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ConfigStore;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The totals, caps, filters and checks the asset screens rest on, and their refusals. */
public class AssetRulesTest extends AssetTestSupport {

    /** The started activity's class name, or null. */
    String started() {
        // Reading the next started intent also removes it from the queue, so each call sees only
        // activities started since the previous call; null means nothing was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void overviewCountsOnlyHeldNonZeroHoldings() throws Exception {
        // Setup for this test only, without seed(): a balance of 10 plus holding h1's 100 gives
        // the expected total of 110.00. h2 is marked redeemed and h3 has an amount of 0, so
        // neither counts.
        amy = user("amy", "secret1", "13800000000");
        amy.addProperty("balance", 10.0);
        holding("h1", "prod01", "bank", 100, 0, 0, "amount");
        holding("h2", "prod01", "bank", 50, 0, 0, "amount").addProperty("state", "redeemed");
        holding("h3", "prod07", "bank", 0, 0, 0, "amount");
        MainActivity main = assetTab();
        assertEquals("110.00", text(main, R.id.main_assets_total_assets_black));
        GridView grid = (GridView) main.findViewById(R.id.main_asset_list_home);
        // Grid cell 1 is the bank type here. It sums only h1, so 100.00; h3 is also a bank
        // product, but its 0 adds nothing.
        View bank = grid.getAdapter().getView(1, null, grid);
        assertEquals("100.00", ((TextView) bank.findViewById(R.id.main_asset_grid_money_black)).getText().toString());
        // the holdings of the type: the one held row, no merged/raw switch unless configured
        MainAssetKindsActivity kinds = kinds(main, 1);
        // Only h1 is listed: h2 (redeemed) and h3 (zero) are left out even though h1 and h2 share
        // prod01.
        assertEquals(1, kinds.kindsList.getAdapter().getCount());
        assertEquals(View.INVISIBLE, kinds.findViewById(R.id.main_aseet_kinds_switch).getVisibility());
    }

    @Test
    public void nothingHeldShowsTheEmptyBreakdown() throws Exception {
        user("amy", "secret1", "13800000000");
        // assetTab() cannot be used here, because it waits for a total other than "0.00" and this
        // user's total stays 0.00. The test waits for the "lockMoney" config entry instead, which
        // shows the overview has loaded.
        final MainActivity main = logIn("amy", "secret1");
        main.findViewById(R.id.main_radio_main_asset).performClick();
        waitFor(() -> !ConfigStore.getString(app, "lockMoney", "").isEmpty());
        main.findViewById(R.id.main_assets_total_assets_rl_black).performClick();
        MainAssetTotalAssetsActivity total = next(MainAssetTotalAssetsActivity.class);
        assertEquals(View.VISIBLE, total.findViewById(R.id.activity_total_money_zero).getVisibility());
        assertEquals(View.GONE, total.listView.getVisibility());
    }

    @Test
    public void unverifiedUserIsSentToRealNameCheck() throws Exception {
        seed();
        amy.addProperty("realnameVerified", false);
        MainActivity main = assetTab();
        // Each call to started() takes one intent, so this checks that the balance-change button
        // alone opened the real-name check.
        main.findViewById(R.id.main_asset_change_balance).performClick();
        assertEquals(CheckUsernameActivity.class.getName(), started());
        main.findViewById(R.id.main_asset_balance_rl_black).performClick();
        MainAssetBalanceActivity balance = next(MainAssetBalanceActivity.class);
        for (int id : new int[]{R.id.main_asset_money_button, R.id.main_asset_money_button_online, R.id.main_asset_tx_button}) {
            // The toast is reset before each button so the assertion below reads this button's
            // toast, not the previous one's.
            ShadowToast.reset();
            balance.findViewById(id).performClick();
            assertEquals("请进行实名认证", ShadowToast.getTextOfLatestToast());
            assertEquals(CheckUsernameActivity.class.getName(), started());
        }
    }

    @Test
    public void withNoNetworkTheBalanceScreenDropsItsSpinner() throws Exception {
        seed();
        MainActivity main = assetTab();
        // Data is switched off only after the tab has loaded, so the overview had its figures;
        // only the balance screen opens offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(false);
        main.findViewById(R.id.main_asset_balance_rl_black).performClick();
        MainAssetBalanceActivity balance = next(MainAssetBalanceActivity.class);
        assertFalse(balance.loadingDialog.isShowing());
    }

    @Test
    public void withdrawNeedsBalanceAmountAndCard() throws Exception {
        seed();
        amy.addProperty("balance", 0.0);
        JsonObject card = new JsonObject();
        card.addProperty("username", "amy");
        card.addProperty("kind", "bank");
        card.addProperty("bankName", "示例银行");
        // A card with an empty number: the withdraw screen must not list it.
        card.addProperty("cardId", "");
        backend.store.table("cards").add(card);
        final MainAssetBalanceActivity balance = balanceScreen();
        // at 0 the withdraw button is greyed and refuses
        assertEquals(balance.getResources().getColor(R.color.noshuhui), balance.withdrawText.getCurrentTextColor());
        balance.withdrawButton.performClick();
        assertEquals("余额为0，不能提现", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        // with a balance: a card without a number is not offered, so nothing to withdraw to
        amy.addProperty("balance", 100.0);
        // The balance screen reloads its balance when it receives this broadcast; the wait ends
        // once the new 100.00 is shown.
        app.sendBroadcast(new Intent("com.yjm.asset.blance"));
        waitFor(() -> "100.00".equals(text(balance, R.id.main_asset_money)));
        balance.withdrawButton.performClick();
        final MainAssetRechangeMoneyTiXian tixian = next(MainAssetRechangeMoneyTiXian.class);
        // The card list is cached in the config store once loaded; waiting for the cache means the
        // empty list below is the loaded list, not one still loading.
        waitFor(() -> ConfigStore.getObject(app, "UserCardList") != null);
        assertEquals(0, ((LinearLayout) tixian.findViewById(R.id.security_change_my_icrad_items)).getChildCount());
        // a lone decimal point, the start of ".5", is no amount yet
        type(tixian, R.id.main_asset_tixian_money_et, ".");
        // press() first lets six seconds pass on the main looper, so the screens' tap throttle
        // does not swallow these repeated taps.
        press(tixian.findViewById(R.id.main_asset_tixian_money_bt));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(tixian, R.id.main_asset_tixian_money_et, "0");
        press(tixian.findViewById(R.id.main_asset_tixian_money_bt));
        assertEquals("0.0不能提现", ShadowToast.getTextOfLatestToast());
        type(tixian, R.id.main_asset_tixian_money_et, "10");
        press(tixian.findViewById(R.id.main_asset_tixian_money_bt));
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        // Only the seed's recharge deal is there: none of the refused withdrawals created a deal.
        assertEquals(1, backend.store.table("deals").size());
    }

    @Test
    public void rechargeAmountsAndAccountsAreChecked() throws Exception {
        seed();
        MainAssetBalanceActivity balance = balanceScreen();
        balance.findViewById(R.id.main_asset_money_button).performClick();
        final MainAssetRechangeMoneyline line = next(MainAssetRechangeMoneyline.class);
        int account = R.id.main_asset_rechange_money_bank_et_line, amount = R.id.main_asset_rechange_money_et_line;
        View submit = line.findViewById(R.id.main_asset_rechange_money_bt_line);
        // a bank card is named by its last four digits
        type(line, account, "123");
        type(line, amount, "5");
        submit.performClick();
        assertEquals("请输入银行卡号后四位", ShadowToast.getTextOfLatestToast());
        // an Alipay account of any length, with an amount above zero
        line.findViewById(R.id.rechangeMoney_check_zfb_ln).performClick();
        type(line, account, "amy@example.com");
        type(line, amount, "");
        submit.performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(line, amount, "0");
        submit.performClick();
        assertEquals("金额小于等于0", ShadowToast.getTextOfLatestToast());
        type(line, amount, ".");
        submit.performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // Still only the seeded deal: the empty, zero and "." amounts were all refused before
        // anything was posted.
        assertEquals(1, backend.store.table("deals").size());
        type(line, amount, "8");
        submit.performClick();
        waitFor(() -> line.isFinishing());
        // The accepted recharge of 8 is recorded with the Alipay account as its comment.
        assertEquals("amy@example.com", lastDeal().get("comment").getAsString());
        // online: an amount above zero
        balance.findViewById(R.id.main_asset_money_button_online).performClick();
        MainAssetRechangeMoneyOnline online = next(MainAssetRechangeMoneyOnline.class);
        press(online.findViewById(R.id.main_asset_rechange_money_bt));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(online, R.id.main_asset_rechange_money_et, "0");
        press(online.findViewById(R.id.main_asset_rechange_money_bt));
        assertEquals("请输入金额必须大于零", ShadowToast.getTextOfLatestToast());
        type(online, R.id.main_asset_rechange_money_et, ".");
        press(online.findViewById(R.id.main_asset_rechange_money_bt));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // Two deals: the seed's and the offline recharge of 8; the online screen's refusals added
        // none.
        assertEquals(2, backend.store.table("deals").size());
    }

    @Test
    public void redeemIsCappedAndMayBeRefused() throws Exception {
        seed();
        JsonObject risk = holding("h4", "prod06", "risk", 200, 0, 0, "amount");
        risk.addProperty("waitConfirmOutAmount", 50.0);
        // A null calcType leaves the holding with no calcType field; this is the equity holding
        // opened from cell 0.
        holding("h5", "prod03", "equity", 100, 0, 0, null);
        MainActivity main = assetTab();
        // a holding without a way to count it is redeemed through customer service
        holdingDetail(main, 0).findViewById(R.id.main_find_product_black_shuhui).performClick();
        assertEquals("您购买的产品，请联系客服赎回", ShadowToast.getTextOfLatestToast());
        // by amount: up to what is held less what waits to go out
        holdingDetail(main, 5).findViewById(R.id.main_find_product_black_shuhui).performClick();
        final MainAssetProRedeem redeem = next(MainAssetProRedeem.class);
        type(redeem, R.id.main_asset_redeem_money, ".");
        press(redeem.findViewById(R.id.main_asset_redeem_bt));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(redeem, R.id.main_asset_redeem_money, "180");
        // The cap is 200 held less 50 waiting to go out, so 150; typing 180 is cut back to 150.0
        // in the field.
        assertEquals("150.0", text(redeem, R.id.main_asset_redeem_money));
        // meanwhile more of it went out: the stand-in refuses, the screen closes with the reason
        risk.addProperty("waitConfirmOutAmount", 100.0);
        press(redeem.findViewById(R.id.main_asset_redeem_bt));
        waitFor(() -> redeem.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(YjmErrorCode.YjmMainAssetRedeem3001));
        // The waiting amount is unchanged at 100, so the refused redeem recorded nothing.
        assertEquals(100.0, risk.get("waitConfirmOutAmount").getAsDouble(), 0);
    }

    @Test
    public void pendingAssetsShowTheirCacheUntilPulledDown() throws Exception {
        seed();
        MainActivity main = assetTab();
        main.findViewById(R.id.main_assets_total_assets_rl_black).performClick();
        MainAssetTotalAssetsActivity total = next(MainAssetTotalAssetsActivity.class);
        total.listView.performItemClick(null, 0, 0);
        final MainAssetTotalAssetBalanceTotal first = next(MainAssetTotalAssetBalanceTotal.class);
        // The first visit loads the seed's single pending recharge deal.
        waitFor(() -> first.apapter.size() == 1);
        first.finish();
        deal("purchase", "submit", 20);
        total.listView.performItemClick(null, 0, 0);
        final MainAssetTotalAssetBalanceTotal again = next(MainAssetTotalAssetBalanceTotal.class);
        // The new purchase deal is already in the backend, but reopening still shows the one
        // cached row, so the screen reads its cache before the backend.
        assertEquals(1, again.apapter.size());
        // A 400-pixel drag down over the pull-to-refresh list reloads it from the backend, which
        // now holds two pending deals.
        drag(again.listview, 400);
        waitFor(() -> again.apapter.size() == 2);
        ListView list = again.listview.getRefreshableView();
        // The refreshable list adds header and footer views to its adapter count, so those are
        // subtracted to count deal rows only.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /** The older bookkeeping screen's keypad: its "=" key sums what was typed. */
    @Test
    public void bookkeepingKeypadEqualsAddsUp() {
        YjmAccountActivity pad = Robolectric.buildActivity(YjmAccountActivity.class).setup().get();
        // The keys pressed are 5, +, 3 and then the OK key, so the field should show the sum 8.0
        // as a double.
        for (int key : new int[]{R.id.account_five, R.id.account_button_add, R.id.account_three, R.id.account_ok}) {
            pad.findViewById(key).performClick();
        }
        assertEquals("8.0", text(pad, R.id.account_edittext_money));
    }
}
