/*
 * Holds a RecyclerView as its item view, so MorePagerAdapter can cast itemView back to one.
 */
package d.Ooo.OO.r.chat;

import androidx.recyclerview.widget.RecyclerView;

public final class GiftPageHolder extends RecyclerView.ViewHolder {
    public GiftPageHolder(RecyclerView view) {
        super(view);
    }
}
