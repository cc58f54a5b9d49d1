/*
 * Keeps the image at its natural size, centred, then scales it about the view's centre; the real
 * PhotoView first fits the image to the view, which this stub never does.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView's zoomable image view: the image is centred in the view and scaled by
 * setScale about the view's centre. Gestures are not handled.
 */
public class PhotoView extends ImageView {

    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setScale(float scale) {
        this.scale = scale;
        updateMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    private void updateMatrix() {
        Matrix matrix = new Matrix();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            float width = getWidth();
            float height = getHeight();
            matrix.postTranslate((width - drawable.getIntrinsicWidth()) / 2f,
                    (height - drawable.getIntrinsicHeight()) / 2f);
            matrix.postScale(scale, scale, width / 2f, height / 2f);
        }
        setImageMatrix(matrix);
    }
}
