/*
 * Switches the list to the "list_type_unread" filter. The label, adapter and presenter get the new
 * type, the empty-list message changes, and an "f000_chat_noreply" tracking event is sent with the
 * same statistics value that the video and bosom-friend actions use.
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

public final class ShowUnreadTypeAction extends Lambda<Unit> implements Function0<Unit> {
    public final ConversationListFragment owner;

    public ShowUnreadTypeAction(ConversationListFragment conversationListFragment) {
        super(0);
        this.owner = conversationListFragment;
    }

    @Override
    public Unit invoke() {
        ((TextView) this.owner._$_findCachedViewById(ViewIds.tv_list_type)).setText(this.owner.getString(R.string.aco));
        this.owner.getMessageAdapter().setListType("list_type_unread");
        // The presenter is read at call time and may be null; if so, the label, adapter, empty
        // text and tracking still update.
        ConversationView conversationView = (ConversationView) this.owner.presenter;
        if (conversationView != null) {
            conversationView.changeListType("list_type_unread");
        }
        ((TextView) this.owner._$_findCachedViewById(ViewIds.tv_message_empty)).setText(this.owner.getString(R.string.oq));
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_chat_noreply";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        ChatHelperKt.trackEvent(baseTrackData);
        return Unit.INSTANCE;
    }
}
