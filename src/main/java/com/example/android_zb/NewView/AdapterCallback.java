/*
 * Callback that hands a ready BaseAdapter to its implementer.
 */
package com.example.android_zb.NewView;

import android.widget.BaseAdapter;

public interface AdapterCallback {
    void onAdapterReady(BaseAdapter adapter);
}
