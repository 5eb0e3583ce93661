/*
 * Marks one choice in a group of check images. The tapped view's tag_second is matched against
 * each image's tag, the matching image is shown and the rest are hidden.
 */
package com.example.android_zb;

import android.view.View;
import android.widget.ImageView;

class TagClickListener implements View.OnClickListener {
    private final MainAssetRechangeMoneyTiXian activity;

    TagClickListener(MainAssetRechangeMoneyTiXian activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkViews != null) {
            for (ImageView checkImage : activity.checkViews) {
                if (v.getTag(R.id.tag_second).toString().equals(checkImage.getTag().toString())) {
                    checkImage.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the space of the hidden images in the
                    // layout.
                    checkImage.setVisibility(View.INVISIBLE);
                }
            }
        }
        // The tapped view's tag_first is copied onto tixianBt's tag.
        activity.tixianBt.setTag(v.getTag(R.id.tag_first).toString());
    }
}
