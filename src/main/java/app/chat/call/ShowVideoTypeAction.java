/*
 * Switches the list to the "list_type_video" filter. It follows the same steps as the unread
 * action with its own label and empty text, and records an "f000_chat_call" tracking event.
 */
package app.chat.call;

import android.widget.TextView;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.res2.ViewIds;
import d.Ooo.OO.track.BaseTrackData;

import com.funme.lite.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowVideoTypeAction extends Lambda<Unit> implements Function0<Unit> {
    public final ConversationListFragment owner;

    public ShowVideoTypeAction(ConversationListFragment conversationListFragment) {
        super(0);
        this.owner = conversationListFragment;
    }

    @Override
    public Unit invoke() {
        ((TextView) this.owner._$_findCachedViewById(ViewIds.tv_list_type)).setText(this.owner.getString(R.string.kr));
        // The adapter is updated before the presenter, so its list type changes even when the
        // presenter is null.
        this.owner.getMessageAdapter().setListType("list_type_video");
        ConversationView conversationView = (ConversationView) this.owner.presenter;
        if (conversationView != null) {
            conversationView.changeListType("list_type_video");
        }
        ((TextView) this.owner._$_findCachedViewById(ViewIds.tv_message_empty)).setText(this.owner.getString(R.string.ao6));
        // Tracking runs last, after every view update, and sets only the operate code and the
        // statistics object.
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_chat_call";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        ChatHelperKt.trackEvent(baseTrackData);
        return Unit.INSTANCE;
    }
}
