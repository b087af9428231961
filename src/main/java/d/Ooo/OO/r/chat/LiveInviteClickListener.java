/*
 * Handles a tap on an invite message by sending two tracking events around a callback. First comes
 * a selection event, then the adapter listener's onGiftView with the message, then an invite
 * event. The invite event carries the message's invite type as entrance and the current session
 * type as statistics object. Both events are reported even when no listener is set.
 */
package d.Ooo.OO.r.chat;

import android.view.View;

import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.common.view.CommonHelpers;
import d.Ooo.OO.track.BaseTrackData;
import app.meet.main.common.AppSession;
import app.chat.callback.RequestHelper;
import app.chat.util.ChatEventTracker;

public final class LiveInviteClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final CustomMessage customMessage;

    public LiveInviteClickListener(ChatAdapter adapter, CustomMessage customMessage) {
        this.adapter = adapter;
        this.customMessage = customMessage;
    }

    @Override
    public final void onClick(View it) {
        ChatAdapter adapter = this.adapter;
        CustomMessage customMessage = this.customMessage;
        BaseTrackData selectData = CommonHelpers.createTrackData(ChatEventTracker.instance);
        // The selection event's statistics object is always the string "1".
        selectData.statisticsObj = String.valueOf(1);
        selectData.operateCode = "t000_chat_livechat_request_selec";
        RequestHelper.report(selectData);
        ChatAdapter.Listener cb = adapter.listener;
        if (cb != null) {
            cb.onGiftView(customMessage);
        }
        // The invite type is read after the callback has run, so the event reflects the message as
        // it stands once onGiftView returns.
        int type = customMessage.getInst_agore_invite_type();
        // This event is built with a plain constructor rather than through createTrackData, unlike
        // the selection event above.
        BaseTrackData inviteData = new BaseTrackData();
        inviteData.operateCode = "c000_chat_livechat_invite_nope";
        inviteData.entrance = String.valueOf(type);
        inviteData.statisticsObj = String.valueOf(AppSession.INSTANCE.getSessionType());
        RequestHelper.report(inviteData);
    }
}
