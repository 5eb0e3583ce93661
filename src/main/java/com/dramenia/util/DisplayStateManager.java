package com.dramenia.util;

import android.content.Context;

/**
 * The screen the feedback is about, when no screenshot is taken, and whether it is shown.
 */
public class DisplayStateManager {
    private static DisplayStateManager instance;
    private Context context;
    private boolean visible;

    public static DisplayStateManager getInstance() {
        if (instance == null) {
            instance = new DisplayStateManager();
        }
        return instance;
    }

    public void release() {
        context = null;
        visible = false;
        instance = null;
    }

    public void attach(Context context) {
        this.context = context;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
