/*
 * Tests the pattern rules on GestureEditActivity and GestureVerifyActivity built directly, without
 * a login, and drawn on with GestureJobsTest.draw. The edit screen needs at least four distinct
 * nodes and a second drawing that matches the first. Reset and cancel must leave nothing stored. A
 * wrong pattern on the verify screen must keep it locked and show a red, shaking tip, and the lock
 * view must clear its nodes later. Native graphics mode lets the last test draw the lock view into
 * a bitmap and read a pixel's colour.
 */
package com.zb.lixian.gesturepasswordlibraray;

import static com.zb.lixian.gesturepasswordlibraray.GestureJobsTest.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;

import com.zb.lixian.gesturepasswordlibraray.storage.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The pattern rules: length, the second drawing matching the first, a wrong pattern on the lock. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GestureRulesTest {
    /**
     * This class does not extend AppTestSupport and has no backend, so the application comes
     * straight from Robolectric.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tooShortOrDifferentReturnsToTheFirstStep() {
        GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class).setup().get();
        // Five touches over three nodes: a node passed again counts once, so it is too short.
        draw(edit, "01210");
        assertTrue(edit.isFirstStep);
        // The failed first step shows the minimum-length tip and stays on the first step.
        assertTrue(edit.tipText.getText().toString().startsWith("最少连接4个点"));
        draw(edit, "0125");
        assertFalse(edit.isFirstStep);
        // lastGesture holds the accepted first drawing that the second one must match.
        assertEquals("0125", edit.lastGesture);
        draw(edit, "0124");
        assertTrue(edit.isFirstStep);
        // A different second drawing sends the screen back to the first step with the mismatch
        // tip, and nothing is stored.
        assertTrue(edit.tipText.getText().toString().startsWith("与上一次绘制不一致"));
        assertFalse(edit.isFinishing());
        assertFalse(PreferenceStore.getBoolean(app, "CheckGesturePassword", false));
    }

    @Test
    public void resetStartsOverAndCancelStoresNothing() {
        GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class).setup().get();
        draw(edit, "0125");
        edit.findViewById(ViewResIds.edit_text_reset).performClick();
        // Reset returns to the first step and puts back the screen's initial prompt.
        assertTrue(edit.isFirstStep);
        assertEquals(edit.getString(StringResIds.set_gesture_pattern), edit.tipText.getText().toString());
        // A new first drawing, not a second one that differs.
        draw(edit, "3478");
        assertEquals("3478", edit.lastGesture);
        edit.findViewById(ViewResIds.edit_text_cancel).performClick();
        assertTrue(edit.isFinishing());
        // Cancel closes the screen after a first drawing without storing the pattern or enabling
        // the lock.
        assertEquals("", PreferenceStore.getString(app, "GesturePassword", ""));
        assertFalse(PreferenceStore.getBoolean(app, "CheckGesturePassword", false));
    }

    @Test
    public void wrongPatternShowsRedShakesAndResetsLater() {
        PreferenceStore.putString(app, "GesturePassword", "0125");
        // SCREEN_OFF is set as a locked screen would leave it, so the test can check that a wrong
        // pattern keeps it.
        PreferenceStore.putBoolean(app, "SCREEN_OFF", true);
        GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        draw(verify, "0124");
        assertFalse(verify.isFinishing());
        assertTrue(PreferenceStore.getBoolean(app, "SCREEN_OFF", false));
        assertEquals(View.VISIBLE, verify.tipText.getVisibility());
        assertEquals("密码错误", verify.tipText.getText().toString());
        // "密码错误" is four characters, so the span over 0 to 4 covers the whole tip.
        ForegroundColorSpan[] red = ((Spanned) verify.tipText.getText()).getSpans(0, 4, ForegroundColorSpan.class);
        // ORing in 0xff000000 forces full alpha, so only the RGB is compared with Color.rgb, which
        // is always opaque.
        assertEquals(Color.rgb(0xc7, 0x0c, 0x1e), red[0].getForegroundColor() | 0xff000000);
        // An animation set on the tip is the shake.
        assertNotNull(verify.tipText.getAnimation());
        View lock = ((FrameLayout) verify.findViewById(ViewResIds.gesture_container)).getChildAt(0);
        // One second after the wrong drawing node 0 is still red, but 300 ms later it is
        // transparent, so the lock clears itself between 1000 and 1300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Color.rgb(0xc7, 0x0c, 0x1e), nodeZeroCentre(lock));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Color.TRANSPARENT, nodeZeroCentre(lock));
    }

    /** The colour the lock view draws at the centre of node 0. */
    private static int nodeZeroCentre(View lock) {
        Bitmap bitmap = Bitmap.createBitmap(lock.getWidth(), lock.getHeight(), Bitmap.Config.ARGB_8888);
        lock.draw(new Canvas(bitmap));
        float side = Math.min(lock.getWidth(), lock.getHeight());
        // Half a cell is side/6, so node 0's centre in a 300×400 view is at (50, 100).
        return bitmap.getPixel((int) ((lock.getWidth() - side) / 2 + side / 6), (int) ((lock.getHeight() - side) / 2 + side / 6));
    }
}
