/*
 * Reports a tap on a photo tile by reading the photo at the stored position from the adapter's
 * list at click time and passing it to the adapter's listener; it does nothing when no listener is
 * set.
 */
package app.topic.adapter;

import android.view.View;

import app.ui.common.media.Photo;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final int position;

    public PhotoClickListener(PhotoAdapter a, int p) {
        adapter = a;
        position = p;
    }

    @Override
    public final void onClick(View it) {
        PhotoAdapter photoAdapter = adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(photoAdapter, "this$0");
        PhotoAdapter.PhotoActionListener l = photoAdapter.listener;
        if (l != null) {
            Photo p = photoAdapter.photos.get(position);
            Intrinsics.checkNotNullExpressionValue(p, "data[position]");
            l.onPhotoClick(p);
        }
    }
}
