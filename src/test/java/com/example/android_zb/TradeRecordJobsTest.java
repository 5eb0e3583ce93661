/*
 * Exercises the trade records screen opened from the me tab and from the asset tab's information
 * button. Deals are seeded with rising numbers so that newer ones sort first. Pull-up appends
 * pages of ten, the loaded list is cached under a config key, and pull-down reloads only the first
 * page. A row opens its order detail. A long press offers a delete confirm only for finished
 * deals, and confirming marks the deal hidden on the backend.
 */
package com.example.android_zb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.example.android_zb.NewView.MainFindBuyOkNew;
import com.example.android_zb.NewView.SettingTradeRecord;
import com.example.android_zb.bean.TradeRecordBean;
import com.example.android_zb.utils.ConfigStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Trade records from the me tab (and the asset tab's information button): pages, cache, detail, delete. */
public class TradeRecordJobsTest extends TradeRecordTestSupport {

    @Test
    public void pagesAccumulateOnPullUpAreCachedAndPullDownStartsOver() throws Exception {
        for (int n = 1; n <= 12; n++) {
            deal("rita", n, "purchase", "done", 100 + n);
        }
        SettingTradeRecord screen = records("rita");
        // Newest come first, so twelve deals give a first page running from SN12 down to SN3.
        waitFor(() -> rows(screen) == 10);
        assertEquals("SN12", row(screen, 0).getSn());
        pull(screen, true);
        waitFor(() -> rows(screen) == 12);
        assertEquals("SN1", row(screen, 11).getSn());
        // The cache holds every loaded row, not just the last page.
        assertEquals(12, ((List<?>) ConfigStore.getObject(app, "SettingTradeRecordModel")).size());
        pull(screen, false);
        waitFor(() -> rows(screen) == 10);
        // After pull-down the cache is cut back to the first page's ten rows.
        assertEquals(10, ((List<?>) ConfigStore.getObject(app, "SettingTradeRecordModel")).size());
    }

    @Test
    public void aRowOpensItsOrderAndALongPressHidesOnlyAFinishedOne() throws Exception {
        deal("sam", 1, "purchase", "done", 100);
        deal("sam", 2, "recharge", "submit", 50);
        SettingTradeRecord screen = records("sam");
        waitFor(() -> rows(screen) == 2);
        ListView list = list(screen);
        // Item positions passed to the list count its header views, so header is the first data
        // row, SN2.
        int header = list.getHeaderViewsCount();
        list.performItemClick(null, header, 0);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(MainFindBuyOkNew.class.getName(), detail.getComponent().getClassName());
        assertEquals("SN2", ((TradeRecordBean.Data) detail.getSerializableExtra("TradeRecordData")).getSn());

        // SN2 is still submitted, so no confirm dialog appears.
        list.getOnItemLongClickListener().onItemLongClick(list, null, header, 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        list.getOnItemLongClickListener().onItemLongClick(list, null, header + 1, 1);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除订单：SN1", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(screen) == 1);
        assertTrue(backend.store.find("deals", "objectId", "deal1").get("hidden").getAsBoolean());
        assertEquals("SN2", row(screen, 0).getSn());
    }

    @Test
    public void theAssetTabsInformationButtonOpensItWithoutSubmittedDeals() throws Exception {
        deal("tina", 1, "purchase", "done", 100);
        deal("tina", 2, "recharge", "submit", 50);
        SettingTradeRecord screen = information("tina");
        waitFor(() -> rows(screen) == 1);
        assertEquals("SN1", row(screen, 0).getSn());
        // In information mode rows get no click listener, so tapping one opens no detail.
        assertNull(list(screen).getOnItemClickListener());
    }
}
