/*
 * Tests the trade records filter popup, the rule that deals with zero money are not kept,
 * information mode, and the list's behaviour without network. A seven-deal fixture spreads over
 * the actions and states. A helper opens the popup once per button, checks that it closes after
 * the tap, and counts the rows. Offline, the screen shows only what an earlier online load cached,
 * along with the error toast. The older record activity loads a page that failed offline on its
 * next pull-up.
 */
package com.example.android_zb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.android_zb.NewView.SettingTradeRecord;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.myview.CustomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The filter popup of the trade records, the cache's money rule, and the offline cache. */
public class TradeRecordRulesTest extends TradeRecordTestSupport {

    /**
     * Filter buttons in popup order; the expected counts in the first test line up with this
     * order.
     */
    private static final int[] BUTTONS = {R.id.trade_all, R.id.trade_submit, R.id.trade_down, R.id.trade_reject,
            R.id.trade_buy, R.id.trade_redeem, R.id.trade_recharge, R.id.trade_tixian};

    /**
     * Seven deals: a submitted and a done purchase, a confirmed redeem, a rejected and a submitted
     * recharge, a cancelled withdrawal and a done withdrawal with zero money.
     */
    private void seed(String user) {
        deal(user, 1, "purchase", "submit", 100);
        deal(user, 2, "purchase", "done", 100);
        deal(user, 3, "redeem", "confirmed", 100);
        deal(user, 4, "recharge", "reject", 100);
        deal(user, 5, "withdraw", "cancel", 100);
        deal(user, 6, "withdraw", "done", 0);
        deal(user, 7, "recharge", "submit", 50);
    }

    private int[] filtered(SettingTradeRecord screen, int... buttons) {
        int[] counts = new int[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            // The popup is reopened for each button because a tap on a button closes it.
            screen.findViewById(R.id.main_setting_trade_record_name_shaixuan).performClick();
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(buttons[i]).performClick();
            assertFalse(popup.isShowing());
            counts[i] = rows(screen);
        }
        return counts;
    }

    @Test
    public void eachFilterKeepsItsStateOrActionAndDealsWithoutMoneyAreNotKept() throws Exception {
        seed("uma");
        SettingTradeRecord screen = records("uma");
        // Six rows show because the zero-money withdrawal is not kept; the done filter also counts
        // confirmed deals, giving 2.
        waitFor(() -> rows(screen) == 6);
        // all, submit, done+confirmed, reject, purchase, redeem, recharge, withdraw
        assertArrayEquals(new int[]{6, 2, 2, 1, 2, 1, 2, 1}, filtered(screen, BUTTONS));
    }

    @Test
    public void informationModeDropsSubmittedDealsAndDisablesTheirFilter() throws Exception {
        seed("vera");
        SettingTradeRecord screen = information("vera");
        // Information mode also drops both submitted deals, leaving four.
        waitFor(() -> rows(screen) == 4);
        screen.findViewById(R.id.main_setting_trade_record_name_shaixuan).performClick();
        // The submit button stays in the popup but cannot be clicked. The popup is then dismissed
        // by hand so that filtered can open it afresh.
        assertFalse(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.trade_submit).isClickable());
        shadowOf(app).getLatestPopupWindow().dismiss();
        // all, done+confirmed, reject, purchase, redeem, recharge, withdraw
        assertArrayEquals(new int[]{4, 2, 1, 1, 1, 1, 1}, filtered(screen, R.id.trade_all, R.id.trade_down,
                R.id.trade_reject, R.id.trade_buy, R.id.trade_redeem, R.id.trade_recharge, R.id.trade_tixian));
    }

    @Test
    public void offlineTheCachedRecordsAreShownAndNoneBeforeAnyWereCached() throws Exception {
        seed("wendy");
        user("wendy", "secret1", "13800000007");
        main = logIn("wendy", "secret1");
        main.findViewById(R.id.main_radio_main_me_Setting).performClick();
        waitFor(() -> main.findViewById(R.id.main_setting_TradeRecord_black) != null);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With background data off the app sees no network. Nothing has been cached before any
        // online load, so the screen opens empty.
        shadowOf(cm).setBackgroundDataSetting(false);
        main.findViewById(R.id.main_setting_TradeRecord_black).performClick();
        assertEquals(0, rows(next(SettingTradeRecord.class)));
        shadowOf(cm).setBackgroundDataSetting(true);
        main.findViewById(R.id.main_setting_TradeRecord_black).performClick();
        SettingTradeRecord online = next(SettingTradeRecord.class);
        // This online load fills the cache used by the offline visit below.
        waitFor(() -> rows(online) == 6);
        shadowOf(cm).setBackgroundDataSetting(false);
        main.findViewById(R.id.main_setting_TradeRecord_black).performClick();
        SettingTradeRecord screen = next(SettingTradeRecord.class);
        assertEquals(6, rows(screen));
        assertEquals(YjmErrorCode.InError, ShadowToast.getTextOfLatestToast());
    }

    /** The older record list: a pull-up that found no network leaves its page to the next one. */
    @Test
    public void aPageNotLoadedOfflineComesWithTheNextPullUp() throws Exception {
        for (int n = 1; n <= 25; n++) {
            deal("yana", n, "purchase", "done", 100);
        }
        user("yana", "secret1", "13800000008");
        logIn("yana", "secret1");
        // The activity is built directly instead of through a tap, and its records list is read by
        // the test.
        MainSettingTradeRecordActivity screen = Robolectric.buildActivity(MainSettingTradeRecordActivity.class).setup().get();
        waitFor(() -> screen.records.size() == 10);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setBackgroundDataSetting(false);
        pull(screen, true);
        // The failed pull-up must not advance the page. The next pull-up with network loads
        // records 15 down to 6, so SN15 sits at index 10.
        waitFor(() -> ShadowToast.showedToast("没有网络"));
        shadowOf(cm).setBackgroundDataSetting(true);
        pull(screen, true);
        waitFor(() -> screen.records.size() == 20);
        assertEquals("SN15", screen.records.get(10).getSn());
    }

    @Test
    public void hidingTheLastRecordEmptiesListAndCacheAndEndsTheWait() throws Exception {
        deal("xena", 1, "purchase", "done", 100);
        SettingTradeRecord screen = records("xena");
        waitFor(() -> rows(screen) == 1);
        ListView list = list(screen);
        list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount(), 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted main-thread work so that the wait dialog shown for the delete becomes
        // the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof CustomDialog);
        waitFor(() -> !wait.isShowing());
        // With the last record hidden, even the all filter shows no rows.
        assertArrayEquals(new int[]{0}, filtered(screen, R.id.trade_all));
    }
}
