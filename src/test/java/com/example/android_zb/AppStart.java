/*
 * Boots the app under Robolectric against a local backend and a local chat socket server, opens
 * whatever activity the manifest marks as launcher, and dumps that screen. Setup order matters:
 * the backend's base URL, the chat URLs and the background-data flag are all written before the
 * activity is built, so the launcher reads them on its first start. After the main looper goes
 * idle, the visible texts are printed depth-first and the decor view is rendered to a PNG. Finally
 * both servers are stopped.
 */
package com.example.android_zb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android_zb.utils.ConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.ServerSocket;

import backend.Backend;
import backend.ChatSocketServer;

/**
 * The start (README): Robolectric, the host, creates the app as the manifest declares it, the
 * backend and chat socket stand-ins run on 127.0.0.1 and the app is pointed at them, then the launcher activity
 * opens; its texts are printed and its window is drawn to target/screen.png.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Integer.getInteger returns 0 when the backend.port system property is unset.
        Backend backend = Backend.start(Integer.getInteger("backend.port", 0));
        ConfigStore.putBoolean2(app, "Userurl", true);
        ConfigStore.putString2(app, "UserurlText", backend.baseUrl());
        int chatPort;
        // A throwaway ServerSocket on port 0 gets a free port number; closing it at once releases
        // the number for the chat server to bind.
        try (ServerSocket s = new ServerSocket(0)) {
            chatPort = s.getLocalPort();
        }
        ChatSocketServer chat = new ChatSocketServer(chatPort, backend);
        chat.start();
        // The chat URL uses the same chatPort the server was started on.
        ConfigStore.putString2(app, "ChatSocketUrl", "ws://127.0.0.1:" + chatPort + "/chatsocket/0/0/websocket");
        ConfigStore.putString2(app, "ChatLogsUrl", backend.baseUrl() + "/chat/chatlogs/");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);

        // The launcher is found the way a home screen finds it: MAIN plus LAUNCHER, resolved by
        // the package manager from the manifest.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup() runs create, start, post-create, resume and makes the window visible, so the
        // decor view is laid out before it is measured below.
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // Drains work posted to the main thread during start-up, so the printed texts and the
        // drawing reflect it.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("Backend stand-in: " + backend.baseUrl());
        System.out.println("Chat socket stand-in: ws://127.0.0.1:" + chatPort);
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/screen.png");
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Window drawn to target/screen.png");
        chat.stop(1000);
        backend.stop();
    }

    /**
     * Walks the tree depth-first and prints each non-empty TextView, including subclasses such as
     * buttons and edit fields. An invisible or gone view is skipped together with all of its
     * children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
