package com.example.android_zb.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The bookkeeping list. Its rows carry their own delete and edit buttons.
 */
public class LeftDeleteListView extends ListView {

    public LeftDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
