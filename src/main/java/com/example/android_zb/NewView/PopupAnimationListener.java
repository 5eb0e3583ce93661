/*
 * Applies a visibility to layout when an animation ends: "gone" hides it, "visible" shows it, and
 * any other string leaves it as it is. Start and repeat events are ignored.
 */
package com.example.android_zb.NewView;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

class PopupAnimationListener implements Animation.AnimationListener {
    final YjmAccountActivity owner;

    PopupAnimationListener(YjmAccountActivity owner, String visibility, LinearLayout layout){
        this.owner=owner;
        this.visibility=visibility;
        this.layout=layout;
    }
    final String visibility;
    final LinearLayout layout;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The comparison is case-sensitive, so "Gone" matches neither branch.
        if ("gone".equals(visibility)) {
            layout.setVisibility(View.GONE);
        } else if ("visible".equals(visibility)) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
