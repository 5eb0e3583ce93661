/*
 * Checks that a stored session cookie unlike the one the login kept ends the session: after a
 * fresh splash launch the main screen finishes, login reopens, the stored login flag is cleared
 * and the persistent cookie store is emptied.
 */
package com.example.android_zb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.PersistentCookieStore;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SessionRulesTest extends AppTestSupport {

    /** A stored session cookie that is not the one this login kept ends the login on the next request. */
    @Test
    public void aSessionCookieOfAnotherLoginLogsOut() throws Exception {
        user("alice", "secret1", "13800000001");
        logIn("alice", "secret1").finish();
        // Overwrites the cookie that the login stored, so the next request sees a mismatch.
        ConfigStore.putString2(app, "MyAvosCookie", "another-session");

        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = next(MainActivity.class);
        waitFor(() -> main.isFinishing());
        next(LoginMainActivity.class);
        assertFalse(ConfigStore.getBoolean(app, "LoginMainActivitySpIsLogin", true));
        assertTrue(new PersistentCookieStore(app).getCookies().isEmpty());
    }
}
