/*
 * Runs each purchase flow from the start with the BuyTestSupport steps. A buyer is created with a
 * chosen balance and walked from the find tab to the buy form. The form is then paid by balance,
 * UnionPay, offline transfer or the Alipay tag. Each test checks the toasts, the screens started
 * and the deal rows kept in the backend store. The last three tests instead seed a deal with
 * unpaidDeal and open it from the trade records. waitFor polls because the form's work completes
 * after the click returns.
 */
package com.example.android_zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.example.android_zb.NewView.MainFindBuyOkNew;
import com.google.gson.JsonObject;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying and paying, each from the start: log in, the find tab, the product, buy. */
public class BuyJobsTest extends BuyTestSupport {

    @Test
    public void buyFormShowsProductBalanceWaysAndAgreements() throws Exception {
        // A 5000 balance covers the 1000 amount used in these tests, so the balance way starts
        // ticked.
        buyer(5000);
        MainFindBuyPro form = buyForm("prod01");
        assertEquals("稳盈银行理财一号", text(form, R.id.main_find_pur_pro_name));
        assertEquals("账户余额(5000.0元)", text(form, R.id.main_by_balance));
        assertEquals(View.VISIBLE, form.findViewById(R.id.main_by_balance_check).getVisibility());
        // Choosing offline moves the tick, showing the offline check and hiding the balance check.
        form.findViewById(R.id.main_by_offline_rl).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.main_by_offline_check).getVisibility());
        assertEquals(View.INVISIBLE, form.findViewById(R.id.main_by_balance_check).getVisibility());

        int[] links = {R.id.agreement_Investment_consultation, R.id.agreement_Following_rules,
                R.id.putchase_application_Distribution_rules_of_investment_interests,
                R.id.putchase_application_Investment_management_rules};
        // The four agreement links open AgreementActivity with the ids "3" to "6" in this order,
        // so i + 3 gives the expected id.
        for (int i = 0; i < links.length; i++) {
            form.findViewById(links[i]).performClick();
            AgreementActivity agreement = next(AgreementActivity.class);
            assertEquals("" + (i + 3), agreement.getIntent().getStringExtra("agreementId"));
        }

        // The pay button is clickable only while both agreement boxes are ticked, and clearing one
        // disables it again.
        form.investmentConsultationCheck.setChecked(true);
        form.followingRulesAllCheck.setChecked(true);
        assertTrue(form.payButton.isClickable());
        form.followingRulesAllCheck.setChecked(false);
        assertFalse(form.payButton.isClickable());
    }

    @Test
    public void payWithBalance() throws Exception {
        buyer(5000);
        MainFindBuyPro form = buyForm("prod01");
        // The broadcasts are cleared so that index 0 below is the broadcast this payment sends.
        shadowOf(app).clearBroadcastIntents();
        type(form, "1000");
        pay(form);
        // buyer stores 123456 as the pay password, so this entry is accepted.
        enterPayPassword(form, "123456");
        waitFor(() -> form.isFinishing());
        assertEquals("余额支付成功", toast());
        assertEquals("com.yjm.asset.blance", shadowOf(app).getBroadcastIntents().get(0).getAction());
        // 5000 less the 1000 paid leaves 4000, and the deal records the same 1000 under
        // payment.balance.
        assertEquals(4000.0, backend.store.users.get("buyer").get("balance").getAsDouble(), 0.001);
        JsonObject deal = deals().get(0);
        assertEquals(1000.0, deal.getAsJsonObject("payment").getAsJsonObject("balance").get("money").getAsDouble(), 0.001);
        // Paying also finishes the product detail screen the form was opened from, which is
        // reached through its static currentInstance.
        assertTrue(MainFindUserProductDetail.currentInstance.isFinishing());

        MainFindBuyOkNew order = next(MainFindBuyOkNew.class);
        assertEquals("稳盈银行理财一号", text(order, R.id.user_action_and_proname_action));
        assertEquals("示例银行", text(order, R.id.pro_from));
        // The order screen writes the amount with two decimals, so 1000 shows as "1000.00".
        assertEquals("1000.00", text(order, R.id.main_find_buy_ok_money));
    }

    @Test
    public void payOnlineWithUnionPayLeavesTheDealUnpaid() throws Exception {
        // With a zero balance, 1000 is over the balance, so typing it selects the online way.
        buyer(0);
        MainFindBuyPro form = buyForm("prod01");
        type(form, "1000");
        pay(form);
        waitFor(() -> form.isFinishing());
        APKActivity apk = next(APKActivity.class);
        // The deal exists before any payment, and APKActivity carries its objectId.
        JsonObject deal = deals().get(0);
        assertEquals(deal.get("objectId").getAsString(), apk.dealId);
        // The UnionPay screen is built from the intent APKActivity started, and its answer is the
        // user cancelling.
        unionPayAnswers(apk);
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("用户取消了支付", shadowOf(result).getMessage().toString());
        // The negative button of the result dialog closes APKActivity.
        result.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> apk.isFinishing());
        // A cancelled UnionPay payment leaves the deal in state submit with no payment object.
        assertEquals("submit", deal.get("state").getAsString());
        assertFalse(deal.has("payment"));
    }

    /** Where decimals are written with a comma, the form still reads the balance and hands on the amount. */
    @Test
    public void payOnlineInACommaLocale() throws Exception {
        // The default locale is saved and restored in finally, so later tests do not run with
        // comma decimals.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            buyer(0);
            MainFindBuyPro form = buyForm("prod01");
            // Both the label and the money extra keep a dot as separator: 0 shows as "0.0", and
            // 1000 is handed on as "1000.0".
            assertEquals("账户余额(0.0元)", text(form, R.id.main_by_balance));
            type(form, "1000");
            pay(form);
            waitFor(() -> form.isFinishing());
            assertEquals("1000.0", next(APKActivity.class).getIntent().getStringExtra("money"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void payOffline() throws Exception {
        buyer(0);
        MainFindBuyPro form = buyForm("prod01");
        type(form, "1000");
        // Offline is clicked after typing, because typing chooses the way again from the balance.
        form.findViewById(R.id.main_by_offline_rl).performClick();
        pay(form);
        MainFindBuyProOffline offline = next(MainFindBuyProOffline.class);
        assertEquals("1000.0", text(offline, R.id.main_find_pro_offline_allmoney));
        // offline_zfb picks that option, and its account field then takes an e-mail address rather
        // than card digits.
        offline.findViewById(R.id.offline_zfb).performClick();
        ((EditText) offline.findViewById(R.id.main_find_buypro_offline_et_card)).setText("buyer@example.com");
        offline.findViewById(R.id.main_find_buypro_offline_bt).performClick();
        waitFor(() -> offline.isFinishing());
        assertEquals("线下支付成功，等待客户确认", toast());
        JsonObject deal = deals().get(0);
        // The account text becomes the deal's comment, and the money is stored under
        // payment.offline.
        assertEquals("buyer@example.com", deal.get("comment").getAsString());
        assertEquals(1000.0, deal.getAsJsonObject("payment").getAsJsonObject("offline").get("money").getAsDouble(), 0.001);
        MainFindBuyOkNew order = next(MainFindBuyOkNew.class);
        // The order screen shows the state asking for a prompt transfer that customer service will
        // confirm.
        assertEquals("请尽快打款，客服会及时确认", text(order, R.id.order_state_and_time));
    }

    /** The code never selects Alipay (tag 1): the test sets the tag the chooser would set. */
    @Test
    public void alipayPathAnswersUnpaid() throws Exception {
        buyer(0);
        MainFindBuyPro form = buyForm("prod01");
        // Tag 1 on the online way label makes the pay button take the Alipay path.
        form.onlineWayNameText.setTag(1);
        type(form, "1000");
        pay(form);
        // The Alipay answer counts as unpaid: a failure toast appears, the deal gets no payment
        // and the form stays open.
        waitFor(() -> ShadowToast.showedToast("支付失败"));
        assertFalse(deals().get(0).has("payment"));
        assertFalse(form.isFinishing());
    }

    /** With both dev flags off the app posts DealPaid without paying: refused while unpaid; it goes
     *  through only for a deal the test itself marked paid, and then opens the old MainFindBuyOk. */
    @Test
    public void devFlagsConfirmOnlyADealMarkedPaid() throws Exception {
        buyer(0);
        MainFindBuyPro form = buyForm("prod01");
        // The flags are written through ConfigStore before the press, so the pay action reads
        // them.
        com.example.android_zb.utils.ConfigStore.putBoolean2(app, "IsZs", false);
        com.example.android_zb.utils.ConfigStore.putBoolean2(app, "KQZF", false);
        form.onlineWayNameText.setTag(1);
        type(form, "1000");
        pay(form);
        waitFor(() -> deals().size() == 1);
        // About a second of idling (50 rounds of 20 ms) lets a refusal arrive. After it, the first
        // deal must still be unpaid and the form still open.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(deals().get(0).has("payment"));
        assertFalse(form.isFinishing());

        // A second press creates a second deal. The loop waits up to 10 s for it, polling every 20
        // ms, because the form only finishes once that deal is paid.
        press(form.payButton);
        long end = System.currentTimeMillis() + 10000;
        while (deals().size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Only deal 1 is marked paid, so confirmation succeeds for it while deal 0 stays without a
        // payment.
        backend.store.markPaid(deals().get(1).get("objectId").getAsString());
        waitFor(() -> form.isFinishing());
        assertEquals("支付成功", toast());
        assertTrue(deals().get(1).getAsJsonObject("payment").has("alipay"));
        assertFalse(deals().get(0).has("payment"));
        MainFindBuyOk ok = next(MainFindBuyOk.class);
        assertEquals("稳盈银行理财一号", text(ok, R.id.main_find_buy_ok_proname));
        // This older screen writes the double plus "元", giving "1000.0元" rather than the
        // two-decimal "1000.00" of MainFindBuyOkNew.
        assertEquals("1000.0元", text(ok, R.id.main_find_buy_ok_money));
        assertEquals(View.VISIBLE, ok.findViewById(R.id.main_find_buy_ok_forget).getVisibility());
        ok.findViewById(R.id.main_find_buy_ok_forget).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** A record loaded from the server: its times (+8 h) and the cancel/continue buttons show. */
    @Test
    public void orderDetailFromTradeRecords() throws Exception {
        buyer(0);
        // unpaidDeal stores deal90 with a 2000 amount, created at 04:00 UTC, with an auto-close
        // time far ahead.
        unpaidDeal("prod01");
        MainFindBuyOkNew order = orderFromRecords();
        // Only the pattern is checked, because the hours left until auto close depend on the
        // current time.
        assertTrue(text(order, R.id.order_state_and_time).matches("在线支付未完成  \\d+小时后自动关闭"));
        assertEquals("稳盈银行理财一号", text(order, R.id.user_action_and_proname_action));
        assertEquals("示例银行", text(order, R.id.pro_from));
        assertEquals("2000.00", text(order, R.id.main_find_buy_ok_money));
        // The stored 04:00 UTC plus 8 hours gives the 12:00:00 shown.
        assertEquals("订单创建时间：2016-03-01 12:00:00", text(order, R.id.pro_create_time));

        // The talk button sets the customer service id and the buyer's user info, keyed by
        // "Android" plus the buyer's phone number.
        order.findViewById(R.id.main_find_buy_ok_talk).performClick();
        assertEquals("KEFU_ID_PLACEHOLDER", io.rong.imkit.RongIM.getInstance().getCustomerServiceId());
        assertTrue(io.rong.imkit.RongIM.getInstance().getUserInfo("Android13800000001") != null);

        // Tapping the product row opens its detail with the product id as findid and finishes the
        // order screen.
        order.findViewById(R.id.user_action_and_proname).performClick();
        MainFindUserProductDetail detail = next(MainFindUserProductDetail.class);
        assertEquals("prod01", detail.getIntent().getStringExtra("findid"));
        assertTrue(order.isFinishing());
    }

    /** The cancel button, on a record the server loaded. */
    @Test
    public void orderDetailCancel() throws Exception {
        buyer(0);
        JsonObject deal = unpaidDeal("prod01");
        MainFindBuyOkNew order = orderFromRecords();
        // checkedPerformClick asserts that the button is shown and enabled before it clicks.
        shadowOf((View) order.findViewById(R.id.main_find_buy_ok_close)).checkedPerformClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog's title carries the seeded deal's sn.
        assertEquals("关闭订单,订单号:2016030112000090", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming turns the stored deal's state to cancel. The toast then starts with the
        // YjmCheckMainFindBuyOkGet4002 code, and OrderUpdate is stored true.
        waitFor(() -> "cancel".equals(deal.get("state").getAsString()));
        waitFor(() -> toast() != null && toast().startsWith(com.example.android_zb.bean.YjmErrorCode.YjmCheckMainFindBuyOkGet4002));
        assertTrue(com.example.android_zb.utils.ConfigStore.getBoolean(app, "OrderUpdate", false));
    }

    /** The continue-paying button, on a record the server loaded. */
    @Test
    public void orderDetailContinuePaying() throws Exception {
        buyer(0);
        JsonObject deal = unpaidDeal("prod01");
        MainFindBuyOkNew order = orderFromRecords();
        shadowOf((View) order.findViewById(R.id.main_find_buy_ok_ylbuy)).checkedPerformClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        APKActivity apk = next(APKActivity.class);
        // Continue paying reopens APKActivity for the same deal, with 2000.0 written as "2000.00".
        assertEquals("deal90", apk.dealId);
        assertEquals("2000.00", apk.money);
        // The payment is cancelled again, so the seeded deal still has no payment.
        unionPayAnswers(apk);
        assertEquals("用户取消了支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(deal.has("payment"));
    }
}
