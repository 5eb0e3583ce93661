/*
 * Drives the splash screen through three launch paths. With no stored version it shows a
 * three-page guide whose last-page button opens login. With the stored version equal to the
 * installed one it goes straight to login. A stored login saved under an older update code is
 * cleared before login opens. Each test builds the splash activity directly and then reads the
 * next started activity.
 */
package com.example.android_zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android_zb.utils.ConfigStore;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartJobsTest extends AppTestSupport {

    @Test
    public void firstLaunchShowsTheGuideAndItsLastPageOpensLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView top = splash.findViewById(R.id.SplashStepsPage_text_top);
        ViewGroup dots = splash.findViewById(R.id.splash_viewGroup);
        View button = splash.findViewById(R.id.SplashThirdStepsPage_button);
        assertEquals(splash.getString(R.string.SplashFirstStepsPage_text_top), top.getText().toString());
        // There is one indicator dot per guide page, and the button stays hidden until the last
        // page.
        assertEquals(3, dots.getChildCount());
        assertEquals(View.INVISIBLE, button.getVisibility());

        ViewPager pager = splash.findViewById(R.id.splash_viewpager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        assertEquals(splash.getString(R.string.SplashThirdStepsPage_text_down),
                ((TextView) splash.findViewById(R.id.SplashStepsPage_text_down)).getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        assertTrue(splash.isFinishing());
        next(LoginMainActivity.class);
    }

    @Test
    public void laterLaunchWithTheSameVersionOpensLogin() throws Exception {
        // Storing the installed version name marks the guide as already seen for this version.
        ConfigStore.putString2(app, "ApkVersion", ConfigStore.getVersionName(app));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        next(LoginMainActivity.class);
    }

    @Test
    public void storedLoginFromAnOlderUpdateCodeIsDropped() throws Exception {
        ConfigStore.putBoolean2(app, "LoginMainActivitySpIsLogin", true);
        // Zero counts as an older update code than the app's, so the stored true login flag must
        // be dropped.
        ConfigStore.putInt2(app, "LoginUpdateCode", 0);
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(LoginMainActivity.class);
        assertFalse(ConfigStore.getBoolean(app, "LoginMainActivitySpIsLogin", true));
    }
}
