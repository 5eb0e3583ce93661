/*
 * Checks that the message centre turns the user's deals into messages, filters them by type
 * through the title's popup and loads more on pull-up. deal() adds rows to the backend's deals
 * table, each dated one day earlier than the previous index, so index 0 is the newest. firstRow
 * reads the first item row of the list. The test starts InformationActivity directly after logIn
 * and reads its allList, listView and popupWindow fields.
 */
package com.example.android_zb;

import static org.junit.Assert.*;

import android.widget.ListView;
import android.widget.TextView;

import com.example.android_zb.find.FindTestAccess;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The message centre. No screen starts it (the asset tab's message entry, which clears the same
 * "informations" count, opens SettingTradeRecord), so the test starts it itself.
 */
public class InformationJobsTest extends AppTestSupport {

    /**
     * Money is 100 + n, so deal 1 is 101.0 and deal 2 is 102.0. The day is 28 - n in March, e.g. n
     * = 2 gives "2016-03-26T02:00:00.000Z"; n from 0 to 27 keeps the day valid.
     */
    JsonObject deal(int n, String action, String state) {
        JsonObject deal = new JsonObject();
        deal.addProperty("objectId", "d" + n);
        deal.addProperty("username", "alice");
        deal.addProperty("action", action);
        deal.addProperty("state", state);
        deal.addProperty("money", 100.0 + n);
        deal.addProperty("prodName", "稳盈银行理财一号");
        String at = String.format("2016-03-%02dT02:00:00.000Z", 28 - n);
        deal.addProperty("createdAt", at);
        deal.addProperty("updatedAt", at);
        backend.store.table("deals").add(deal);
        return deal;
    }

    static String firstMessage(ListView list) {
        return firstRow(list, R.id.main_information_adp_text);
    }

    /**
     * Adapter position 1 holds the first item, since the adapter counts two rows beyond the items
     * (item count + 2 below). Subtracting the first visible position turns it into a child index:
     * when position 1 is the top visible row, the child index is 0.
     */
    static String firstRow(ListView list, int id) {
        TextView text = (TextView) list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(id);
        return text.getText().toString();
    }

    @Test
    public void dealsShowAsMessagesFilteredAndPaged() throws Exception {
        user("alice", "secret1", "13800000001");
        deal(0, "purchase", "submit");
        deal(1, "purchase", "done").add("payment", JsonParser.parseString("{\"balance\":{\"money\":101}}"));
        for (int n = 2; n < 12; n++) {
            deal(n, "recharge", "done");
        }
        logIn("alice", "secret1");
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class).setup().get();
        ListView list = info.listView.getRefreshableView();
        waitFor(() -> list.getAdapter() != null);
        assertEquals(9, info.allList.size());
        // The first message is d1's completed purchase, worded from its payment balance of 101 and
        // labelled as an online purchase, even though d0 (state submit) is newer.
        assertEquals("您已成功投资101.0元稳盈银行理财一号项目，坐等赚钱吧！", firstMessage(list));
        assertEquals("在线购买", firstRow(list, R.id.main_information_adp_way));

        // The right title button opens the filter popup; choosing recharge closes it and leaves
        // the 8 recharge items of the first load plus the 2 extra adapter rows, with d2's 102.0
        // recharge first.
        info.findViewById(R.id.main_information_title_rl_text_right).performClick();
        assertTrue(info.popupWindow.isShowing());
        info.popupWindow.getContentView().findViewById(R.id.infor_rechange).performClick();
        assertFalse(info.popupWindow.isShowing());
        assertEquals(8 + 2, list.getAdapter().getCount());
        waitFor(() -> list.getChildCount() > 1);
        assertEquals("感谢您对示例财富的信任，您的102.0元充值已到账~", firstMessage(list));

        // Pulling up loads the next page; allList reaches 11 and the adapter shows 10 items plus
        // the same 2 extra rows.
        FindTestAccess.pullUp(info.listView, list);
        waitFor(() -> info.allList.size() == 11);
        assertEquals(10 + 2, list.getAdapter().getCount());
    }
}
