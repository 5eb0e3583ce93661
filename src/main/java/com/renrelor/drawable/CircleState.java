/*
 * Holds the drawing state of a CircleDrawable so new drawables can be made from it; both
 * newDrawable variants hand this same state object to the CircleDrawable constructor, one with
 * resources and one without.
 */
package com.renrelor.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;

/**
 * The state a CircleDrawable shares with the drawables made from it: bitmap, paint, tiling,
 * gravity and density.
 */
class CircleState extends Drawable.ConstantState {
    Bitmap bitmap;
    /**
     * Bitmap filtering and dithering are on from the start.
     */
    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    Shader.TileMode tileModeX;
    Shader.TileMode tileModeY;
    int gravity = Gravity.FILL;
    int targetDensity = DisplayMetrics.DENSITY_DEFAULT;
    int changingConfigurations;

    CircleState(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Copies a state: the bitmap is shared by reference while the paint is a new Paint copy, so
     * changing one drawable's paint leaves the other alone.
     */
    CircleState(CircleState state) {
        bitmap = state.bitmap;
        paint = new Paint(state.paint);
        tileModeX = state.tileModeX;
        tileModeY = state.tileModeY;
        gravity = state.gravity;
        targetDensity = state.targetDensity;
        changingConfigurations = state.changingConfigurations;
    }

    @Override
    public Drawable newDrawable() {
        return new CircleDrawable(this, null);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new CircleDrawable(this, res);
    }

    @Override
    public int getChangingConfigurations() {
        return changingConfigurations;
    }
}
