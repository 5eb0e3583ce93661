/*
 * Checks that logging in makes WaitActivity the default push target and the target for the public
 * channel, and that the installation is uploaded with the user's name.
 */
package com.avos.avoscloud;

import static org.junit.Assert.assertEquals;

import com.example.android_zb.AppTestSupport;
import com.example.android_zb.WaitActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Push registration on launch: MainActivity names WaitActivity for pushes and uploads its installation. */
public class PushJobsTest extends AppTestSupport {

    @Test
    public void launchRegistersPushAndUploadsTheInstallation() throws Exception {
        // The static push settings are cleared first, so the assertions see only what this launch
        // sets.
        PushService.defaultCallback = null;
        PushService.channels.clear();
        user("alice", "secret1", "13800000001");
        logIn("alice", "secret1");
        assertEquals(WaitActivity.class, PushService.defaultCallback);
        assertEquals(WaitActivity.class, PushService.channels.get("public"));
        // The upload is asynchronous, so the test polls until a row exists.
        waitFor(() -> !backend.store.table("installations").isEmpty());
        JsonObject row = backend.store.table("installations").get(0);
        assertEquals(AVInstallation.a().b(), row.get("installationId").getAsString());
        assertEquals("alice", row.get("username").getAsString());
    }
}
