/*
 * Switches the list to the "list_type_bosom_friend" filter. It updates the type label, then gives
 * the adapter and the presenter the same key, sets the empty-list message, hides the empty-state
 * button, and records an "f000_chat_close" tracking event.
 */
package app.chat.call;

import android.widget.TextView;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.res2.ViewIds;
import d.Ooo.OO.track.BaseTrackData;
import app.util.ViewExtKt;

import com.funme.lite.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowBosomFriendAction extends Lambda<Unit> implements Function0<Unit> {
    public final ConversationListFragment owner;

    public ShowBosomFriendAction(ConversationListFragment conversationListFragment) {
        super(0);
        this.owner = conversationListFragment;
    }

    @Override
    public Unit invoke() {
        ((TextView) this.owner._$_findCachedViewById(ViewIds.tv_list_type)).setText(this.owner.getString(R.string.pt));
        this.owner.getMessageAdapter().setListType("list_type_bosom_friend");
        ConversationView conversationView = (ConversationView) this.owner.presenter;
        if (conversationView != null) {
            conversationView.changeListType("list_type_bosom_friend");
        }
        ((TextView) this.owner._$_findCachedViewById(ViewIds.tv_message_empty)).setText(this.owner.getString(R.string.oj));
        TextView textView = (TextView) this.owner._$_findCachedViewById(ViewIds.btn_message_empty);
        // Throws if the button view cannot be found in the fragment's layout.
        Intrinsics.checkNotNullExpressionValue(textView, "btn_message_empty");
        // This is the only type action that sets the button's visibility; the all, unread and
        // video actions leave it as it is, so it stays hidden after switching to them.
        ViewExtKt.setVisible(textView, false);
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_chat_close";
        // The statistics object comes from CommonHelpers.valueOfPlus with the user profile
        // companion and 1, the same as in the unread and video actions.
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        ChatHelperKt.trackEvent(baseTrackData);
        return Unit.INSTANCE;
    }
}
