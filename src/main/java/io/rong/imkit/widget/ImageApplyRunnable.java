/*
 * Runs on the view's thread after ImageLoadTask posts it for an attached view. It sets the loaded
 * bitmap as the image, wrapped in a CircleDrawable for circle views, but only if the view still
 * shows the task's resource.
 */
package io.rong.imkit.widget;

import android.graphics.drawable.BitmapDrawable;

class ImageApplyRunnable implements Runnable {
    final ImageLoadTask task;
    final AsyncImageView view;
    final BitmapDrawable drawable;

    ImageApplyRunnable(ImageLoadTask task, AsyncImageView view, BitmapDrawable drawable) {
        this.task = task;
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // A mismatch means the view was rebound while loading, so the late bitmap is discarded.
        if ((view.getResource() != null) && (view.getResource().equals(task.resource))) {
            if (view.isCircle) {
                view.setImageDrawable(new com.renrelor.drawable.CircleDrawable(view.getResources(), drawable.getBitmap()));
            } else {
                view.setImageDrawable(drawable);
            }

            view.status = 1;
        }
    }
}
