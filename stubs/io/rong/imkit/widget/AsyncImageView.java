/* Stand-in for RongCloud IMKit's image view that loads its picture in the background
 * (io.rong.imkit.widget.AsyncImageView), which can't be had here: the resource it shows, whether
 * it is drawn as a circle, its status (0 = picture not applied, 1 = applied), whether it is
 * attached, and the work kept for when it attaches (run then). */
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renrelor.resource.Resource;

public class AsyncImageView extends ImageView {
    boolean isCircle;
    int status;
    boolean isAttached;
    Runnable mAttachedRunnable;
    Resource resource;

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Resource getResource() {
        return resource;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
        Runnable pending = mAttachedRunnable;
        mAttachedRunnable = null;
        if (pending != null) {
            pending.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        isAttached = false;
        super.onDetachedFromWindow();
    }
}
