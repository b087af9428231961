/*
 * An ImageView whose drawing matrix belongs to a PhotoViewAttacher. The view pins its own scale
 * type to MATRIX and forwards scale-type, click and scale calls to the attacher. Each new image,
 * and each frame change that alters the size, makes the attacher place the picture again. A scale
 * type set while the superclass constructor runs, before the attacher exists, is parked in
 * pendingScaleType and handed over once the attacher is built.
 */
package com.melvalia.xmeet.imageviewer.core.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view the user can zoom (pinch, double tap) and pan. The picture is placed by the scale
 * type it is given, and the zoom and pan go on top of that, through its PhotoViewAttacher.
 */
public class LikuPhotoView extends ImageView {
    private PhotoViewAttacher attacher;
    private ScaleType pendingScaleType;

    public LikuPhotoView(Context context) {
        this(context, null);
    }

    public LikuPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikuPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attacher = new PhotoViewAttacher(this);
        // Calling super bypasses the override, so the view itself always draws through the image
        // matrix while the attacher keeps the placement mode the caller chose.
        super.setScaleType(ScaleType.MATRIX);
        // The field has no initializer, so a value stored during the superclass constructor is not
        // reset by Java field initialization and is still here to hand over.
        if (pendingScaleType != null) {
            attacher.setScaleType(pendingScaleType);
            pendingScaleType = null;
        }
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    @Override
    public ScaleType getScaleType() {
        // This reports the attacher's placement mode rather than MATRIX, so callers read back the
        // type they set.
        return attacher == null ? super.getScaleType() : attacher.getScaleType();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (attacher == null) {
            pendingScaleType = scaleType;
        } else {
            attacher.setScaleType(scaleType);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        if (attacher == null) {
            super.setOnClickListener(listener);
            return;
        }
        // The attacher holds the view's touch listener and reports a confirmed single tap, so the
        // click listener has to live there.
        attacher.setOnClickListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    /**
     * A changed frame can mean a new size, so the base placement is rebuilt; update also drops any
     * zoom and pan.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed && attacher != null) {
            attacher.update();
        }
        return changed;
    }

    /**
     * Unlike the setters above, these do not check for null; after construction the attacher
     * always exists.
     */
    public float getScale() {
        return attacher.getScale();
    }

    public void setScale(float scale) {
        attacher.setScale(scale, false);
    }
}
