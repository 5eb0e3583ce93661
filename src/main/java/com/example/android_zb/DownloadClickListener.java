/*
 * Handles the confirm button of the update dialog by parsing the update reply held in json. When
 * the reply's code is "0", it passes data.downloadURL and the owning callback's activity to
 * DownloadUtils.startDownload. Any other code does nothing, and a missing key or malformed body is
 * only printed.
 */
package com.example.android_zb;

import android.content.DialogInterface;

import com.download.util.DownloadUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载确定按钮
 */

class DownloadClickListener implements DialogInterface.OnClickListener {

    final AboutUpdateCallback owner;
    final String json;

    DownloadClickListener(AboutUpdateCallback owner, String json) {
        super();
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            JSONObject obj = new JSONObject(json);
            String code = obj.getString("code");
            if ("0".equals(code)) {
                JSONObject data = obj.getJSONObject("data");
                String downloadURL = data.getString("downloadURL");
                DownloadUtils.startDownload(owner.activity, downloadURL);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
