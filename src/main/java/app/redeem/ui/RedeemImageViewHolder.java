/*
 * View holder for an info-list row with a title and an icon; it looks both views up once from the
 * row layout so binding can reuse them.
 */
package app.redeem.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;

/**
 * Image item in redeem info list.
 */
public final class RedeemImageViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final ImageView iconView;

    public RedeemImageViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.au0);
        this.titleView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.td);
        // The casts throw if the layout's views have other types, and a missing id leaves the
        // field null.
        this.iconView = (ImageView) findViewById2;
    }
}
