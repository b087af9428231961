/*
 * Close handler for the push-permission guide: it hides the rl_push_permission banner, saves the
 * app's current version code through the fragment's ignoreVersionPref delegate, and reports the
 * c000_chat_ntfc_guide_close track event.
 */
package app.chat.call;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import app.util.DeviceInfo;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class PushGuideCloseListener implements View.OnClickListener {
    public final ConversationListFragment fragment;

    public PushGuideCloseListener(ConversationListFragment conversationListFragment) {
        this.fragment = conversationListFragment;
    }

    @Override
    public final void onClick(View view) {
        ConversationListFragment.Companion companion = ConversationListFragment.companion;
        ((RelativeLayout) this.fragment._$_findCachedViewById(ViewIds.rl_push_permission)).setVisibility(8);
        DeviceInfo.Companion companion2 = DeviceInfo.Companion;
        FragmentActivity activity = this.fragment.getActivity();
        // getActivity returns null once the fragment is detached; in that case checkNotNull throws
        // before the version code is read.
        Intrinsics.checkNotNull(activity);
        this.fragment.ignoreVersionPref.setValue(ConversationListFragment.properties[0], Integer.valueOf(companion2.getVersionCode(activity)));
        BaseTrackData trackData = new BaseTrackData();
        trackData.eventId = "c000_chat_ntfc_guide_close";
        RequestHelper.reportTrack(trackData);
    }
}
