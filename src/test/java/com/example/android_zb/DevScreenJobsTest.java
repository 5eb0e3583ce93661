/*
 * Checks the developer screen MainCheckUrl, reached by dialling a code, and the URL tester
 * PostURL. Dialling is simulated by broadcasting NEW_OUTGOING_CALL and idling the main looper. The
 * dev screen switches the base that StaticAllURL.GetURL puts before each endpoint and stores the
 * IsZs and KQZF flags in ConfigStore. PostURL sends the typed address to the backend with the
 * method chosen in its spinner, and shows the reply text in test_result.
 */
package com.example.android_zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.test.PostURL;
import com.example.android_zb.utils.ConfigStore;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The dev screen MainCheckUrl (opened by dialling *1*2*3*4) and the URL tester PostURL. */
public class DevScreenJobsTest extends AppTestSupport {

    /**
     * The broadcast carries the dialled number as EXTRA_PHONE_NUMBER. Idling the main looper lets
     * receivers run before the caller checks for a started activity.
     */
    private void dial(String number) {
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialledCodeOpensDevScreenWhichSetsTheBaseUrl() throws Exception {
        user("nick", "pw", "13400000001");
        MainActivity main = logIn("nick", "pw");
        // An ordinary number starts nothing, so only the code opens the dev screen.
        dial("10086");
        assertNull(shadowOf(app).getNextStartedActivity());
        dial("*1*2*3*4");
        MainCheckUrl dev = next(MainCheckUrl.class);

        LoginJobsTest.type(dev, R.id.main_check_url_user_text, "http://10.0.0.2:8080/api/v1");
        LoginJobsTest.click(dev, R.id.main_check_url_user_check);
        assertEquals("http://10.0.0.2:8080/api/v1/login", StaticAllURL.GetURL(app, "Login"));
        LoginJobsTest.click(dev, R.id.main_check_url_user_notcheck);
        assertEquals(StaticAllURL.ZSBaseUrl + "/login", StaticAllURL.GetURL(app, "Login"));

        // Choosing cs and close_pay and then pressing main_check_url_bt stores IsZs and KQZF as
        // false and switches GetURL to BaseUrl. It also finishes both the dev screen and
        // MainActivity, and the login screen starts next.
        LoginJobsTest.click(dev, R.id.main_check_url_cs);
        LoginJobsTest.click(dev, R.id.close_pay);
        LoginJobsTest.click(dev, R.id.main_check_url_bt);
        // Reading with default true means only a stored false passes.
        assertFalse(ConfigStore.getBoolean(app, "IsZs", true));
        assertFalse(ConfigStore.getBoolean(app, "KQZF", true));
        assertEquals(StaticAllURL.BaseUrl + "/login", StaticAllURL.GetURL(app, "Login"));
        assertTrue(dev.isFinishing());
        assertTrue(main.isFinishing());
        next(LoginMainActivity.class);

        // Reopening shows the stored choices as check marks: cs and close_pay visible, zs
        // invisible. Choosing zs and open_pay then stores both flags true, read with default false
        // so only the stored value can pass.
        dial("*1*2*3*4");
        dev = next(MainCheckUrl.class);
        assertEquals(View.VISIBLE, dev.findViewById(R.id.main_check_url_cs_check).getVisibility());
        assertEquals(View.INVISIBLE, dev.findViewById(R.id.main_check_url_zs_check).getVisibility());
        assertEquals(View.VISIBLE, dev.findViewById(R.id.close_pay_check).getVisibility());
        LoginJobsTest.click(dev, R.id.main_check_url_zs);
        LoginJobsTest.click(dev, R.id.open_pay);
        LoginJobsTest.click(dev, R.id.main_check_url_bt);
        assertTrue(ConfigStore.getBoolean(app, "IsZs", false));
        assertTrue(ConfigStore.getBoolean(app, "KQZF", false));
    }

    /** Nothing in the app starts PostURL: it is opened directly. */
    @Test
    public void postUrlSendsTheTypedAddress() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are looked up.
        PostURL tester = Robolectric.buildActivity(PostURL.class).setup().get();
        final TextView result = (TextView) tester.findViewById(R.id.test_result);
        EditText url = (EditText) tester.findViewById(R.id.test_et);
        // The zhengshi and ceshi buttons fill the field with their two fixed base URLs (only the
        // second ends in "/"), and cleanall empties it.
        LoginJobsTest.click(tester, R.id.test_zhengshi);
        assertEquals("https://prod.service.example/api/v1", url.getText().toString());
        LoginJobsTest.click(tester, R.id.test_ceshi);
        assertEquals("https://test.service.example/api/v1/", url.getText().toString());
        LoginJobsTest.click(tester, R.id.test_cleanall);
        assertEquals("", url.getText().toString());
        Spinner method = (Spinner) tester.findViewById(R.id.test_spinner);
        // Spinner index 1 is selected before sending; the update endpoint answers with a JSON body
        // containing "code":"0", which appears in test_result.
        method.setSelection(1);
        url.setText(backend.baseUrl() + "/app/update?versionCode=1");
        LoginJobsTest.click(tester, R.id.tijiao);
        waitFor(() -> result.getText().toString().contains("\"code\":\"0\""));
        // No login happens in this test, so the profile request is refused and the plain text
        // "Unauthorized" is shown.
        url.setText(backend.baseUrl() + "/user/profile");
        LoginJobsTest.click(tester, R.id.tijiao);
        waitFor(() -> result.getText().toString().equals("Unauthorized"));
        // Only a DELETE is served here: a GET would get "Not Found".
        method.setSelection(2);
        url.setText(backend.baseUrl() + "/user/alipay");
        // The result view is cleared first, because the previous request also ended in
        // "Unauthorized"; otherwise the wait could pass before this request returns.
        result.setText("");
        LoginJobsTest.click(tester, R.id.tijiao);
        waitFor(() -> result.getText().toString().equals("Unauthorized"));
    }
}
