/*
 * Lazily created singleton that builds and shows a themed feedback dialog with submit and cancel
 * buttons. showFeedbackDialog stores the context, creates a FeedbackHandler, sets up app
 * identifiers and the SDK, and may capture the activity window as a screenshot. ScreenshotTask
 * saves that screenshot off the UI thread and reports to the static result listener. Dismissal
 * calls reset(), which releases helpers, fires onHide and clears the singleton so the next call
 * starts afresh.
 */
package com.dramenia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.dramenia.core.SdkInitializer;
import com.dramenia.config.AppConfig;
import com.dramenia.util.DisplayStateManager;
import com.dramenia.util.PrefsStore;
import com.dramenia.util.ReportManager;
import com.dramenia.util.StringUtils;
import com.dramenia.util.TaskExecutor;
import com.dramenia.util.TextFormatter;
import com.dramenia.widget.ThemedDialogBuilder;

import java.io.File;
import java.lang.reflect.Field;

public class FeedbackDialog {
    private static FeedbackDialog instance = null;
    ThemedDialogBuilder dialog;
    private int dialogTheme;
    Handler handler;
    AlertDialog alertDialog;
    /**
     * Static, so it survives reset() clearing the instance; it must be set before a screenshot
     * finishes saving to receive the outcome.
     */
    static ResultListener resultListener;
    boolean skipScreenshot = false;
    /**
     * Stays empty unless a screenshot is taken from an Activity; this value is what onSuccess
     * receives.
     */
    String screenshotPath = "";
    File screenshotFile;
    Context context;
    private DialogCallback callback = null;

    public static FeedbackDialog getInstance() {
        if (instance == null) {
            instance = new FeedbackDialog();
        }
        return instance;
    }

    public static void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    boolean hasStoragePermission(Context context) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    private void saveScreenshot(Context context, String screenshotPath) {
        // The cast needs an Activity; the only caller invokes this inside an instanceof Activity
        // check.
        View view = ((Activity) context).getWindow().getDecorView();
        // With the drawing cache on, getDrawingCache returns the decor view's current bitmap,
        // which is then written to disk on a background thread.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();
        Log.d("takeScreenshot filepath", screenshotPath);
        TaskExecutor.execute(new ScreenshotTask(this, bitmap, screenshotPath));
    }

    // Sets the dialog's private mShowing flag; while it is false, cancel() and dismiss() leave the dialog open.
    static void setDialogShowing(DialogInterface dialog, Boolean showing) {
        try {
            // The field is looked up on the immediate superclass only, e.g. an AlertDialog finds
            // Dialog's mShowing; for a deeper subclass NoSuchFieldException is printed and the
            // flag stays unchanged.
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            try {
                field.set(dialog, showing);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e2) {
                e2.printStackTrace();
            }
        } catch (NoSuchFieldException e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Nulling dialog stops showFeedbackDialog from returning a stale builder, and nulling instance
     * makes getInstance create a new object, which also drops callback and theme.
     */
    final void reset() {
        ReportManager.getInstance().release();
        DisplayStateManager.getInstance().release();
        if (callback != null)
            callback.onHide();
        dialog = null;
        instance = null;
    }

    private void initHandler() {
        handler = new FeedbackHandler(this);
    }

    public ThemedDialogBuilder showFeedbackDialog(Context ctx, String appId) {
        context = ctx;
        initHandler();

        // App setup runs only while no appKey is configured, and the formatted appId is stored in
        // prefs only if none was stored before, so the first stored value is kept.
        if (StringUtils.isEmpty(AppConfig.appKey)) {
            String encodedId = TextFormatter.format(appId);
            AppConfig.init(ctx);
            AppConfig.appId = encodedId;
            if (StringUtils.isEmpty(PrefsStore.getString(ctx, "appId"))) {
                PrefsStore.putString("appId", AppConfig.appId);
            }
        }
        // Runs on every call, even when an existing dialog is returned below.
        SdkInitializer.initialize(ctx);

        // While a dialog exists and has not been dismissed, it is returned as is, without showing
        // it again or firing onShow.
        if (dialog != null)
            return dialog;

        if (callback != null)
            callback.onShow();

        if (Build.VERSION.SDK_INT >= 11) {
            // An unset theme of 0 defaults to 3; only API 11 and above use the themed constructor.
            if (dialogTheme == 0) dialogTheme = 3;
            dialog = new ThemedDialogBuilder(ctx, dialogTheme);
        } else {
            dialog = new ThemedDialogBuilder(ctx);
        }

        if (ctx instanceof Activity) {
            if (!skipScreenshot) {
                screenshotPath = ReportManager.getInstance().createScreenshotPath(ctx);
                saveScreenshot(ctx, screenshotPath);
            } else {
                // When screenshots are skipped, DisplayStateManager is attached and marked visible
                // instead; reset() releases it.
                DisplayStateManager.getInstance().attach(ctx);
                DisplayStateManager.getInstance().setVisible(true);
            }
        }

        dialog.setPositiveButton("提交", new SubmitClickListener(this, ctx));
        dialog.setNegativeButton("取消", new CancelClickListener(this, ctx));
        dialog.setOnCancelListener(new DialogCancelListener(this, ctx));

        alertDialog = dialog.create();
        // Set on the created AlertDialog, so it fires after submit, cancel or back-press alike and
        // triggers reset().
        alertDialog.setOnDismissListener(new DialogDismissListener(this));
        alertDialog.show();

        // Returns the builder, not the shown AlertDialog.
        return dialog;
    }
}
