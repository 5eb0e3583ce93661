/*
 * Tests that a launch whose stored login carries a different update code goes to the login screen
 * and clears the logged-in flag, and how the find tab's lists behave offline. Each test first
 * resets two static session fields. It then either launches SplashActivity as a guest or logs in
 * through AppTestSupport, and reaches the find tab's pages with FindJobsTest's helpers. Lists are
 * pulled with FindTestAccess.pullDown, and each test waits until the list stops refreshing before
 * it checks the loaded items.
 */
package com.example.android_zb.find;

import static com.example.android_zb.find.FindJobsTest.category;
import static com.example.android_zb.find.FindJobsTest.findTab;
import static com.example.android_zb.find.FindTestAccess.pullDown;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.example.android_zb.AppTestSupport;
import com.example.android_zb.LoginMainActivity;
import com.example.android_zb.MainActivity;
import com.example.android_zb.R;
import com.example.android_zb.SplashActivity;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ConfigStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The launch's update-code check and the find tab's offline fallbacks. */
@Config(qualifiers = "w320dp-h1200dp")
public class FindRulesTest extends AppTestSupport {

    @Before
    public void freshProcess() {
        // Reset to what a new process starts with, so a login or cookie store left by an earlier
        // test cannot change which screen the launch opens.
        StaticURLandName.IsQuanJuFrist = true;
        StaticURLandName.cookieStore = null;
    }

    /**
     * Offline here means only that the shadow ConnectivityManager reports background data as off;
     * it stays so for the rest of the test.
     */
    void offline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setBackgroundDataSetting(false);
    }

    @Test
    public void aStoredLoginOfAnotherUpdateCodeGoesToLogin() throws Exception {
        user("alice", "secret1", "13800000001");
        logIn("alice", "secret1");
        // One above the app's current UpdateCode, so the two can never match: with UpdateCode 7
        // the stored login carries 8.
        ConfigStore.putInt2(app, "LoginUpdateCode", StaticURLandName.UpdateCode + 1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash's redirect is read as the next activity the application was asked to start.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), started.getComponent().getClassName());
        // The default passed is true, so false proves the flag was written false and not merely
        // absent.
        assertFalse(ConfigStore.getBoolean(app, "LoginMainActivitySpIsLogin", true));
    }

    /** Offline with nothing cached, a pull asks the cache once and stops (no loop between them). */
    @Test
    public void offlineWithoutCacheTheFeedsStop() throws Exception {
        offline();
        ConfigStore.putString2(app, "ApkVersion", ConfigStore.getVersionName(app));
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Closing the login screen carries on as a guest into MainActivity.
        next(LoginMainActivity.class).findViewById(R.id.login_close).performClick();
        NewFindPage find = findTab(next(MainActivity.class));
        FindPage hot = (FindPage) find.getPage(0);
        // Drains the main looper so the first, failing load has run and posted its error toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast(YjmErrorCode.InError));
        pullDown(hot.pullRefreshList, hot.listView);
        // waitFor returns only once the list has left its refreshing state.
        waitFor(() -> !hot.pullRefreshList.isRefreshing());
        // Nothing was cached, so the hot list stays empty after the pull.
        assertEquals(0, hot.heats.size());

        // Category 2 opens a LatestNewsPage, which keeps its items in newsList.
        category(find, 2).performClick();
        LatestNewsPage equity = (LatestNewsPage) find.getPage(2);
        pullDown(equity.refreshList, equity.listView);
        waitFor(() -> !equity.refreshList.isRefreshing());
        assertTrue(equity.newsList.isEmpty());
    }

    /** A category list keeps its last load; offline, a pull down shows it again. */
    @Test
    public void offlineACategoryShowsItsCache() throws Exception {
        user("alice", "secret1", "13800000001");
        NewFindPage find = findTab(logIn("alice", "secret1"));
        category(find, 3).performClick();
        LatestNewsPage bank = (LatestNewsPage) find.getPage(3);
        // A non-null adapter marks that the first online load has reached the list.
        waitFor(() -> bank.listView.getAdapter() != null);
        assertEquals(2, bank.newsList.size());

        offline();
        pullDown(bank.refreshList, bank.listView);
        waitFor(() -> !bank.refreshList.isRefreshing());
        assertTrue(ShadowToast.showedToast(YjmErrorCode.InError));
        assertEquals(2, bank.newsList.size());
        // Four counts the two cached items plus two more rows, as a ListView with header or footer
        // views counts them in its adapter.
        assertEquals(4, bank.listView.getAdapter().getCount());
    }
}
