package com.example.android_zb;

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
import android.widget.ListView;
import android.widget.TextView;

import com.example.android_zb.utils.ClickThrottle;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * What the asset tab's tests share: a user "amy" with holdings, deals and bookkeeping on the
 * stand-in, the way from login to each screen, and a finger's taps and drags.
 */
public abstract class AssetTestSupport extends AppTestSupport {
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
    MainActivity assetTab() throws Exception {
        final MainActivity main = logIn("amy", "secret1");
        main.findViewById(R.id.main_radio_main_asset).performClick();
        waitFor(() -> main.findViewById(R.id.main_assets_total_assets_black) != null
                && !"0.00".equals(text(main, R.id.main_assets_total_assets_black)));
        return main;
    }

    void seed() {
        amy = user("amy", "secret1", "13800000000");
        amy.addProperty("balance", 100.0);
        amy.addProperty("realnameVerified", true);
        holding("h1", "prod01", "bank", 200, 10, 5, "amount");
        holding("h2", "prod01", "bank", 300, 0, 7, "amount").add("lotteryNumbers", new Gson().toJsonTree(new String[]{"12", "34"}));
        holding("h3", "prod04", "fund", 400, 0, 1, "netWorth");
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

    /** Taps a button the way a user does, long after any earlier tap (the screens throttle taps). */
    static void press(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        v.performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** From the asset tab to the account balance screen, its balance loaded. */
    MainAssetBalanceActivity balanceScreen() throws Exception {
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

    /** From the asset tab to the holdings of one type (grid cell). */
    MainAssetKindsActivity kinds(MainActivity main, int cell) {
        GridView grid = (GridView) main.findViewById(R.id.main_asset_list_home);
        grid.performItemClick(null, cell, cell);
        return next(MainAssetKindsActivity.class);
    }

    /** Holdings of one type, its first row opened in holding mode. */
    MainFindUserProductDetail holdingDetail(int cell) throws Exception {
        return holdingDetail(assetTab(), cell);
    }

    MainFindUserProductDetail holdingDetail(MainActivity main, int cell) {
        MainAssetKindsActivity kinds = kinds(main, cell);
        ListView list = kinds.kindsList;
        list.getAdapter().getView(0, null, list).findViewById(R.id.main_asset_kinds_adapter_right).performClick();
        return next(MainFindUserProductDetail.class);
    }

    /** The next activity the app started, as its controller (to take it through stop and restart). */
    <T extends Activity> ActivityController<T> started(Class<T> type) {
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
}
