/*
 * A holder that only wraps an expiring-dress row view; the adapter finds its children by id.
 */
package decoration.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ExpiringDressViewHolder extends RecyclerView.ViewHolder {

    public ExpiringDressViewHolder(View itemView) {
        super(itemView);
    }

}
