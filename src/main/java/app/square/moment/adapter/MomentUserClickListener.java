/*
 * Click handler for the moment header's user area. It debounces clicks through the adapter's
 * shared lastClickTime and forwards the holder, the moment's official user id, its user id and the
 * row position to onUserClickListener.
 */
package app.square.moment.adapter;

import android.view.View;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.moment.model.CommonViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class MomentUserClickListener implements View.OnClickListener {
    public final MomentAdapter2 adapter;
    public final MeetMomeent bean;
    public final CommonViewHolder holder;
    public final int position;

    public MomentUserClickListener(MomentAdapter2 momentAdapter2, CommonViewHolder commonViewHolder, MeetMomeent meetMomeent, int position) {
        this.adapter = momentAdapter2;
        this.holder = commonViewHolder;
        this.bean = meetMomeent;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Ignores clicks that follow the previous one within a second.
        if (Math.abs(System.currentTimeMillis() - this.adapter.lastClickTime) >= 1000L) {
            // The stamp is taken before the callback runs and only for accepted clicks, so a
            // blocked tap does not extend the window.
            this.adapter.lastClickTime = System.currentTimeMillis();
            Function4<? super CommonViewHolder, ? super Integer, ? super Integer, ? super Integer, Unit> listener = this.adapter.onUserClickListener;
            if (listener != null) {
                // A null listener still records the click time.
                listener.invoke(this.holder, this.bean.getOfficialUserId(), this.bean.getUserId(), this.position);
            }
        }
    }
}
