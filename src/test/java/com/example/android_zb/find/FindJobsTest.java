/*
 * Tests the find tab on a tall screen. Its strip of eight category radio buttons switches the
 * pager and stores the choice. The hot page shows an intro dialog, a banner that turns by itself,
 * and a progress list, and category pages load ten rows per page with pull-up and pull-down.
 * Products are cloned from a seed product and deals are inserted into backend tables before login,
 * so each load reads them. The before step resets process-wide statics and the time zone so each
 * test starts like a new launch, and the after step restores the zone.
 */
package com.example.android_zb.find;

import static com.example.android_zb.find.FindTestAccess.pullDown;
import static com.example.android_zb.find.FindTestAccess.pullUp;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.android_zb.AppTestSupport;
import com.example.android_zb.MainActivity;
import com.example.android_zb.MainFindUserProductDetail;
import com.example.android_zb.R;
import com.example.android_zb.SplashActivity;
import com.example.android_zb.bean.NewsLatestInvest;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ConfigStore;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** The find tab: its category strip, the hot feed and the category lists. */
@Config(qualifiers = "w320dp-h1200dp")
public class FindJobsTest extends AppTestSupport {
    /**
     * The device's own default zone, kept so the after step can put it back.
     */
    private TimeZone zone;

    /** A new process, on a device in the app's time zone (its lists add 8 hours to UTC). */
    @Before
    public void freshProcess() {
        // Static fields survive between tests in one JVM, so these reset the first-launch flag and
        // the shared cookie store.
        StaticURLandName.IsQuanJuFrist = true;
        StaticURLandName.cookieStore = null;
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** A copy of seed product prod01 under a LeanCloud-like id. */
    JsonObject product(int at, String id, String type, boolean recommend) {
        // deepCopy keeps the edits off the seed product. An at below zero appends to the end; any
        // other value inserts at that index.
        JsonObject p = backend.store.product("prod01").deepCopy();
        p.addProperty("objectId", id);
        p.addProperty("innerCode", "X" + id);
        p.addProperty("name", "产品" + id);
        p.addProperty("type", type);
        p.addProperty("recommend", recommend);
        backend.store.products.add(at < 0 ? backend.store.products.size() : at, p);
        return p;
    }

    void doneDeal(String buyer, String productId, double money) {
        JsonObject deal = new JsonObject();
        deal.addProperty("objectId", backend.store.nextId("deal"));
        deal.addProperty("username", buyer);
        deal.addProperty("action", "purchase");
        deal.addProperty("state", "done");
        deal.addProperty("prodId", productId);
        deal.addProperty("money", money);
        // createdAt is the current moment formatted in UTC with a literal Z suffix, in the same
        // form as the other rows' timestamps.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        deal.addProperty("createdAt", iso.format(new Date()));
        backend.store.table("deals").add(deal);
    }

    static NewFindPage findTab(MainActivity main) {
        return (NewFindPage) MainJobsTest.home(main).getPage(0);
    }

    static RadioButton category(NewFindPage find, int i) {
        ViewGroup strip = (ViewGroup) find.getView().findViewById(R.id.main_new_find_lay);
        // The strip's buttons sit inside its first child, so i indexes them from zero in strip
        // order.
        return (RadioButton) ((ViewGroup) strip.getChildAt(0)).getChildAt(i);
    }

    static View row(ListView list, int position) {
        // getChildAt counts only visible rows, so the adapter position is shifted by the first
        // visible one; the row must be on screen.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String opened(Object app) {
        // Pops the next started activity, so each call consumes one launch. It fails unless that
        // launch is the product detail, and it returns the findid extra.
        Intent intent = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(MainFindUserProductDetail.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("findid");
    }

    @Test
    public void categoriesSwitchPagesAndTheChoiceIsRemembered() throws Exception {
        user("alice", "secret1", "13800000001");
        NewFindPage find = findTab(logIn("alice", "secret1"));
        ViewPager pager = (ViewPager) find.getView().findViewById(R.id.main_new_find_pager);
        // Index 0 is the hot page and index 1 the latest list, which mixes types; from index 2 on,
        // each page holds only its own type.
        String[] types = {null, null, "equity", "bank", "p2p", "fund", "stock", "risk"};
        for (int i = 1; i < 8; i++) {
            category(find, i).performClick();
            LatestNewsPage page = (LatestNewsPage) find.getPage(i);
            waitFor(() -> page.listView.getAdapter() != null);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(i, ConfigStore.getInt(app, "newFindPage", -1));
            // The latest list holds seven products, the bank page two and each other type one.
            assertEquals(i == 1 ? 7 : i == 3 ? 2 : 1, page.newsList.size());
            for (NewsLatestInvest.Data item : page.newsList) {
                assertTrue(i == 1 || types[i].equals(item.getType()));
            }
            if ("stock".equals(types[i])) {
                // the stock product has no rates: its figure stays empty
                View stock = page.listView.getAdapter().getView(page.listView.getHeaderViewsCount(), null, page.listView);
                assertEquals("", text(stock, R.id.main_find_progress_number));
            }
        }

        // A fresh splash launch reopens the main screen, which restores the stored category 7.
        Robolectric.buildActivity(SplashActivity.class).setup();
        NewFindPage again = findTab(next(MainActivity.class));
        ViewPager pagerAgain = (ViewPager) again.getView().findViewById(R.id.main_new_find_pager);
        assertEquals(7, pagerAgain.getCurrentItem());
        waitFor(() -> ((LatestNewsPage) again.getPage(7)).listView.getAdapter() != null);
    }

    @Test
    public void hotFeedShowsBannerAndListAdvancesByItselfAndOpensDetail() throws Exception {
        product(-1, "5f1c6a2b9a1d3e0007a1b2c4", "bank", true);
        doneDeal("bob", "prod03", 2500000);
        user("alice", "secret1", "13800000001");
        MainActivity main = logIn("alice", "secret1");
        FindPage hot = (FindPage) findTab(main).getPage(0);
        waitFor(() -> hot.listView.getAdapter() != null);

        // The first visit shows an introduction dialog and sets its flag; tapping the dialog's
        // content closes it.
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        assertTrue(ConfigStore.getBoolean(app, "IsIntroductDialog", false));
        ((ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(intro.isShowing());
        // Five banner pages, indicators and heats: the four seeded recommended products plus the
        // one added above.
        assertEquals(5, hot.viewPager.getAdapter().getCount());
        assertEquals(5, hot.indicators.length);
        assertEquals(5, hot.heats.size());
        // prod03 (equity): 2,500,000 of 10,000,000 raised
        View equity = row(hot.listView, 3);
        assertEquals("成长股权基金", text(equity, R.id.pro_name_heats));
        assertEquals("25%", text(equity, R.id.main_find_progress_number_heats));
        assertEquals("1人参与了", text(equity, R.id.main_find_buy_peoplenumber_heats));
        assertEquals("示例资本 • 股权投资", text(equity, R.id.main_find_list_black_prodname_heats));

        // The fund row uses a different label and shows a rate instead of a progress percentage.
        View fund = row(hot.listView, 4);
        assertEquals("日涨跌幅", text(fund, R.id.main_find_progress_number_text_heats));
        assertEquals("0.35%", text(fund, R.id.main_find_progress_number_heats));

        hot.listView.performItemClick(equity, 3, 0);
        assertEquals("prod03", opened(app));
        // Banner pages also open their product's detail, and the first page is prod01.
        hot.viewPager.getChildAt(0).performClick();
        assertEquals("prod01", opened(app));

        // MainActivity.onStart scheduled the banner's turn: 10 s, then every 4 s.
        long end = System.currentTimeMillis() + 15000;
        // Real time passes for up to 15 s while the main looper idles, so the turn scheduled after
        // 10 s can run. The loop stops once the page leaves 0.
        while (hot.viewPager.getCurrentItem() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, hot.viewPager.getCurrentItem());
        // Only the current page's indicator uses point_pop; every other indicator uses point_push.
        for (int i = 0; i < 5; i++) {
            assertEquals(i == 1 ? R.drawable.point_pop : R.drawable.point_push,
                    shadowOf(hot.indicators[i].getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void hotFeedRefreshesOnPullDownAndUsesItsCacheOffline() throws Exception {
        user("alice", "secret1", "13800000001");
        MainActivity main = logIn("alice", "secret1");
        FindPage hot = (FindPage) findTab(main).getPage(0);
        // The four recommended products in the seed data fill the banner before another is added.
        waitFor(() -> hot.heats.size() == 4);

        product(-1, "5f1c6a2b9a1d3e0007a1b2c3", "bank", true);
        pullDown(hot.pullRefreshList, hot.listView);
        // Pull-down reloads the feed and picks up the product added after the first load.
        waitFor(() -> hot.heats.size() == 5 && hot.listView.getAdapter().getCount() == 7);
        assertEquals(5, hot.indicators.length);

        // Offline, a new launch shows what the last load cached.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setBackgroundDataSetting(false);
        // Background data is off before the relaunch, so the find page falls back to its cache and
        // the error toast shows.
        Robolectric.buildActivity(SplashActivity.class).setup();
        FindPage offline = (FindPage) findTab(next(MainActivity.class)).getPage(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast(YjmErrorCode.InError));
        assertEquals(5, offline.heats.size());
        assertEquals(7, offline.listView.getAdapter().getCount());
        assertEquals(5, offline.indicators.length);
    }

    @Test
    public void latestListPagesRefreshesShowsTheLatestBuyerAndOpensDetail() throws Exception {
        // Eleven more bank products, with ids ending 10 to 20, bring the latest list to 18
        // products, shown ten per page.
        for (int i = 10; i < 21; i++) {
            product(-1, "5f1c6a2b9a1d3e0007a1b2" + i, "bank", false);
        }
        user("bob", "secret2", "13800000002");
        doneDeal("bob", "prod02", 500);
        user("alice", "secret1", "13800000001");
        NewFindPage find = findTab(logIn("alice", "secret1"));
        category(find, 1).performClick();
        LatestNewsPage page = (LatestNewsPage) find.getPage(1);
        waitFor(() -> page.listView.getAdapter() != null);
        assertEquals(10, page.newsList.size());

        View bought = row(page.listView, 1);
        assertEquals("安心网贷精选", text(bought, R.id.pro_name));
        assertEquals("bob", text(bought, R.id.main_find_black_username_buy));
        assertEquals("刚刚购买了", text(bought, R.id.main_find_buy_time));
        assertEquals("1人参与了", text(bought, R.id.main_find_buy_peoplenumber));
        ImageView avatar = (ImageView) bought.findViewById(R.id.main_find_black_image);
        // The avatar starts as default_find and changes once the image load finishes, so the test
        // waits for it.
        waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.default_find);

        pullUp(page.refreshList, page.listView);
        int scrolled = page.listView.getFirstVisiblePosition();
        waitFor(() -> page.newsList.size() == 18);
        // the next page is added below: the list stays where it was scrolled to
        assertEquals(scrolled, page.listView.getFirstVisiblePosition());
        pullUp(page.refreshList, page.listView);
        waitFor(() -> ShadowToast.showedToast("数据加载完毕"));
        // A pull-up past the last page keeps the 18 rows and only shows the loaded-all toast.
        assertEquals(18, page.newsList.size());

        pullDown(page.refreshList, page.listView);
        // Pull-down returns to the first page of ten, and the adapter then reports 12 items for
        // those ten rows.
        waitFor(() -> page.newsList.size() == 10 && page.listView.getAdapter().getCount() == 12);
        // Position 1 is the first product row, prod02, the one showing the latest buyer.
        page.listView.performItemClick(null, 1, 0);
        assertEquals("prod02", opened(app));
    }
}
