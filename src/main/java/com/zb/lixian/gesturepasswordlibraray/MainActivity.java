/*
 * Minimal activity that only inflates the main layout in onCreate and holds no state.
 */
package com.zb.lixian.gesturepasswordlibraray;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResIds.activity_main);
    }
}
