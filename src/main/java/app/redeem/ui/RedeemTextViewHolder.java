/*
 * View holder for an info-list row with a title and a text value; it finds both TextViews once so
 * binding can reuse them.
 */
package app.redeem.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;

/**
 * Text item in redeem info list.
 */
public final class RedeemTextViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView contentView;

    public RedeemTextViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.au0);
        this.titleView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.aiu);
        // The title uses the same id as in the image holder; a layout without either id leaves
        // that field null.
        this.contentView = (TextView) findViewById2;
    }
}
