/*
 * Handles a tap on an invite-call item. It always reports a selection event first. Unless
 * BanChecker reports a ban, it then forwards the message to onInviteCall on the adapter's listener
 * and reports a call event whose extra is the invite type and whose value is the ChatStarter
 * source.
 */
package d.Ooo.OO.r.chat;

import android.view.View;

import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.common.view.CommonHelpers;
import app.chat.callback.ChatHelperKt;
import app.chat.callback.ChatStarter;
import app.chat.util.ChatEventTracker;
import d.Ooo.OO.track.BaseTrackData;
import app.image.BanChecker;

public final class InviteCallClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final CustomMessage customMessage;

    public InviteCallClickListener(ChatAdapter chatAdapter, CustomMessage customMessage) {
        this.adapter = chatAdapter;
        this.customMessage = customMessage;
    }

    @Override
    public final void onClick(View it) {
        BaseTrackData selectEvent = CommonHelpers.newTrackData(ChatEventTracker.instance);
        selectEvent.value = String.valueOf(2);
        selectEvent.eventId = "t000_chat_livechat_request_selec";
        ChatHelperKt.reportEvent(selectEvent);
        // When a ban is reported, only the selection event above has been sent and the listener is
        // not called.
        if (!BanChecker.isBanned(BanChecker.INSTANCE, false, 1)) {
            ChatAdapter.ChatActionListener chatActionListener = this.adapter.listener;
            if (chatActionListener != null) {
                chatActionListener.onInviteCall(customMessage);
            }
            // The call event is reported even when no listener is set.
            int inviteType = customMessage.getInst_agore_invite_type();
            BaseTrackData callEvent = new BaseTrackData();
            callEvent.eventId = "c000_chat_livechat_invite_call";
            callEvent.extra = String.valueOf(inviteType);
            callEvent.value = String.valueOf(ChatStarter.INSTANCE.getSource());
            ChatHelperKt.reportEvent(callEvent);
        }
    }
}
