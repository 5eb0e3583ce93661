/*
 * Shared helpers for tests that open a product detail. They seed the user alice, tap a product's
 * row in the hot feed, read figures from the detail's first list row, and answer and submit the
 * questionnaire dialog. Subclasses call open() after logIn, then pass its result to row(), and
 * pass the row to text(), figures() or their own readers. Before each test the StaticURLandName
 * statics are reset, because they live in the JVM across tests.
 */
package com.example.android_zb;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.example.android_zb.bean.FindPageBlackHeats;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.find.FindTestAccess;
import com.example.android_zb.utils.ConfigStore;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.annotation.Config;

/** Opening a product detail from the hot feed, on a screen tall enough for its list. */
@Config(qualifiers = "w320dp-h1200dp")
public abstract class DetailTestSupport extends AppTestSupport {

    /**
     * Sets IsQuanJuFrist back to true and drops the static cookie store. Without this, a session
     * or flag left by an earlier test in the same JVM would carry into this one.
     */
    @Before
    public void freshProcess() {
        StaticURLandName.IsQuanJuFrist = true;
        StaticURLandName.cookieStore = null;
    }

    /**
     * Creates alice with password secret1 through user() and sets both flags on the returned
     * JsonObject. The same object is returned so tests can later read its qualified flag.
     */
    JsonObject alice(boolean realnameVerified, boolean qualified) {
        JsonObject user = user("alice", "secret1", "13800000001");
        user.addProperty("realnameVerified", realnameVerified);
        user.addProperty("qualified", qualified);
        return user;
    }

    /** Taps the hot feed's row of the product and waits for the detail to load. */
    MainFindUserProductDetail open(MainActivity main, String productId) throws Exception {
        // Waits until the adapter exists and holds more than two items before scanning, so the
        // feed has loaded.
        ListView list = FindTestAccess.hotList(main);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        // Scans every position and clicks only FindPageBlackHeats.Data items whose objectId equals
        // productId; other item types are skipped.
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            Object item = list.getAdapter().getItem(position);
            if (item instanceof FindPageBlackHeats.Data && productId.equals(((FindPageBlackHeats.Data) item).getObjectId())) {
                list.performItemClick(null, position, 0);
            }
        }
        // The detail counts as loaded only when productInfo is set and the refreshable list has at
        // least one child for row() to read.
        MainFindUserProductDetail detail = next(MainFindUserProductDetail.class);
        waitFor(() -> detail.productInfo != null && detail.productList.getRefreshableView().getChildCount() > 0);
        return detail;
    }

    /**
     * Returns child 0 of the refreshable list, the row holding the product's figures; it is null
     * while the list has no children.
     */
    static View row(MainFindUserProductDetail detail) {
        return detail.productList.getRefreshableView().getChildAt(0);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds "name=value name=value name=value" from the three name/value view pairs for the
     * first, second and third figure, e.g. "最新净值(元)=1.2530 日涨跌幅=0.35 起投金额(元)=1000" for the fund.
     */
    static String figures(View row) {
        return text(row, R.id.main_find_product_first_expected_yield_name) + "=" + text(row, R.id.main_find_product_first_expected_yield)
                + " " + text(row, R.id.main_find_product_second_Investment_period_name) + "=" + text(row, R.id.main_find_product_second_Investment_period)
                + " " + text(row, R.id.main_find_product_third_Starting_investment_amount_name) + "=" + text(row, R.id.main_find_product_third_Starting_investment_amount);
    }

    /**
     * Checks each given compound button in order, then clicks the submit button ques_bt. Called
     * with no ids, it only resubmits the current answers.
     */
    static void answer(Dialog questionnaire, int... ids) {
        View v = questionnaire.getWindow().getDecorView();
        for (int id : ids) {
            ((CompoundButton) v.findViewById(id)).setChecked(true);
        }
        v.findViewById(R.id.ques_bt).performClick();
    }

    /**
     * Reads the Userprofile stored under "Userprofile" in ConfigStore and returns its qualified
     * flag; app is cast to Context for the lookup.
     */
    static boolean localQualified(Object app) {
        return ((Userprofile) ConfigStore.getObject((android.content.Context) app, "Userprofile")).getData().isQualified();
    }
}
