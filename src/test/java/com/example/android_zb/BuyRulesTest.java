/*
 * Checks the refusals and gates that the buy form applies before any payment, using the
 * BuyTestSupport steps with a fresh buyer each time. Most tests end on a toast, a started screen
 * or an unchanged deal table and balance. Some change the stored profile or the product on the
 * backend after the form is open, to reach checks that run at pay time.
 */
package com.example.android_zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.example.android_zb.NewView.MainFindBuyOkNew;
import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.utils.ConfigStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The checks the buying jobs rest on: amounts, agreements, profile gates, pay password, balance,
 *  the offline form's fields and refusals, and a closed product on continued payment. */
public class BuyRulesTest extends BuyTestSupport {

    @Test
    public void amountChecks() throws Exception {
        buyer(5000);
        MainFindBuyPro form = buyForm("prod01");
        EditText amount = (EditText) form.findViewById(R.id.putchase_application_money);
        // press leaves the agreements unticked, so the first refusal concerns them; pay ticks them
        // for the later presses.
        press(form.payButton);
        assertEquals("协议未选择", toast());
        pay(form);
        assertEquals("请输入金额", toast());
        // After each refused amount the field is reset to "1000", the minimum named in the refusal
        // toast.
        assertEquals("1000", amount.getText().toString());
        type(form, "500");
        pay(form);
        // 500 is below the 1000 minimum, and 1050 is above it but not a multiple of 1000.
        assertEquals("金额不能小于1000.0", toast());
        assertEquals("1000", amount.getText().toString());
        type(form, "1050");
        pay(form);
        assertEquals("输入金额必须为给定金额的倍数", toast());
        assertEquals("1000", amount.getText().toString());
        // No refusal reaches the pay password dialog or creates a deal.
        assertNull(form.dialog_paypassword);
        assertTrue(deals().isEmpty());
    }

    /** Equity: its own field and the share of the target; the multiple correction lands in it. */
    @Test
    public void equityAmountAndShare() throws Exception {
        buyer(0).addProperty("qualified", true);
        MainFindBuyPro form = buyForm("prod03");
        EditText equity = (EditText) form.findViewById(R.id.putchase_application_money_equity);
        assertEquals(View.VISIBLE, form.findViewById(R.id.putchase_application_money_equity_allln).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.putchase_application_money_allln).getVisibility());
        // The share is the amount over the 10000000 target, to four decimals: 100000 gives
        // 1.0000%, and 105000 gives 1.0500%.
        assertEquals("1.0000%", text(form, R.id.putchase_application_money_equity_bili));
        assertEquals(View.VISIBLE, form.findViewById(R.id.main_by_online_check).getVisibility());
        equity.setText("105000");
        assertEquals("1.0500%", text(form, R.id.putchase_application_money_equity_bili));
        pay(form);
        assertEquals("输入金额必须为给定金额的倍数", toast());
        // 105000 is not a multiple of the 100000 threshold, so the correction writes 100000 into
        // the equity field rather than the usual amount field.
        assertEquals("100000", equity.getText().toString());
    }

    @Test
    public void overTheBalanceSelectsOnline() throws Exception {
        buyer(500);
        MainFindBuyPro form = buyForm("prod01");
        type(form, "1000");
        // 1000 over a 500 balance adds the shortage note, ticks online and makes the balance row
        // unclickable. 500 fits the balance and restores both.
        assertEquals("账户余额(500.0元)    余额不足", text(form, R.id.main_by_balance));
        assertEquals(View.VISIBLE, form.findViewById(R.id.main_by_online_check).getVisibility());
        assertFalse(form.balanceRl.isClickable());
        type(form, "500");
        assertEquals(View.VISIBLE, form.findViewById(R.id.main_by_balance_check).getVisibility());
        assertTrue(form.balanceRl.isClickable());
    }

    @Test
    public void payPasswordChecks() throws Exception {
        buyer(5000);
        MainFindBuyPro form = buyForm("prod01");
        type(form, "1000");
        pay(form);
        // A three-digit password fails the six-digit rule and the dialog stays open.
        enterPayPassword(form, "123");
        assertEquals("密码必须为6位", toast());
        assertTrue(form.dialog_paypassword.isShowing());
        // 654321 has six digits but is not the stored 123456, so verification fails: nothing is
        // bought and the 5000 balance is unchanged.
        enterPayPassword(form, "654321");
        waitFor(() -> ShadowToast.showedToast("验证密码失败"));
        assertTrue(deals().isEmpty());
        assertEquals(5000.0, backend.store.users.get("buyer").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void noPayPasswordGoesToSecurity() throws Exception {
        // With no stored pay password, the form sends the user to SecurityActivity with
        // SetPayPassword set.
        buyer(5000).remove("paypassword");
        MainFindBuyPro form = buyForm("prod01");
        type(form, "1000");
        pay(form);
        assertEquals("请设置支付密码", toast());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SecurityActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("SetPayPassword", false));
    }

    /** The detail screen asks for real name and qualification before it opens the form, so the
     *  form's own checks act when the stored profile changes while it is open; the test changes it. */
    @Test
    public void profileChecksOnTheForm() throws Exception {
        // recommend is set on prod06 before buyForm looks for it in the find tab's list.
        backend.store.product("prod06").addProperty("recommend", true);
        buyer(0).addProperty("qualified", true);
        MainFindBuyPro form = buyForm("prod06");
        // The cached Userprofile is changed after the form opened. With realnameVerified false,
        // paying 50000 asks for the real name and opens CheckUsernameActivity.
        Userprofile profile = (Userprofile) ConfigStore.getObject(app, "Userprofile");
        profile.getData().setRealnameVerified(false);
        ConfigStore.putObject(app, "Userprofile", profile);
        type(form, "50000");
        pay(form);
        assertEquals("请进行实名认证", toast());
        assertEquals(CheckUsernameActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The real name is restored and qualification is cleared both in the cache and on the
        // server user, so the next press shows the questionnaire.
        profile.getData().setRealnameVerified(true);
        profile.getData().setQualified(false);
        ConfigStore.putObject(app, "Userprofile", profile);
        backend.store.users.get("buyer").addProperty("qualified", false);
        press(form.payButton);
        Dialog questionnaire = ShadowDialog.getLatestDialog();
        assertTrue(questionnaire.isShowing());
        View q = questionnaire.getWindow().getDecorView();
        // These answers are refused with a toast starting "抱歉" and the dialog stays. Switching
        // question one to yes passes, closes the dialog and sets qualified true on the server.
        for (int id : new int[]{R.id.ques_one_rg_no, R.id.ques_two_rg_yes, R.id.ques_three_one, R.id.ques_four_rg_one}) {
            ((CompoundButton) q.findViewById(id)).setChecked(true);
        }
        q.findViewById(R.id.ques_bt).performClick();
        assertTrue(toast().startsWith("抱歉"));
        assertTrue(questionnaire.isShowing());
        ((CompoundButton) q.findViewById(R.id.ques_one_rg_yes)).setChecked(true);
        q.findViewById(R.id.ques_bt).performClick();
        assertFalse(questionnaire.isShowing());
        waitFor(() -> backend.store.users.get("buyer").get("qualified").getAsBoolean());

        // Both gates now pass, and with a zero balance the form finishes into APKActivity for
        // online payment.
        press(form.payButton);
        waitFor(() -> form.isFinishing());
        assertEquals(APKActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineFormChecksAndRefusal() throws Exception {
        buyer(0);
        MainFindBuyPro form = buyForm("prod01");
        type(form, "1000");
        form.findViewById(R.id.main_by_offline_rl).performClick();
        pay(form);
        final MainFindBuyProOffline offline = next(MainFindBuyProOffline.class);
        EditText card = (EditText) offline.findViewById(R.id.main_find_buypro_offline_et_card);
        View submit = offline.findViewById(R.id.main_find_buypro_offline_bt);
        // An empty field and the five digits "12345" are both refused; four digits pass.
        submit.performClick();
        assertEquals("请输入银行卡号后四位", toast());
        card.setText("12345");
        submit.performClick();
        assertEquals("请输入银行卡号后四位", toast());
        card.setText("1234");
        // Closing the product on the backend after the form opened makes the submit fail with a
        // MainFindOffBuy001 toast. The screen finishes and no deal is written.
        backend.store.product("prod01").addProperty("status", "close");
        submit.performClick();
        waitFor(() -> offline.isFinishing());
        assertTrue(toast().startsWith(com.example.android_zb.bean.YjmErrorCode.MainFindOffBuy001));
        assertTrue(deals().isEmpty());
    }

    /** Continue paying refuses once the product is closed. */
    @Test
    public void continuePayingAClosedProductRefuses() throws Exception {
        buyer(0);
        // prod07 is the product whose detail shows it as closed, and the deal seeded on it is
        // continued from the records.
        unpaidDeal("prod07");
        MainFindBuyOkNew order = orderFromRecords();
        shadowOf((View) order.findViewById(R.id.main_find_buy_ok_ylbuy)).checkedPerformClick();
        waitFor(() -> ShadowToast.showedToast("项目已经关闭不能继续支付"));
        // The refusal starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
