/*
 * Tests the main screen: the home fragment's four-page ViewPager and its tab buttons, the launch
 * path through SplashActivity, and HomeFragment's balance and close broadcasts. Small helpers find
 * the HomeFragment by its "Home" tag and read the next started activity from the application
 * shadow. Another taps a tab and then drains the main looper so the work posted by the click has
 * run. Each test resets the app's static session fields first. It then uses AppTestSupport's
 * backend users, logIn, next and waitFor to reach a screen and wait for asynchronous results.
 */
package com.example.android_zb.find;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.android_zb.AppTestSupport;
import com.example.android_zb.LoginMainActivity;
import com.example.android_zb.MainActivity;
import com.example.android_zb.R;
import com.example.android_zb.SplashActivity;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.PersistentCookieStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its tabs, the launch checks and HomeFragment's two broadcasts. */
public class MainJobsTest extends AppTestSupport {

    /** What a new process starts with (these are statics the app keeps for its lifetime). */
    @Before
    public void freshProcess() {
        StaticURLandName.IsQuanJuFrist = true;
        StaticURLandName.cookieStore = null;
        // Cleared as well so the avatar test's waitFor cannot pass on a URL left from an earlier
        // test.
        StaticURLandName.mybitmapiconURl = null;
    }

    static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getFragmentManager().findFragmentByTag("Home");
    }

    /**
     * Each call takes one intent off the shadow's queue and gives null once none is left.
     */
    static Intent nextStarted(Object app) {
        return shadowOf((android.app.Application) app).getNextStartedActivity();
    }

    static void tap(View tab) {
        tab.performClick();
        // Runs whatever the click posted to the main looper before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsPageWithoutSwipingTheAvatarIsFetchedAndTheLastTabComesBack() throws Exception {
        user("alice", "secret1", "13800000001");
        MainActivity main = logIn("alice", "secret1");
        HomeFragment home = home(main);
        assertEquals(4, home.viewPager.getAdapter().getCount());
        assertEquals(0, home.viewPager.getCurrentItem());
        // A plain DOWN event that the pager neither intercepts nor consumes shows it does not take
        // swipes, so pages change only through the tab buttons.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0);
        assertFalse(home.viewPager.onInterceptTouchEvent(down));
        assertFalse(home.viewPager.onTouchEvent(down));
        // The avatar URL is the backend's base URL plus the user's image path, stored in the
        // static field once the profile has been fetched.
        waitFor(() -> (backend.baseUrl() + "/images/avatar-alice.png").equals(StaticURLandName.mybitmapiconURl));

        tap(home.settingButton);
        assertEquals(3, home.viewPager.getCurrentItem());
        tap(home.assetButton);
        assertEquals(2, home.viewPager.getCurrentItem());
        // Logged in, these tabs switch pages in place and start no other activity.
        assertNull(nextStarted(app));

        // The stored login's update code matches: the launcher opens the main screen on that tab.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent started = nextStarted(app);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Building MainActivity from the launcher's own intent shows that the last chosen tab,
        // page 2, comes back.
        HomeFragment again = home(Robolectric.buildActivity(MainActivity.class, started).setup().get());
        assertEquals(2, again.viewPager.getCurrentItem());
        assertTrue(again.assetButton.isChecked());
    }

    @Test
    public void guestTabsSendToLogin() throws Exception {
        ConfigStore.putString2(app, "ApkVersion", ConfigStore.getVersionName(app));
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(LoginMainActivity.class).findViewById(R.id.login_close).performClick();
        HomeFragment home = home(next(MainActivity.class));
        // The three tabs that need a login; page 0 stays open to a guest.
        for (View tab : new View[]{home.entrustButton, home.assetButton, home.settingButton}) {
            tap(tab);
            assertEquals(LoginMainActivity.class.getName(), nextStarted(app).getComponent().getClassName());
            assertEquals(0, home.viewPager.getCurrentItem());
            // Drains any further started intents so that the next tab's check reads only the
            // intent from its own tap.
            while (nextStarted(app) != null) {
            }
        }
    }

    @Test
    public void launchWithoutAnyCookieGoesBackToLogin() throws Exception {
        user("alice", "secret1", "13800000001");
        logIn("alice", "secret1");
        // Both the persisted cookies and the static store are emptied, so the launch finds no
        // cookie anywhere.
        new PersistentCookieStore(app).clear();
        StaticURLandName.cookieStore = null;
        StaticURLandName.mybitmapiconURl = null;

        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = next(MainActivity.class);
        // Splash still opens MainActivity, which finishes itself at once on finding no cookie.
        assertTrue(main.isFinishing());
        assertFalse(ConfigStore.getBoolean(app, "LoginMainActivitySpIsLogin", true));
        assertEquals(LoginMainActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // Even after the looper has drained, no profile fetch has set the avatar URL.
        assertNull(StaticURLandName.mybitmapiconURl);
    }

    @Test
    public void balanceBroadcastReloadsTheAssetTab() throws Exception {
        user("alice", "secret1", "13800000001");
        MainActivity main = logIn("alice", "secret1");
        HomeFragment home = home(main);
        tap(home.assetButton);
        // A new user's balance shows as "0.00" once the asset page has loaded.
        waitFor(() -> "0.00".equals(balanceText(main)));

        // Changing the backend record directly means only a fresh request can show 250.00, which
        // the balance broadcast must trigger.
        backend.store.users.get("alice").addProperty("balance", 250.0);
        app.sendBroadcast(new Intent("com.yjm.asset.blance"));
        waitFor(() -> "250.00".equals(balanceText(main)));
        // The reload leaves the pager with its four pages.
        assertEquals(4, home.viewPager.getAdapter().getCount());
    }

    static String balanceText(MainActivity main) {
        TextView balance = (TextView) main.findViewById(R.id.main_asset_balance_black);
        // Null until the asset page's layout exists, so waitFor keeps polling.
        return balance == null ? null : balance.getText().toString();
    }

    @Test
    public void closeBroadcastForcesLoginAgain() throws Exception {
        user("alice", "secret1", "13800000001");
        MainActivity main = logIn("alice", "secret1");
        app.sendBroadcast(new Intent("com.yjm.close"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("手势密码已重置，请重新登陆", ShadowToast.getTextOfLatestToast());
        Intent started = nextStarted(app);
        assertEquals(LoginMainActivity.class.getName(), started.getComponent().getClassName());
        // The login screen is told through the isFromSsmm extra that it was opened by this reset.
        assertTrue(started.getBooleanExtra("isFromSsmm", false));
        assertFalse(ConfigStore.getBoolean(app, "LoginMainActivitySpIsLogin", true));
        // Both flags read false with a true default, so each was written false by the close
        // handling.
        assertFalse(ConfigStore.getBoolean(app, "LoginClose", true));
        assertTrue(main.isFinishing());
    }
}
