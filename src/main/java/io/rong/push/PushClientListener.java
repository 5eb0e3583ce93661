/*
 * Receives each message the push connection delivers and converts its JSON payload into a Bundle
 * through PushHandler.parsePushMessage. It then rebroadcasts that Bundle with action
 * io.rong.push.message to the package named in the payload. A null payload, unparseable JSON or a
 * null package name ends the call after a log, with no broadcast. When PushContext reports the
 * target package as uninstalled, the server is notified first, and the broadcast is still sent
 * afterwards.
 */
package io.rong.push;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import io.rong.common.RLog;
import io.rong.common.Utils;

import org.json.JSONException;

class PushClientListener implements PushClient.ClientListener {
    final PushHandler handler;

    PushClientListener(PushHandler handler) {
        this.handler = handler;
    }

    @Override
    public void messageArrived(PushProtocalStack.PublishMessage message) {
        Intent intent = new Intent();

        // A null message or payload leaves nothing to parse or deliver.
        if ((message == null) || (message.getDataAsString() == null)) {
            RLog.i(handler.service, "Received", "the message received from server is null!!!");

            return;
        }

        RLog.i(handler.service, "Received", message.getDataAsString());
        Bundle data;
        try {
            data = handler.parsePushMessage(message.getDataAsString());
        } catch (JSONException e) {
            System.err.println("Error json string!");
            e.printStackTrace();
            return;
        }

        Log.i("PushService", "the package name is " + data.getString("packageName"));
        intent.setAction("io.rong.push.message");

        String packageNameStr = data.getString("packageName");
        if (packageNameStr == null) {
            RLog.i(this, "messageArrived", "packageName is null!!!!");

            return;
        }

        // Notifying the server is best effort. A null tId, device id or appId skips it, and any
        // exception it throws is printed rather than propagated, so execution continues to the
        // broadcast below.
        if (PushContext.getInstance().isPackageUninstalled(packageNameStr)) {
            String tId = data.getString("tId");
            String deviceId = Utils.getDeviceId(handler.service);
            String appId = data.getString("appId");

            if ((tId != null) && (deviceId != null) && (appId != null) && (packageNameStr != null)) {
                try {
                    Utils.NotifyServerPackageUninstalled(tId, deviceId, appId, packageNameStr);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        }

        // Limiting the intent to one package means only that app's receivers get the payload.
        intent.setPackage(data.getString("packageName"));
        // FLAG_INCLUDE_STOPPED_PACKAGES, available from API 12, lets apps in the stopped state
        // still receive the broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }

        // Every field parsed by parsePushMessage, including pushData and tId, travels as an extra.
        intent.putExtras(data);
        handler.service.sendBroadcast(intent);
    }
}
