package com.example.android_zb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.example.android_zb.NewView.MainFindBuyOkNew;
import com.example.android_zb.NewView.SettingTradeRecord;
import com.example.android_zb.bean.FindPageBlackHeats;
import com.example.android_zb.utils.ClickThrottle;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.unionpay.uppay.PayActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** The buying tests' steps: a buyer, the way from the find tab to the buy form, the order list. */
abstract class BuyTestSupport extends AppTestSupport {

    /** A real-name verified buyer with pay password 123456. */
    JsonObject buyer(double balance) {
        JsonObject u = user("buyer", "secret1", "13800000001");
        u.addProperty("realnameVerified", true);
        u.addProperty("paypassword", "123456");
        u.addProperty("balance", balance);
        return u;
    }

    /** Logs in, taps the product in the find tab's list, presses buy on its detail screen. */
    MainFindBuyPro buyForm(String productId) throws Exception {
        MainActivity main = logIn("buyer", "secret1");
        final ListView list = listIn(main.getWindow().getDecorView(), R.id.main_find_pull_refresh_list_black_heats_new);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        for (int i = 0; ; i++) {
            Object item = list.getAdapter().getItem(i);
            if (item != null && productId.equals(((FindPageBlackHeats.Data) item).getObjectId())) {
                list.performItemClick(list.getChildAt(i), i, i);
                break;
            }
        }
        MainFindUserProductDetail detail = next(MainFindUserProductDetail.class);
        final View buy = detail.findViewById(R.id.main_find_product_black_bt);
        waitFor(() -> buy.getVisibility() == View.VISIBLE);
        buy.performClick();
        final MainFindBuyPro form = next(MainFindBuyPro.class);
        waitFor(() -> form.balanceText.getText().length() > 0);
        return form;
    }

    static ListView listIn(View view, int id) {
        if (view.getId() == id) {
            return ((PullToRefreshListView) view).getRefreshableView();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the amount (the way follows it: over the balance selects online). */
    static void type(MainFindBuyPro form, String amount) {
        ((EditText) form.findViewById(R.id.putchase_application_money)).setText(amount);
    }

    /** Ticks both agreements and presses the pay button. */
    void pay(MainFindBuyPro form) throws Exception {
        form.investmentConsultationCheck.setChecked(true);
        form.followingRulesAllCheck.setChecked(true);
        press(form.payButton);
    }

    /** A tap well after the last one: the pay button ignores taps within 500 ms of the last, which
     *  ClickThrottle keeps in a static field that outlives a test. */
    void press(View button) throws Exception {
        Field last = ClickThrottle.class.getDeclaredField("lastRapidTap");
        last.setAccessible(true);
        last.setLong(null, 0);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the pay password in the dialog and confirms it. */
    void enterPayPassword(MainFindBuyPro form, String password) {
        ((EditText) form.gpv.getChildAt(0)).setText(password);
        form.dialog_paypassword.findViewById(R.id.mysetting_show_paypassword_dialog_ok).performClick();
    }

    /** The UnionPay screen APKActivity opened, run; its result handed back to APKActivity. */
    void unionPayAnswers(final APKActivity apk) throws Exception {
        waitFor(() -> shadowOf(apk).peekNextStartedActivityForResult().requestCode >= 0);
        ShadowActivity.IntentForResult started = shadowOf(apk).getNextStartedActivityForResult();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
        shadowOf(apk).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    List<JsonObject> deals() {
        return backend.store.table("deals");
    }

    /** An unpaid purchase on the stand-in, as an online purchase leaves it. */
    JsonObject unpaidDeal(String productId) {
        JsonObject product = backend.store.product(productId);
        JsonObject d = new JsonObject();
        d.addProperty("objectId", "deal90");
        d.addProperty("sn", "2016030112000090");
        d.addProperty("username", "buyer");
        d.addProperty("action", "purchase");
        d.addProperty("state", "submit");
        d.addProperty("type", product.get("type").getAsString());
        d.addProperty("prodId", productId);
        d.addProperty("prodName", product.get("name").getAsString());
        d.addProperty("prodCode", product.get("innerCode").getAsString());
        d.addProperty("platform", product.get("issuePlatform").getAsString());
        d.addProperty("money", 2000.0);
        d.addProperty("createdAt", "2016-03-01T04:00:00.000Z");
        d.addProperty("updatedAt", "2016-03-01T04:00:00.000Z");
        JsonObject close = new JsonObject();
        close.addProperty("iso", "2099-03-02T04:00:00.000Z");
        d.add("autoCloseDate", close);
        d.addProperty("hidden", false);
        deals().add(d);
        return d;
    }

    /** Logs in, opens the trade records from the settings tab and taps the first record. */
    MainFindBuyOkNew orderFromRecords() throws Exception {
        MainActivity main = logIn("buyer", "secret1");
        main.findViewById(R.id.main_radio_main_me_Setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.main_setting_TradeRecord_black).performClick();
        SettingTradeRecord records = next(SettingTradeRecord.class);
        final ListView list = listIn(records.getWindow().getDecorView(), R.id.main_setting_trade_record_pulllistview);
        waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        int at = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(at), at, at);
        return next(MainFindBuyOkNew.class);
    }

    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
