/*
 * Applies an already loaded bitmap to an AsyncImageView after the fact. ImageLoadTask parks it in
 * the view's mAttachedRunnable instead of posting it when the view is detached, its status is not
 * 0, or it is bound to another resource.
 */
package io.rong.imkit.widget;

import android.graphics.drawable.BitmapDrawable;

class AttachedImageApplyRunnable implements Runnable {
    final ImageLoadTask task;
    final AsyncImageView view;

    final BitmapDrawable drawable;

    AttachedImageApplyRunnable(ImageLoadTask task, AsyncImageView view, BitmapDrawable drawable) {
        this.task = task;
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // If the view was rebound to a different resource in the meantime, the stale bitmap is
        // dropped.
        if ((view.getResource() != null) && (view.getResource().equals(task.resource))) {

            if (view.isCircle) {
                view.setImageDrawable(new com.renrelor.drawable.CircleDrawable(view.getResources(), drawable.getBitmap()));
            } else {
                view.setImageDrawable(drawable);
            }

            // Status 1 makes later ImageLoadTask results for this view get parked rather than
            // posted, since posting requires status 0.
            view.status = 1;
        }
    }
}
