/*
 * Clears the photo slot it was bound to: the path at the stored position is replaced by an empty
 * string, so the list keeps its size, the slots are re-sorted, and onSelectionChanged, if set,
 * receives the removed path.
 */
package app.ui.tagpicker;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class RemoveTagClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final int position;
    public final String path;

    public RemoveTagClickListener(PhotoAdapter photoAdapter, int position, String path) {
        this.adapter = photoAdapter;
        this.position = position;
        this.path = path;
    }

    @Override
    public final void onClick(View it) {
        // The removed slot is kept as an empty entry and moved to the end by sorting.
        adapter.dataList.remove(position);
        adapter.dataList.add(position, "");
        adapter.notifyDataSetChanged();
        adapter.sortPhotos();
        Function1 callback = adapter.onSelectionChanged;
        if (callback != null) {
            callback.invoke(path);
        }
    }
}
