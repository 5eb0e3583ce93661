/*
 * Drives the push service's server connection. connectToServer resolves a host:port address,
 * builds a PushClient and connects it; handleHeartbeat pings a live connection or falls back to
 * connecting; disconnect tears the connection down. The client and connected fields are shared by
 * these methods, and the listeners and ConnectCallback created here receive this handler so they
 * can reach them. A wakeful Intent passed to any of these methods is released with
 * PushReceiver.completeWakefulIntent before it returns. parsePushMessage turns a pushed JSON
 * string into the Bundle that PushClientListener broadcasts.
 */
package io.rong.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.RLog;
import io.rong.common.Utils;
import io.rong.imlib.model.AppVersion;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class PushHandler {
    /**
     * A new instance is created on every connection attempt and nulled after a failure, so every
     * use checks it for null first.
     */
    PushClient client;
    final PushService service;

    /**
     * When true, connectToServer skips building a client; it is cleared on disconnect and on any
     * connect or ping failure.
     */
    boolean connected;

    PushHandler(PushService service) {
        this.service = service;

        connected = false;
    }

    /**
     * Copies a fixed set of top-level fields into a Bundle using optString, so a missing key
     * becomes an empty string. timestamp is stored as receivedTime and appData as pushData. tId is
     * read from the nested rc object, whose absence throws JSONException to the caller.
     */
    Bundle parsePushMessage(String jstr) throws JSONException {
        // An empty or null string is only logged here; parsing still proceeds below.
        if (TextUtils.isEmpty(jstr)) {
            Log.e("PushService", "parsePushMsgFromJson jstr is null");
        }
        Bundle result = new Bundle();
        JSONObject jobj = new JSONObject(jstr);

        Log.i("PushService", "parsePushMsgFromJson.the packageName is:" + jobj.optString("packageName"));

        result.putString("receivedTime", jobj.optString("timestamp"));
        result.putString("objectName", jobj.optString("objectName"));
        result.putString("packageName", jobj.optString("packageName"));
        result.putString("appId", jobj.optString("appId"));
        result.putString("pushData", jobj.optString("appData"));

        result.putString("fromUserId", jobj.optString("fromUserId"));
        result.putString("fromUserName", jobj.optString("fromUserName"));
        result.putString("title", jobj.optString("title"));
        result.putString("content", jobj.optString("content"));
        result.putString("channelType", jobj.optString("channelType"));
        result.putString("channelId", jobj.optString("channelId"));
        result.putString("channelName", jobj.optString("channelName"));

        JSONObject jobjRc = jobj.getJSONObject("rc");

        result.putString("tId", jobjRc.optString("tId"));
        Log.i("PushService", "parsePushMsgFromJson.the tId is:" + jobjRc.optString("tId"));

        return result;
    }

    // The saved navigation address is valid for two hours
    private boolean isNavigationExpired(){
        Long currentTime = System.currentTimeMillis();
        Long savedTime  = PushContext.getInstance().getNavigationTime();

        Log.i("PushHandler", "the saved time = " + savedTime + "current time = " + currentTime );

        // Both conditions expire the saved address. Example: saved at 1,000,000 and now 8,200,000
        // gives a difference of exactly 7,200,000, so it is expired; a clock that moved back to
        // 900,000 also expires it.
        if(currentTime -savedTime >= 7200000L|| currentTime < savedTime){
            Log.i("PushHandler","return true");
            return true;
        }else{
            return false;
        }
    }

    public void connectToServer(Intent intent) {
        RLog.i(this, "PushHandler", "ConnectToServer,isClientConnected = " + connected);

        // Locking on the class means two callers cannot build clients at the same time; connected
        // is checked inside the lock.
        synchronized (PushHandler.class) {
            if (connected) {
                // Already connected: only the next heartbeat is scheduled, and no new client is
                // built.
                PushContext.getInstance().startNextHeartbeat(180000L);
                if (intent != null) {
                    PushReceiver.completeWakefulIntent(intent);
                }
                return;
            }

            try {
                StringBuilder sb = new StringBuilder();
                String deviceId = Utils.getDeviceId(service);

                String naviIP ;
                RLog.i(this, "PushHandler", "the saved IP = " + PushContext.getInstance().getNavigationIP());

                // A missing or stale saved address triggers a fresh navigation lookup; its server
                // field is saved together with the lookup time for later calls.
                if(PushContext.getInstance().getNavigationIP() == null || isNavigationExpired()){
                    String httpString = Utils.getNavigationAddress(deviceId);
                    RLog.i(this,"PushHandler","ConnectToServer,the httpString is = " + httpString);
                    Long currentTime = System.currentTimeMillis();
                    JSONObject jsonObj = new JSONObject(httpString);
                    // If the response has no server field, optString yields an empty string, which
                    // the empty check below catches.
                    naviIP = jsonObj.optString("server");
                    RLog.i(this,"PushHandler","ConnectToServer,use the new IP, IP = " + naviIP + "time is:" + currentTime);
                    PushContext.getInstance().saveNavigationInfo(naviIP, currentTime);

                }
                else{
                    naviIP = PushContext.getInstance().getNavigationIP();
                    RLog.i(this, "PushHandler", "ConnectToServer,use the saved IP, IP = " + naviIP);
                }

                sb.append(naviIP);

                // An empty address cannot be split into host and port. The intent is released and
                // the method returns without scheduling another heartbeat.
                if (TextUtils.isEmpty(sb)) {
                    RLog.e(this, "PushConnect", "Address error");
                    if (intent != null) {
                        PushReceiver.completeWakefulIntent(intent);
                    }
                    return;
                }

                // Address has the form host:port
                String[] arr = sb.toString().split(":");

                // The new client replaces any previous one; its listeners and ConnectCallback all
                // receive this handler.
                client = new PushClient(deviceId, "1", "", service.getPhoneInformation(),
                        new PushClientListener(this), new ConnectionStatusListener(this));
                // Example: abc:5000 splits into host abc and port 5000. A value with no colon or a
                // non-numeric port throws, and the catch below handles it.
                client.connect(arr[0], Integer.parseInt(arr[1]), new ConnectCallback(this));
            } catch (Exception exc) {
                // Any failure, including the lookup, the JSON parse or the connect call, clears
                // client and connected and schedules the next heartbeat. handleHeartbeat with a
                // null client falls through to connectToServer.
                exc.printStackTrace();
                client = null;
                connected = false;
                PushContext.getInstance().startNextHeartbeat(180000L);
            }
        }

        if (intent != null) {
            PushReceiver.completeWakefulIntent(intent);
        }
    }

    public void disconnect(Intent intent) {
        RLog.i(this, "PushClient", "disConnect");
        // With connected false, a later handleHeartbeat or connectToServer builds a new client
        // instead of pinging this one.
        connected = false;
        if (client != null) {
            client.disconnect();
        }
        if (intent != null) {
            PushReceiver.completeWakefulIntent(intent);
        }
    }


    public void handleHeartbeat(Intent intent) {

        if (PushContext.getInstance().validateNeedSyncVersion()) {
            PushContext.getInstance().syncVersion();
        }

        // When PushContext says this is not the newest version, the heartbeat is cancelled and a
        // connect command carrying the newest version's appId is sent. This service then
        // disconnects and stops itself.
        if (!PushContext.getInstance().isNewestVersion()) {

            PushContext.getInstance().cancelHeartbeat();

            AppVersion newestVersion = PushContext.getInstance().getNewestVersion();
            PushContext.getInstance().sendConnectCommand(service, newestVersion.getAppId());

            // null is passed so that disconnect does not release the intent, which is released
            // exactly once just below.
            disconnect(null);
            service.stopSelf();
            if (intent != null) {
                PushReceiver.completeWakefulIntent(intent);
            }

            return;
        }

        if (client != null && connected) {
            try {
                client.ping();
                // PushService.runnable runs on the service handler 30,000 ms after the ping is
                // sent.
                service.mServiceHandler.postDelayed(PushService.runnable, 30000L);
                RLog.i(this, "ping", "Reconnect in 30 sec later if no PINGRESP received.");
            } catch (IOException ioe) {
                // A failed ping drops the client and reconnects at once. null is passed so that
                // connectToServer does not release the intent, which this method releases below.
                RLog.e(this, "Heartbeat", ioe.getMessage(), ioe);

                if (client != null) {
                    client.disconnect();
                }

                client = null;
                connected = false;
                connectToServer(null);
                ioe.printStackTrace();
            }
            // The next heartbeat is scheduled both after a successful ping and after a failed one.
            PushContext.getInstance().startNextHeartbeat(180000L);
            if (intent != null) {
                PushReceiver.completeWakefulIntent(intent);
            }
            return;
        }
        // There is no live connection; connectToServer connects and releases the intent itself.
        connectToServer(intent);
    }
}
