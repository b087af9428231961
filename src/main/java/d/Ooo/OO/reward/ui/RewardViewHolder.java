/*
 * Holds one inflated reward row; the adapter finds its child views by id on each bind.
 */
package d.Ooo.OO.reward.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RewardViewHolder extends RecyclerView.ViewHolder {
    public RewardViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
