/*
 * Draws a bitmap as a circle by filling a circle with a BitmapShader made from that bitmap, using
 * the paint and tile modes kept in a shared CircleState. The constructors choose a target density:
 * from the Resources, else from the state, else the default. setBitmap then sets the intrinsic
 * width and height to the bitmap's size scaled to that density, or -1 for both when there is no
 * bitmap. Alpha, colour filter, dither and filtering all go to the state's paint, so drawables
 * sharing one state share them until mutate gives this drawable a state of its own.
 */
package com.renrelor.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;

public class CircleDrawable extends Drawable {

    private int width;
    private int height;
    private int targetDensity;
	private boolean mutated;
	private final Rect boundsRect = new Rect();
	private boolean dirty;

	private CircleState state;
	private Bitmap bitmap;
	

	@Deprecated
	public CircleDrawable() {
		// setBitmap is not called here, so the bitmap stays null, draw paints nothing, and width
		// and height keep their default of 0, not -1.
		state = new CircleState((Bitmap) null);
	}

	public CircleDrawable(Resources res, Bitmap bitmap) {
		this(new CircleState(bitmap), res);
		// Stores the density resolved from res in the state, where the package-private constructor
		// reads it when it is given no Resources.
		state.targetDensity = targetDensity;
	}

	CircleDrawable(CircleState bitmapState, Resources res) {
		state = bitmapState;

		// Density order: the display density of res when given, otherwise the density saved in the
		// state, otherwise DENSITY_DEFAULT.
		if (res != null) {
		    targetDensity = res.getDisplayMetrics().densityDpi;
		} else if (bitmapState != null) {
		    targetDensity = bitmapState.targetDensity;
		} else {
			targetDensity = DisplayMetrics.DENSITY_DEFAULT;
		}

		// setBitmap must come after targetDensity is set, because updateSize scales by it.
		final Bitmap bitmap = bitmapState.bitmap;
		setBitmap(bitmap);
	}
	
	private void updateSize() {
	    // getScaledWidth scales by targetDensity over the bitmap's own density. A 100 px bitmap at
	    // density 160 gives 200 at targetDensity 320.
	    width = bitmap.getScaledWidth(targetDensity);
	    height = bitmap.getScaledHeight(targetDensity);
    }
	
    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (this.bitmap != null) {
            updateSize();
        } else {
            height = width = -1;
        }
    }
	
	@Override
	public void draw(Canvas canvas) {
		Bitmap bitmap = this.bitmap;
		if(bitmap != null) {
		    // The radius is half the shorter side. For 200x120 it is 120 / 2 = 60.
		    final int radius = width > height ? height / 2 : width / 2;
        
	        canvas.save();
	        CircleState state = this.state;
	        Shader.TileMode tileX = state.tileModeX;
	        // A null tile mode falls back to CLAMP, which repeats the edge pixels outside the
	        // bitmap.
	        tileX = tileX == null ? Shader.TileMode.CLAMP : tileX;
	        Shader.TileMode tileY = state.tileModeY;
	        tileY = tileY == null ? Shader.TileMode.CLAMP : tileY;
	        BitmapShader bs = new BitmapShader(bitmap, tileX, tileY);
	        state.paint.setShader(bs);
	        state.paint.setAntiAlias(true);
	        
	        copyBounds(boundsRect);
	        state.paint.getShader();
	        if (dirty) {
	            boundsRect.set(getBounds());
	            dirty = false;
	        }
	        // The centre is half the intrinsic size in canvas coordinates. A 200x120 size gives a
	        // centre of (100, 60) and a radius of 60.
	        canvas.drawCircle(width / 2, height / 2, radius, state.paint);
	        canvas.restore();
		}
	}

	@Override
	public int getChangingConfigurations() {
		return super.getChangingConfigurations() | state.changingConfigurations;
	}

	@Override
	public final ConstantState getConstantState() {
		// Saves the current changing configurations into the state before handing the state out.
		state.changingConfigurations = super.getChangingConfigurations();
		return state;
	}

	@Override
	public int getIntrinsicHeight() {
	    return height;
	}

	@Override
	public int getIntrinsicWidth() {
		return width;
	}

	@Override
	public int getOpacity() {

		int opacity = PixelFormat.TRANSLUCENT;
		// Only FILL gravity can report OPAQUE, and only when there is a bitmap with no alpha
		// channel and the paint alpha is 255.
		if (state.gravity == Gravity.FILL) {
			final Bitmap bm = bitmap;
			if (bm == null || bm.hasAlpha() || state.paint.getAlpha() < 255) {
			    opacity = PixelFormat.TRANSLUCENT;
			} else {
			    opacity = PixelFormat.OPAQUE;
			}
		}
		return opacity;
	}

	@Override
	public Drawable mutate() {
		// Copies the state only once, and only when the base mutate returns this drawable, so the
		// paint changes made after that stay local.
		if (!mutated && super.mutate() == this) {
			state = new CircleState(state);
			mutated = true;
		}
		return this;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// The next draw sees the flag and copies the new bounds.
		dirty = true;
	}

	@Override
	public void setAlpha(int alpha) {
		state.paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		state.paint.setColorFilter(cf);
	}

	@Override
	public void setDither(boolean dither) {
		state.paint.setDither(dither);
	}

	@Override
	public void setFilterBitmap(boolean filter) {
		state.paint.setFilterBitmap(filter);
	}
	

}
