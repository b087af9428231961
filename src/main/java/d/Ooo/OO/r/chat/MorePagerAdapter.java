/*
 * Pages the feature cells. Each page is a RecyclerView with a four-column grid whose adapter is
 * taken from pages at the same index.
 */
package d.Ooo.OO.r.chat;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class MorePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<GiftFeatureAdapter.MoreLayoutItem> features = new ArrayList<>();

    public ArrayList<GiftFeatureAdapter> pages = new ArrayList<>();

    @Override
    public int getItemCount() {
        // Eight features per page, rounded up: 8 gives 1 + 7/8 = 1 page and 9 gives 1 + 8/8 = 2.
        // An empty list gives 1 + (-1)/8 = 1, since Java division truncates toward zero.
        return 1 + (this.features.size() - 1) / 8;
    }

    /**
     * pages must hold at least getItemCount() adapters, or get throws for the missing index.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView)holder.itemView).setAdapter((RecyclerView.Adapter)this.pages.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView recyclerView = new RecyclerView(parent.getContext());
        // -1 fills the parent in both directions, and overscroll mode 2 turns off the overscroll
        // effect.
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        recyclerView.setLayoutManager((RecyclerView.LayoutManager)new GridLayoutManager(parent.getContext(), 4));
        recyclerView.setOverScrollMode(2);
        return (RecyclerView.ViewHolder)new GiftPageHolder(recyclerView);
    }
}
