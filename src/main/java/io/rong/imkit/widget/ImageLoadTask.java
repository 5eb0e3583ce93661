/*
 * Loads the drawable for one Resource off the UI thread and hands the outcome to an AsyncImageView
 * through runnables. Each runnable is either posted at once when the view is attached, or stored
 * in the view's mAttachedRunnable otherwise. On a miss it shows a loading state and, for http and
 * https URIs only, starts loader.fetchSimple; the task itself never applies the fetched image. The
 * view is held weakly, so a queued task does not keep a discarded view alive.
 */
package io.rong.imkit.widget;

import android.graphics.drawable.BitmapDrawable;

import com.renrelor.resource.Resource;
import com.renrelor.resource.ResourceManager;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;

final class ImageLoadTask implements Runnable {
    private final WeakReference<AsyncImageView> viewRef;
    final Resource resource;
    private final ResourceManager loader;

    public ImageLoadTask(AsyncImageView imageView,
                         ResourceManager loader, Resource resource) {
        this.viewRef = new WeakReference(imageView);
        this.loader = loader;
        this.resource = resource;
    }

    @Override
    public void run() {
        final AsyncImageView imageView = viewRef.get();
        // The view has been garbage collected, so there is nothing left to update.
        if (imageView == null) {
            return;
        }

        BitmapDrawable drawable;
        // Serializes getDrawable calls among tasks that share this same Resource instance.
        synchronized (this.resource) {
            drawable = loader.getDrawable(this.resource);
        }

        // A drawable without a bitmap is treated as a miss, just like null.
        if (drawable == null || drawable.getBitmap() == null) {
            if (imageView.isAttached) {
                imageView.post(new LoadingImageRunnable(this, imageView));
            } else {
                // A detached view keeps only the latest parked runnable; this replaces any earlier
                // one.
                imageView.mAttachedRunnable = new AttachedLoadingImageRunnable(this, imageView);
            }

            // Only remote resources are fetched
            if (!(("http".equals(resource.getUri().getScheme())) || ("https".equals(resource.getUri().getScheme())))) {
                return;
            }

            try {
                this.loader.fetchSimple(this.resource);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            return;
        }

        // Posting needs all three conditions: status 0, the view still bound to this resource, and
        // the view attached. Otherwise the result is parked in mAttachedRunnable.
        if ((imageView.status == 0) && (this.resource.equals(imageView.getResource())) && (imageView.isAttached)) {
            imageView.post(new ImageApplyRunnable(this, imageView, drawable));
        } else {
            imageView.mAttachedRunnable = new AttachedImageApplyRunnable(this, imageView, drawable);
            return;
        }
    }
}
