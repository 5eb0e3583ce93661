/*
 * Sets up process-wide services when the app starts. It initializes AVOSCloud with an id and key
 * read through MessagePush.getLead. It initializes RongIM only in the process named after the
 * package, and initializes the crash reporter. Last, it registers a receiver for screen-off
 * broadcasts, which onTerminate unregisters.
 */
package com.example.android_zb.MyApplication;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.avos.avoscloud.AVOSCloud;
import com.obnotix.store.CrashReporter;
import com.example.android_zb.bean.MessagePush;

import io.rong.imkit.RongIM;

public class MyApplication extends Application {

    private final static String TAG = MyApplication.class.getSimpleName();
    ScreenOffReceiver receiver;
    IntentFilter filter;
   
    /**
     * Finds this process's name by matching the current pid against the ActivityManager list of
     * running app processes. Returns null when no entry has that pid.
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

	@Override
	public void onCreate() {
		super.onCreate();
		
		AVOSCloud.initialize(this, 
				 MessagePush.getLead(getApplicationContext(), "leancloudid"),
				 MessagePush.getLead(getApplicationContext(), "key"));
       
       // Application.onCreate runs once in every process of the app, so this name check limits the
       // RongIM setup to the main process.
       if ("com.example.android_zb".equals(getCurProcessName(getApplicationContext()))){
    	   
    	   //融云
           RongIM.init(this);
       }
        
        CrashReporter.init(this, "");
        
        
		// 注册一个锁屏的广播接受者
		receiver = new ScreenOffReceiver(this);
		// The filter carries only ACTION_SCREEN_OFF, so this receiver gets screen-off events and
		// no others.
		filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(receiver, filter);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Uses the same receiver instance that onCreate registered.
		unregisterReceiver(receiver);
	}
	
}
