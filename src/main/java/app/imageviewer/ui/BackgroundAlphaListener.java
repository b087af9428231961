/*
 * Bridges drag events from a draggable image to the viewer screen. Each drag offset repaints the
 * pager background as black with the given alpha, so the backdrop fades as the image moves, and a
 * release is forwarded to the viewer's listener when one is set.
 */
package app.imageviewer.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import app.res2.ViewIds;
import d.Ooo.OO.draggable.DraggableImageView;

public final class BackgroundAlphaListener implements DraggableImageView.ActionListener {
    public final ImageViewerActivity viewer;

    public BackgroundAlphaListener(ImageViewerActivity viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onDragOffset(int alpha) {
        ViewGroup group = (ViewPager2) viewer.getViewById(ViewIds.mImageViewerViewPage2);
        if (group != null) {
            // Color.argb takes alpha in the range 0–255; for example, 128 gives a half-transparent
            // black behind the pages.
            group.setBackground(new ColorDrawable(Color.argb(alpha, 0, 0, 0)));
        }
    }

    @Override
    public void onDragReleased() {
        ImageViewerActivity.ActionListener actionListener = viewer.getActionListener();
        if (actionListener != null) {
            actionListener.onDragReleased();
        }
    }
}
