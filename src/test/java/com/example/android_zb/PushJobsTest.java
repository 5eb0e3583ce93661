/*
 * Checks two push paths. A push on the public channel for a logged-in user bumps the informations
 * counter, sets checkIndex and sends the balance broadcast; it then passes through WaitActivity to
 * MainActivity on the asset tab. An action push is rebroadcast under its action.
 */
package com.example.android_zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import com.avos.avoscloud.PushService;
import com.example.android_zb.BroadcastReceiver.CustomReceiver;
import com.example.android_zb.utils.ConfigStore;

import org.junit.Test;

/** Push landing: a push on "public" opens WaitActivity, the target MainActivity registers. */
public class PushJobsTest extends AppTestSupport {

    @Test
    public void pushOnPublicLandsOnTheAssetTab() throws Exception {
        user("amy", "secret1", "13800000011");
        logIn("amy", "secret1");
        // Seeding the counter at 2 lets the push show up as an increment to 3.
        ConfigStore.putInt2(app, "informations", 2);
        PushService.deliver(app, "public", "{\"alert\":\"new\"}");
        WaitActivity wait = next(WaitActivity.class);
        assertEquals(3, ConfigStore.getInt(app, "informations", 0));
        assertEquals(2, ConfigStore.getInt(app, "checkIndex", 0));
        boolean balance = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            balance |= "com.yjm.asset.blance".equals(i.getAction());
        }
        assertTrue(balance);
        // WaitActivity finishes on its own before MainActivity appears, so the test waits for
        // that.
        waitFor(() -> wait.isFinishing());
        MainActivity main = next(MainActivity.class);
        assertTrue(((RadioButton) main.findViewById(R.id.main_radio_main_asset)).isChecked());
    }

    /** CustomReceiver (manifest) gets the action push; its body does nothing with it. */
    @Test
    public void actionPushReachesCustomReceiver() throws Exception {
        PushService.deliver(app, "public", "{\"action\":\"com.pushdemo.action\"}");
        // No earlier broadcast happens in this test, so the first one is the rebroadcast action.
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.pushdemo.action", sent.getAction());
        assertTrue(shadowOf(app).getReceiversForIntent(sent).get(0) instanceof CustomReceiver);
    }
}
