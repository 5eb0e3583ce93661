/* Stand-in for RongCloud IMKit's "picture loading" step kept until the view attaches
 * (io.rong.imkit.widget.AttachedLoadingImageRunnable), which can't be had here: as
 * LoadingImageRunnable. */
package io.rong.imkit.widget;

class AttachedLoadingImageRunnable extends LoadingImageRunnable {
    AttachedLoadingImageRunnable(ImageLoadTask task, AsyncImageView view) {
        super(task, view);
    }
}
