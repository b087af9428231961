/*
 * Contract for a banner content source: a count of real items, holder creation, binding by real
 * index, and hooks for when an item view is attached to or detached from the window.
 */
package app.subs.banner;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface BannerAdapter2<T extends RecyclerView.ViewHolder> {

    int getCount();

    T createItem(ViewGroup parent, int type);

    void bindItem(T holder, int pos);

    void onItemAttached(T holder, int pos);

    void onItemDetached(T holder);
}
