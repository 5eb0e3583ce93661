/*
 * Reacts to the result of an update check on the about screen. When the app is current it shows a
 * fixed toast. When a newer version exists it shows a dialog with the release note read from the
 * server's JSON, and its button gets a DownloadClickListener built from this callback and the raw
 * response.
 */
package com.example.android_zb;

import android.widget.Toast;

import com.update.check.UpdateCheckCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AboutUpdateCallback extends UpdateCheckCallback
{
    final AboutActivity activity;

    AboutUpdateCallback(AboutActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onLatestVersion()
    {
        Toast.makeText(activity, "\u5DF2\u7ECF\u662F\u6700\u65B0\u7684\u7248\u672C", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNewVersion(String s)
    {
        try
        {
            Object obj = new JSONObject(s);
            Object obj1 = new JSONObject(((JSONObject) (obj)).opt("data").toString());
            // The release note comes from the nested "data" object and becomes the dialog message,
            // but the whole response string s, not the note, is what the button listener receives.
            obj1 = ((JSONObject) (obj1)).opt("releaseNote").toString();
            obj = new android.app.AlertDialog.Builder(activity);
            ((android.app.AlertDialog.Builder) (obj)).setTitle("\u66F4\u65B0,\u8BF7\u5728wifi\u72B6\u6001\u4E0B\u4E0B\u8F7D").setMessage(((CharSequence) (obj1))).setNegativeButton("\u786E\u5B9A", new DownloadClickListener(this, s)).show();
            return;
        }
        catch (JSONException jsonexception)
        {
            // A response that does not parse as JSON only logs the stack trace, so the user sees
            // neither a dialog nor a toast.
            jsonexception.printStackTrace();
        }
    }
}
