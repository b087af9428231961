/*
 * Shows each emitted GiftBroadcastInfo in the activity's animation view group, found through the
 * activity's cached view lookup by ViewIds.layout_anim_vg.
 */
package app.dialog.manager;

import androidx.lifecycle.Observer;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.widget.FunNewGiftBroadcasstAnimViewGroup;

import app.data.db.GiftBroadcastInfo;
import app.res2.ViewIds;

public final class GiftAnimObserver implements Observer {
    public final MeetMainActtivity activity;

    public GiftAnimObserver(MeetMainActtivity meetMainActtivity) {
        activity = meetMainActtivity;
    }

    @Override
    public final void onChanged(Object value) {
        // A value of another type throws ClassCastException here; null passes the cast and reaches
        // showGiftBroadcast.
        GiftBroadcastInfo info = (GiftBroadcastInfo) value;
        FunNewGiftBroadcasstAnimViewGroup group = (FunNewGiftBroadcasstAnimViewGroup) activity._$_findCachedViewById(ViewIds.layout_anim_vg);
        group.showGiftBroadcast(info);
    }
}
