/*
 * A plain holder for a price tab row; the dialog's adapter looks up its children by id on each
 * bind.
 */
package decoration.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PriceItemViewHolder extends RecyclerView.ViewHolder {

    public PriceItemViewHolder(View itemView) {
        super(itemView);
    }

}
