/*
 * Dialog dismiss listener that calls notifyDataSetChanged on the held adapter, so every list item
 * is redrawn after the dialog it is attached to closes.
 */
package app.likedetail.anim;

import android.content.DialogInterface;

import app.moment.model.CommonAdapter;

public final class AdapterRefreshOnDismissListener implements DialogInterface.OnDismissListener {
    public final CommonAdapter adapter;

    public AdapterRefreshOnDismissListener(CommonAdapter commonAdapter) {
        this.adapter = commonAdapter;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.adapter.notifyDataSetChanged();
    }
}
