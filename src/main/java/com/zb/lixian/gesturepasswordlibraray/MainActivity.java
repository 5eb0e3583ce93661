package com.zb.lixian.gesturepasswordlibraray;

import android.os.Bundle;
import android.support.v7.app.r;

public class MainActivity extends r {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before setContentView inflates the activity_main layout.
        super.onCreate(savedInstanceState);
        setContentView(LayoutResIds.activity_main);
    }
}
