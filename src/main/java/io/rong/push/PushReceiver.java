/*
 * Routes broadcasts for the push process. Connect, heartbeat and stop-heartbeat actions start
 * PushService, and version checks start CommandService, each through startWakefulService so the
 * device stays awake until the service releases the intent. Connectivity changes are compared with
 * the last network type, kept in a static field, and only a change leads to a disconnect, a
 * version sync or a reconnect. User-present and power events reconnect when PushContext reports
 * push as not running. Removal of a package that isRongApplication accepts starts a version check.
 */
package io.rong.push;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.WakefulBroadcastReceiver;

import io.rong.common.RLog;
import io.rong.imlib.model.AppVersion;

public class PushReceiver extends WakefulBroadcastReceiver {

    private static final String TAG = "PushReceiver";
    private static final int STATUS_ERROR = 0;
    private static final int STATUS_MOBILE = 1;
    private static final int STATUS_WIFI = 2;
    /**
     * Shared by all receiver instances in the process and reset to STATUS_WIFI when the process
     * restarts. Example: if the process starts while on mobile data, the first connectivity
     * broadcast sees 1 differ from 2 and sends a connect command.
     */
    private static int mStastus = STATUS_WIFI;

    public PushReceiver() {
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                RLog.i(this, "Action", action);
                // Every branch below relies on PushContext, so an uninitialized one makes any
                // broadcast with an action throw here.
                if (PushContext.getInstance() == null) {
                    throw new ExceptionInInitializerError("Push process hasn't been initialized!!");
                }

                if ("io.rong.push.Connect".equals(action)) {
                    // Connect proceeds only when this app holds the newest version and PushContext
                    // reports a usable network.
                    if (PushContext.getInstance() != null && (PushContext.getInstance().isNewestVersion())) {

                        if (PushContext.getInstance().validateNetworkEnable()) {
                            AppVersion runningVersion = PushContext.getInstance().getRunningPushServiceVersion();
                            // Starts the service only if none is known to be running or the
                            // running one has a lower push version code. Example: current 5
                            // against running 4 starts it; 5 against 5 does nothing.
                            if (runningVersion == null || PushContext.getInstance().getCurrentVersion().getPushVersionCode() > runningVersion.getPushVersionCode()) {
                                Intent runIntent = new Intent(context, PushService.class);
                                runIntent.setAction(action);
                                startWakefulService(context, runIntent);
                                RLog.i(this, "ACTION_CONNECT", "run connect");
                            }
                        }
                    }

                } else if ("io.rong.push.StopHeartBeat".equals(action)) {
                    Intent runIntent = new Intent(context, PushService.class);
                    RLog.i(this, "ACTION_STOP_HEART", "Receive heartbeat action.");
                    runIntent.setAction(action);
                    // startWakefulService keeps a wake lock until the service calls
                    // completeWakefulIntent, as PushHandler does on each entry point.
                    startWakefulService(context, runIntent);

                } else if ("io.rong.push.HeartBeat".equals(action)) {
                    Intent runIntent = new Intent(context, PushService.class);
                    RLog.i(this, "ACTION_HEARTBEAT", "Receive heartbeat action.");
                    runIntent.setAction(action);
                    startWakefulService(context, runIntent);

                } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    //If the network changed(WIFI to mobile or mobile to WIFI), then re-connect.
                    RLog.d(this, "CONNECTIVITY_ACTION", "Receive the network change message start ");

                    if (PushContext.getInstance() == null) {
                        RLog.d(this, "CONNECTIVITY_ACTION", "PushContext does not initialize!");
                    } else {
                        RLog.d(this, "CONNECTIVITY_ACTION", "Receive the network change message end");
                        ConnectivityManager cm = (ConnectivityManager)
                                context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo.State wifi = null;
                        // getNetworkInfo returns null on devices that lack that network type, so
                        // each type is read with a null check.
                        if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null) {
                            wifi = null;
                        } else {
                            wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                        }

                        NetworkInfo.State mobile;
                        if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null) {
                            mobile = null;
                        } else {
                            mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
                        }

                        // Wi-Fi takes priority when both are connected; any state other than
                        // CONNECTED, such as connecting or disconnected, leaves status at
                        // STATUS_ERROR.
                        int status = STATUS_ERROR;
                        if (wifi != null && wifi == NetworkInfo.State.CONNECTED) {
                            status = STATUS_WIFI;
                            RLog.i(this, "STATUS_WIFI", "mStatus is " + mStastus + ",the network has changed to be WIFI");
                        } else if (mobile != null && mobile == NetworkInfo.State.CONNECTED) {
                            status = STATUS_MOBILE;
                            RLog.i(this, "STATUS_MOBILE", "mStatus is " + mStastus + ",the network has changed to be MOBILE");
                        } else {
                            RLog.i(this, "STATUS_ERROR", "mStatus is " + mStastus + ",the network has changed to be ERROR");
                        }

                        // Only a change of network type triggers work. Example: WIFI (2) to mobile
                        // (1) sends a connect command, while mobile (1) to nothing (0) cancels the
                        // heartbeat and sends io.rong.push.Disconnect to PushService.
                        if (status != mStastus) {

                            if (status == STATUS_ERROR) {
                                RLog.i(this, "STATUS_ERROR", "No network! Stop the heart beat!!");
                                PushContext.getInstance().cancelHeartbeat();
                                Intent runIntent = new Intent(context, PushService.class);
                                runIntent.setAction("io.rong.push.Disconnect");
                                startWakefulService(context, runIntent);


                            } else if (PushContext.getInstance().validateNeedSyncVersion()) {
                                // When a version sync is due, it replaces the reconnect on this
                                // change.
                                PushContext.getInstance().sendSyncVersionCommand(context);
                            } else{
                                // null is passed for the app id, unlike handleHeartbeat, which
                                // passes the newest version's appId.
                                PushContext.getInstance().sendConnectCommand(context, null);
                            }
                            RLog.i(this, "The network type has been changed.", "Notify the service to re-connect");

                        } else {
                            RLog.i(this, "CONNECTIVITY_ACTION", "The network is same as before, do nothing!!");
                        }

                        // Recorded even when nothing changed, so the next broadcast compares
                        // against the current type.
                        mStastus = status;
                    }

                } else if ("io.rong.push.check_version".equals(action)) {
                    // Version checks go to CommandService, not PushService.
                    Intent runIntent = new Intent(context, CommandService.class);
                    runIntent.setAction("io.rong.push.check_version");
                    startWakefulService(context, runIntent);

                } else if (Intent.ACTION_USER_PRESENT.equals(action) || Intent.ACTION_POWER_CONNECTED.equals(action) || Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                    //If the push service does not work, we need to reconnect immediately for user.
                    RLog.i(this, "receive action USER_PRESENT", "USER_PRESENT");
                    // These events only reconnect a stopped push service; a running one is left as
                    // it is.
                    if (!PushContext.getInstance().isPushRunning()) {
                        RLog.i(this, "USER_PRESENT.No push running.reconnect.", "reconnect");
                        PushContext.getInstance().sendConnectCommand(context, null);
                    }

                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                    // Strip the "package:" prefix of the data string
                    String packageName = intent.getDataString().substring(8);
                    // The data string carries an 8-character package: prefix; for example,
                    // package:a.b.c gives a.b.c.
                    RLog.i(this, "ACTION", "PACKAGE_REMOVED:" + packageName);

                    // Only a package for which isRongApplication is true triggers the immediate
                    // version check through CommandService.
                    if (PushContext.getInstance().isRongApplication(packageName)) {
                        //Check your new version immediately if package removed.
                        RLog.i(this, "ACTION_PACKAGE_REMOVED", "the package removed is rong app, syncVersion");
                        Intent runIntent = new Intent(context, CommandService.class);
                        runIntent.setAction("io.rong.push.check_version");
                        startWakefulService(context, runIntent);
                    }
                }
            }
        }
    }
}
