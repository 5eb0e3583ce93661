/*
 * Switches the adapter of the activity's kindsList between two asset lists when a compound button
 * toggles, building a fresh KindsAssetAdapter on every change.
 */
package com.example.android_zb;

import android.widget.CompoundButton;

import com.example.android_zb.adapter.KindsAssetAdapter;

class KindsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final MainAssetKindsActivity activity;

    KindsCheckedListener(MainAssetKindsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows kindAssets and unchecked shows heldAssets; each toggle replaces the
        // adapter rather than updating the old one.
        if (isChecked) {
            activity.kindsList.setAdapter(new KindsAssetAdapter(activity, activity.kindAssets));
        } else {
            activity.kindsList.setAdapter(new KindsAssetAdapter(activity, activity.heldAssets));
        }
    }
}
