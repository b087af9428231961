/*
 * Minimal holder for rank rows; the adapter looks up child views through itemView.
 */
package invite.ui.rank;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RankViewHolder extends RecyclerView.ViewHolder {
    public RankViewHolder(View view) {
        super(view);
    }
}
