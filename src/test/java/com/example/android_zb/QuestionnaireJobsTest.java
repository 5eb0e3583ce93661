/*
 * Checks the hidden route to the questionnaires: an outgoing-call broadcast with a special number
 * opens MainCheckUrl, whose two buttons start the native questionnaire and the web one.
 */
package com.example.android_zb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;

public class QuestionnaireJobsTest extends AppTestSupport {

    /** Dialling *1*2*3*4 opens the dev screen, whose two buttons open the questionnaire screens. */
    @Test
    public void devScreenOpensQuestionnaires() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "*1*2*3*4"));
        // Idling runs the call receiver, so the dev screen has started before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        MainCheckUrl dev = next(MainCheckUrl.class);

        dev.findViewById(R.id.main_check_wj).performClick();
        Questionnaire questionnaire = next(Questionnaire.class);
        assertNotNull(questionnaire.findViewById(R.id.ques_bt));

        dev.findViewById(R.id.main_check_wj_web).performClick();
        QuestionNaireWeb web = next(QuestionNaireWeb.class);
        // The web questionnaire loads a page bundled in the app's assets.
        assertEquals("file:///android_asset/2.html",
                shadowOf((WebView) web.findViewById(R.id.my_webview)).getLastLoadedUrl());
    }
}
