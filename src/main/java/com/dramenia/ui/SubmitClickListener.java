/*
 * Posts the feedback form as a multipart request built from the dialog's fields, then reports the
 * outcome to the dialog's handler. On a click it reads the trimmed contact and content text,
 * chooses the picture, hides the keyboard, and sends the request asynchronously. The request uses
 * cookies kept by PersistentCookieStore and a ten-second timeout, so it goes out with the session
 * of the app's other requests.
 */
package com.dramenia.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.utils.PersistentCookieStore;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONObject;

import java.io.File;

/**
 * Sends the contact, the content and the picture (the attached one, else the screenshot) to the
 * backend; the handler then hears 20001 (sent) or 20002 (failed).
 */
class SubmitClickListener implements DialogInterface.OnClickListener {
    final FeedbackDialog feedbackDialog;
    final Context context;

    SubmitClickListener(FeedbackDialog dialog, Context ctx) {
        feedbackDialog = dialog;
        context = ctx;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("contact", feedbackDialog.dialog.getContactEditText().getText().toString().trim());
        params.addBodyParameter("content", feedbackDialog.dialog.getContentEditText().getText().toString().trim());
        // An attached file takes priority over the screenshot. When no file is attached,
        // screenshotPath must be non-null, because new File(null) throws NullPointerException.
        File picture = feedbackDialog.dialog.imageFile != null ? feedbackDialog.dialog.imageFile : new File(feedbackDialog.screenshotPath);
        // isFile is false for a missing path or a folder; the request then carries only the two
        // text fields.
        if (picture.isFile()) {
            params.addBodyParameter("screenshot", picture);
        }
        feedbackDialog.dialog.hideKeyboard();
        // Copied to a final local so the anonymous callback can still reach it after onClick has
        // returned.
        final Handler handler = feedbackDialog.handler;
        HttpUtils http = new HttpUtils(10 * 1000);
        http.configCookieStore(new PersistentCookieStore(context));
        http.send(HttpRequest.HttpMethod.POST, StaticAllURL.GetURL(context, "Feedback"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                boolean sent = false;
                try {
                    // A body that isn't JSON, or that lacks a true success flag, counts as a
                    // failed submission.
                    sent = new JSONObject(responseInfo.result).optBoolean("success");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(sent ? 20001 : 20002);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Network and HTTP errors produce the same 20002 as a submission the server
                // refused.
                handler.sendEmptyMessage(20002);
            }
        });
    }
}
