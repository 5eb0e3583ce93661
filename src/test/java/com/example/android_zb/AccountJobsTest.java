/*
 * Drives the real-name verification and About screens through the UI against the in-process
 * backend, then checks both what the screens show and what the backend stored. Each test logs in a
 * fresh user and reaches its screen by clicking through the settings tab; waitFor polls wherever
 * the app works on other threads.
 */
package com.example.android_zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android_zb.test.GetBalanceTest;
import com.example.android_zb.utils.ConfigStore;
import com.google.gson.JsonObject;

import org.junit.Test;
import java.io.File;

import java.time.Duration;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** Real-name verification, About (version, update check, feedback). */
public class AccountJobsTest extends AppTestSupport {

    /**
     * The path to verification goes through the settings tab, account info and then the
     * authentication entry, each opening the next activity.
     */
    private CheckUsernameActivity openRealName() throws Exception {
        user("lily", "pw", "13500000001");
        MainActivity main = logIn("lily", "pw");
        LoginJobsTest.click(main, R.id.main_radio_main_me_Setting);
        LoginJobsTest.click(main, R.id.settings_account_info_container_black);
        AccountActivity account = next(AccountActivity.class);
        LoginJobsTest.click(account, R.id.account_authentication_container);
        return next(CheckUsernameActivity.class);
    }

    @Test
    public void realNameVerification() throws Exception {
        final CheckUsernameActivity check = openRealName();
        assertEquals(View.VISIBLE, check.findViewById(R.id.check_username_isnotcheck).getVisibility());
        LoginJobsTest.type(check, R.id.check_username_username, "李丽");
        LoginJobsTest.type(check, R.id.check_username_id_number, "11010519491231002X");
        LoginJobsTest.click(check, R.id.check_username_check_bt);
        // Verification runs asynchronously; the verified panel becoming visible marks that it has
        // finished.
        waitFor(() -> check.findViewById(R.id.check_username_ischeck).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, check.findViewById(R.id.check_username_isnotcheck).getVisibility());
        assertEquals("李丽", ((TextView) check.findViewById(R.id.check_username_ischeckusername)).getText().toString());
        // The shown number keeps the first six and last four characters and masks the eight
        // between them.
        assertEquals("110105********002X", ((TextView) check.findViewById(R.id.check_username_ischeckid_number)).getText().toString());
        // The backend must hold the full number and the verified flag, not the masked text.
        JsonObject lily = backend.store.users.get("lily");
        assertTrue(lily.get("realnameVerified").getAsBoolean());
        assertEquals("11010519491231002X", lily.get("idCard").getAsString());
    }

    @Test
    public void realNameRefusesBadIdNumber() throws Exception {
        CheckUsernameActivity check = openRealName();
        LoginJobsTest.type(check, R.id.check_username_username, "李丽");
        LoginJobsTest.type(check, R.id.check_username_id_number, "110105194912310021");
        LoginJobsTest.click(check, R.id.check_username_check_bt);
        // A number that differs from the accepted one only in its last character is refused with a
        // toast.
        assertEquals("身份证号码有误", ShadowToast.getTextOfLatestToast());
        // An empty name with a valid number gets the same toast, so that message covers both
        // checks.
        LoginJobsTest.type(check, R.id.check_username_username, "");
        LoginJobsTest.type(check, R.id.check_username_id_number, "11010519491231002X");
        // Cleared so the next assertion can only pass on a new toast.
        ShadowToast.reset();
        LoginJobsTest.click(check, R.id.check_username_check_bt);
        assertEquals("身份证号码有误", ShadowToast.getTextOfLatestToast());
        // Gives any stray request time to land before checking that nothing was stored.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(backend.store.users.get("lily").has("idCard"));
    }

    private AboutActivity openAbout() throws Exception {
        user("mary", "pw", "13500000002");
        MainActivity main = logIn("mary", "pw");
        LoginJobsTest.click(main, R.id.main_radio_main_me_Setting);
        LoginJobsTest.click(main, R.id.settings_about_container_black);
        return next(AboutActivity.class);
    }

    /** Check update: the stand-in's "releases" decide; a newer one offers its download. */
    @Test
    public void aboutShowsVersionAndChecksUpdate() throws Exception {
        AboutActivity about = openAbout();
        // The running version name as shown on the About screen.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.about_version_text)).getText().toString());
        LoginJobsTest.click(about, R.id.about_check_update_container);
        // With no releases on the backend, the check reports the latest version.
        waitFor(() -> ShadowToast.showedToast("已经是最新的版本"));

        JsonObject release = new JsonObject();
        // The test relies on versionCode 2 being newer than the running build.
        release.addProperty("versionCode", 2);
        release.addProperty("versionName", "1.1");
        release.addProperty("releaseNote", "修复若干问题");
        release.addProperty("downloadURL", backend.baseUrl() + "/download/app.apk");
        backend.store.table("releases").add(release);
        Thread.sleep(20); // past the 10 ms that the update check's answer stays cached
        LoginJobsTest.click(about, R.id.about_check_update_container);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复若干问题", shadowOf(dialog).getMessage().toString());
        // In this dialog the negative button is the one that starts the download.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one download request is queued, and it is for the release's downloadURL.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(backend.baseUrl() + "/download/app.apk",
                shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    @Test
    public void feedbackReachesTheStandIn() throws Exception {
        AboutActivity about = openAbout();
        LoginJobsTest.click(about, R.id.about_user_feedback_container);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The feedback dialog's view is a form whose first field takes the phone number and whose
        // second takes the content.
        ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) form.getChildAt(0)).setText("13500000002");
        ((EditText) form.getChildAt(1)).setText("很好用");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.showedToast("谢谢你的反馈"));
        // The record carries the logged-in user's name as its username.
        JsonObject record = backend.store.table("feedback").get(0);
        assertEquals("很好用", record.get("content").getAsString());
        assertEquals("mary", record.get("username").getAsString());
    }

    /** Cancelling typed feedback asks first; its screenshot stays until the user confirms. */
    @Test
    public void cancellingFeedbackAsksBeforeDroppingIt() throws Exception {
        AboutActivity about = openAbout();
        LoginJobsTest.click(about, R.id.about_user_feedback_container);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A file in the cache's feedback directory that the cancel flow is expected to delete.
        File shot = new File(new File(app.getCacheDir(), "feedback"), "shot.png");
        shot.getParentFile().mkdirs();
        assertTrue(shot.createNewFile());
        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(1)).setText("很好用");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling with typed text opens a confirmation instead of closing the form; the form
        // and the file stay until the confirmation is accepted.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shot.exists());
        // Accepting the confirmation closes the form and deletes the file.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(shot.exists());
    }

    /** The About logo opens the balance test screen only off production ("IsZs" false); it
     * loads the figures once, "start" runs the rounds asked for, "stop" drops the queued ones, and
     * "setting" opens the dev screen. */
    @Test
    public void balanceTestScreenFromAboutLogo() throws Exception {
        AboutActivity about = openAbout();
        JsonObject mary = backend.store.users.get("mary");
        mary.addProperty("balance", 12.5);
        JsonObject holding = new JsonObject();
        holding.addProperty("username", "mary");
        holding.addProperty("amount", 100.0);
        backend.store.table("holdings").add(holding);
        LoginJobsTest.click(about, R.id.about_logo_img);
        // Before IsZs is set to false, tapping the logo opens nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        ConfigStore.putBoolean2(app, "IsZs", false);
        LoginJobsTest.click(about, R.id.about_logo_img);
        GetBalanceTest test = next(GetBalanceTest.class);
        final TextView balance = (TextView) test.findViewById(R.id.time);
        final TextView asset = (TextView) test.findViewById(R.id.asset);
        final TextView total = (TextView) test.findViewById(R.id.BalanceTotal);
        // The screen loads balance, holdings and total once; all three texts must be filled before
        // the rounds start.
        waitFor(() -> balance.getText().toString().endsWith(",12.5;") && asset.getText().length() > 0
                && total.getText().length() > 0);
        // Index 0, then the amount of the user's one holding.
        assertEquals("number0-->100.0;", asset.getText().toString());
        assertEquals("number0-->0.0;", total.getText().toString());

        LoginJobsTest.type(test, R.id.number, "2");
        LoginJobsTest.click(test, R.id.start);
        // Lets the main looper run the scheduled rounds; round 1's text appearing after round 0's
        // shows that both requested rounds ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> balance.getText().toString().contains("1--〉"));
        assertTrue(balance.getText().toString().startsWith("0--〉"));

        LoginJobsTest.type(test, R.id.number, "5");
        LoginJobsTest.click(test, R.id.start);
        // Stopping right after asking for five rounds drops the queued ones, so after the wait
        // round 4 never shows.
        LoginJobsTest.click(test, R.id.stop);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(balance.getText().toString().contains("4--〉"));

        LoginJobsTest.click(test, R.id.setting);
        // The setting button opens MainCheckUrl.
        next(MainCheckUrl.class);
    }
}
