/* Stand-in for RongCloud's push process state (io.rong.push.PushContext), which can't be had
 * here: null until init. Only this app uses the push service here, so its version is the newest
 * and there is nothing to sync between apps. Commands go as broadcasts to this app's PushReceiver;
 * the heartbeat is an alarm broadcasting "io.rong.push.HeartBeat"; the navigation address is kept
 * in preferences. */
package io.rong.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import io.rong.imlib.model.AppVersion;

public class PushContext {
    static final int PUSH_VERSION_CODE = 1;
    private static PushContext instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final AppVersion currentVersion;
    boolean pushRunning;

    private PushContext(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("io.rong.push", Context.MODE_PRIVATE);
        this.currentVersion = new AppVersion(this.context.getPackageName(), PUSH_VERSION_CODE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PushContext(context);
        }
    }

    public static PushContext getInstance() {
        return instance;
    }

    public AppVersion getCurrentVersion() {
        return currentVersion;
    }

    public AppVersion getNewestVersion() {
        return currentVersion;
    }

    public boolean isNewestVersion() {
        // This is always true in this stub, because getNewestVersion returns the very same
        // currentVersion object and the comparison is by reference.
        return getNewestVersion() == currentVersion;
    }

    public AppVersion getRunningPushServiceVersion() {
        return pushRunning ? currentVersion : null;
    }

    public boolean isPushRunning() {
        return pushRunning;
    }

    public boolean validateNeedSyncVersion() {
        return false;
    }

    public void syncVersion() {
    }

    public boolean isRongApplication(String packageName) {
        return currentVersion.getAppId().equals(packageName);
    }

    public boolean isPackageUninstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    public boolean validateNetworkEnable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void sendConnectCommand(Context context, String appId) {
        context.sendBroadcast(new Intent("io.rong.push.Connect").setPackage(appId == null ? context.getPackageName() : appId));
    }

    public void sendSyncVersionCommand(Context context) {
        context.sendBroadcast(new Intent("io.rong.push.check_version").setPackage(context.getPackageName()));
    }

    private PendingIntent heartbeat() {
        Intent intent = new Intent("io.rong.push.HeartBeat").setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void startNextHeartbeat(long delayMillis) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMillis, heartbeat());
    }

    public void cancelHeartbeat() {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(heartbeat());
    }

    public String getNavigationIP() {
        return prefs.getString("navigationIP", null);
    }

    public Long getNavigationTime() {
        return prefs.getLong("navigationTime", 0L);
    }

    public void saveNavigationInfo(String ip, Long time) {
        prefs.edit().putString("navigationIP", ip).putLong("navigationTime", time).commit();
    }
}
