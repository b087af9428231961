/*
 * Handles a tap on the notification guide: it opens the notification settings through
 * PermissionHelper, then records a click tracking event.
 */
package app.chat.call;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.chat.callback.ChatHelperKt;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.dialog4.PermissionHelper;

import kotlin.jvm.internal.Intrinsics;

public final class NotifGuideClickListener implements View.OnClickListener {
    public final ConversationListFragment owner;

    public NotifGuideClickListener(ConversationListFragment conversationListFragment) {
        this.owner = conversationListFragment;
    }

    @Override
    public final void onClick(View view) {
        ConversationListFragment conversationListFragment = this.owner;
        ConversationListFragment.Companion companion = ConversationListFragment.Companion;
        Intrinsics.checkNotNullParameter(conversationListFragment, "this$0");
        PermissionHelper permissionHelper = PermissionHelper.PermissionRequester;
        FragmentActivity activity = conversationListFragment.getActivity();
        // Throws if the fragment is no longer attached to an activity, before the settings open
        // and before anything is tracked.
        Intrinsics.checkNotNull(activity);
        permissionHelper.openNotificationSettings(activity);
        BaseTrackData baseTrackData = new BaseTrackData();
        // Only the operate code is set on the record. Because tracking comes after the settings
        // request, a failure while opening settings also skips the event.
        baseTrackData.operateCode = "c000_chat_ntfc_guide_click";
        ChatHelperKt.trackEvent(baseTrackData);
    }
}
