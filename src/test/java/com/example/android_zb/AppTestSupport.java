package com.example.android_zb;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;

import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.utils.ClickThrottle;
import com.example.android_zb.utils.ConfigStore;
import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import backend.Backend;

/**
 * Each test gets its own backend stand-in on 127.0.0.1, and the app is pointed at it through the
 * dev screen's custom base URL, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected Backend backend;
    protected Application app;
    private final java.util.List<Activity> mains = new java.util.ArrayList<Activity>();

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, android.os.Bundle b) {
                if (a instanceof MainActivity) {
                    mains.add(a);
                }
            }
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
        backend = Backend.start(0);
        ConfigStore.putBoolean2(app, "Userurl", true);
        ConfigStore.putString2(app, "UserurlText", backend.baseUrl());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setBackgroundDataSetting(true);
        // ClickThrottle's last taps are statics that outlive a test, while the clock starts over.
        for (String name : new String[]{"lastRapidTap", "lastTap1s", "lastTap5s"}) {
            java.lang.reflect.Field field = ClickThrottle.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, 0L);
        }
        // Process-wide state that a real launch starts without.
        StaticURLandName.cookieStore = null;
        StaticURLandName.loginsucc = null;
        StaticURLandName.mybitmapiconURl = null;
        StaticURLandName.mybitmapicon = null;
        StaticURLandName.myChanegbitmapicon = null;
        java.lang.reflect.Field cache = HttpUtils.class.getDeclaredField("GET_CACHE");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stopBackend() throws Exception {
        // Tests never stop MainActivity (its onDestroy exits the process), so its banner
        // scheduler is shut down here, as onStop would.
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField("scheduler");
        field.setAccessible(true);
        for (Activity main : mains) {
            java.util.concurrent.ExecutorService scheduler = (java.util.concurrent.ExecutorService) field.get(main);
            if (scheduler != null) {
                scheduler.shutdownNow();
            }
        }
        // Requests and background tasks still in flight finish, and their replies run, inside the
        // test that started them and before its backend stops, not in the next test.
        java.lang.reflect.Field pool = HttpUtils.class.getDeclaredField("EXECUTOR");
        pool.setAccessible(true);
        final ThreadPoolExecutor requests = (ThreadPoolExecutor) pool.get(null);
        final ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor(() -> requests.getActiveCount() == 0 && tasks.getActiveCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        backend.stop();
    }

    /** Runs the main looper until the condition holds: the stand-in answers on other threads. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** A user on the stand-in, as Signup makes one. */
    protected JsonObject user(String username, String password, String phone) {
        return backend.store.addUser(username, password, phone);
    }

    /** Launch (a returning install goes to login), log in through the login screen, land on Main. */
    protected MainActivity logIn(String username, String password) throws Exception {
        ConfigStore.putString2(app, "ApkVersion", ConfigStore.getVersionName(app));
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginMainActivity login = next(LoginMainActivity.class);
        ((EditText) login.findViewById(R.id.et_login_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.bt_login_login).performClick();
        waitFor(() -> login.isFinishing());
        return next(MainActivity.class);
    }

    /** The next activity the app started, created and resumed. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        while (!type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedActivity();
            assertNotNull("no " + type.getSimpleName() + " started", intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
