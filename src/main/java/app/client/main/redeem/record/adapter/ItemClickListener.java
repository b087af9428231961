/*
 * Click handler bound to one adapter row that forwards that row's record id to the adapter's
 * listener, if one is set.
 */
package app.client.main.redeem.record.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final RedeemRecordAdapter adapter;
    public final int position;

    public ItemClickListener(RedeemRecordAdapter redeemRecordAdapter, int position) {
        this.adapter = redeemRecordAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RedeemRecordAdapter redeemRecordAdapter = this.adapter;
        int position = this.position;
        RedeemRecordAdapter.OnItemClickListener onItemClickListener = redeemRecordAdapter.listener;
        if (onItemClickListener != null) {
            // The list is read at click time, so the id belongs to whatever record then holds the
            // stored position.
            onItemClickListener.onItemSelected(redeemRecordAdapter.records.get(position).getId());
        }
    }
}
