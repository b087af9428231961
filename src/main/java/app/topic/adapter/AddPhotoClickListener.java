/*
 * Forwards a tap on the add-photo tile to the adapter's current listener and does nothing while
 * none is set; the listener is read at click time, not at construction.
 */
package app.topic.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AddPhotoClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;

    public AddPhotoClickListener(PhotoAdapter a) {
        adapter = a;
    }

    @Override
    public final void onClick(View it) {
        PhotoAdapter photoAdapter = adapter;
        Intrinsics.checkNotNullParameter(photoAdapter, "this$0");
                PhotoAdapter.PhotoActionListener l = photoAdapter.listener;
        if (l != null) {
                        l.onAddClick();
        }

    }
}
