/* Stand-in for RongCloud IMKit's "picture loading" step (io.rong.imkit.widget.LoadingImageRunnable),
 * which can't be had here: a view still showing the task's resource is cleared and marked as
 * not applied (status 0) until the picture comes. */
package io.rong.imkit.widget;

class LoadingImageRunnable implements Runnable {
    final ImageLoadTask task;
    final AsyncImageView view;

    LoadingImageRunnable(ImageLoadTask task, AsyncImageView view) {
        this.task = task;
        this.view = view;
    }

    @Override
    public void run() {
        if (task.resource.equals(view.getResource())) {
            view.setImageDrawable(null);
            view.status = 0;
        }
    }
}
