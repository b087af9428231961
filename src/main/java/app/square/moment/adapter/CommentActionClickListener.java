/*
 * Click handler for a comment row's action view that hands the bound comment to the adapter's
 * itemClickListener through onItemSelected. It reads the listener at click time, so one set later
 * still applies, and it does nothing while that listener is null.
 */
package app.square.moment.adapter;

import android.view.View;

import com.melvalia.xmeet.bean.MeetCommment;

import app.moment.model.CommonAdapter;

public final class CommentActionClickListener implements View.OnClickListener {
    public final MomentAdapter2 adapter;
    public final MeetCommment comment;

    public CommentActionClickListener(MomentAdapter2 momentAdapter2, MeetCommment meetCommment) {
        this.adapter = momentAdapter2;
        this.comment = meetCommment;
    }

    @Override
    public final void onClick(View view) {
        CommonAdapter.OnItemClickListener listener = this.adapter.itemClickListener;
        if (listener != null) {
            listener.onItemSelected(this.comment);
        }
    }
}
