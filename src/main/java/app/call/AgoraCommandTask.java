package app.call;

import android.content.Context;
import android.content.Intent;

import com.melvalia.xmeet.ag.invite.MeetNewSkinAgoreInnviteActivity;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import java.util.Objects;

import app.listener.PoolCallback;
import app.ringtone.RingtonePlayer;
import app.util.Logger2;

/**
 * Carries out a call signal (inst 5) that the peer sent over IM, on the call's handler. A request
 * makes this side the invited one (state 3 voice, 4 video) and opens the invite screen; answer
 * joins the channel it names; refuse, busy and the cancels end an unanswered call; end_call ends
 * a connected one. Signals from anyone but the current peer are ignored, except a request.
 */
public final class AgoraCommandTask implements Runnable {
    public final IMMessage message;
    public final CallSession call;

    public AgoraCommandTask(IMMessage message, CallSession callSession) {
        this.message = message;
        this.call = callSession;
    }

    @Override
    public final void run() {
        if (!(message instanceof CustomMessage) || message.isSelf()) {
            return;
        }
        CustomMessage signal = (CustomMessage) message;
        if (signal.getInst() != 5) {
            return;
        }
        CallSession call = this.call;
        String from = message.getUserID();
        String command = signal.getInst_agore_inst();
        Logger2.LogPrinter.logInfo("agore", "收到通话信令 " + command + " from " + from);
        if ("request".equals(command)) {
            onRequest(signal, from);
            return;
        }
        if (!Objects.equals(from, call.peerUserId)) {
            return;
        }
        int state = call.callState;
        switch (command) {
            case "answer":
                if (state == 1 || state == 2) {
                    call.channelName = signal.getInst_agore_invite_channel_name();
                    call.channelToken = signal.getInst_agore_invite_token();
                    call.joinChannel();
                }
                break;
            case "refuse":
            case "busy":
                if (state == 1 || state == 2) {
                    closeUnanswered();
                }
                break;
            case "cancel_call":
            case "cancel_call_time_out":
                if (state == 3 || state == 4) {
                    call.removeInvite(from);
                    closeUnanswered();
                }
                break;
            case "end_call":
                if (state == 7) {
                    new AudioCallEndTask(call).run();
                    ActivityStack.getInstance().finishAll();
                } else if (state == 8) {
                    new VideoCallEndTask(call).run();
                    ActivityStack.getInstance().finishAll();
                }
                break;
            default:
                break;
        }
    }

    private void onRequest(CustomMessage signal, String from) {
        CallSession call = this.call;
        int type = signal.getInst_agore_invite_type();
        if (from == null) {
            return;
        }
        if (call.isBusy()) {
            // A repeated request from the current peer changes nothing; anyone else hears busy.
            if (!from.equals(call.peerUserId)) {
                AgoreCallSignaler.sendBusyNotice(from, call.nickname, signal.getInst_agore_invite_channel_name(), signal.getInst_agore_invite_token(), type);
            }
            return;
        }
        call.resetCall();
        call.peerUserId = from;
        call.nickname = message.getNickname() != null ? message.getNickname() : "";
        call.avatarUrl = message.getFaceUrl() != null ? message.getFaceUrl() : "";
        call.callSource = signal.getInst_agore_chat_from();
        call.channelName = signal.getInst_agore_invite_channel_name();
        call.channelToken = signal.getInst_agore_invite_token();
        call.role = 2;
        call.inviteType = call.getMyGender() == 0 ? 1 : 2;
        call.setCallState(type == 1 ? 4 : 3);
        // Unanswered, the invite is refused after the ring time (IncomingCallTimeoutTask).
        call.handler.postDelayed(new IncomingCallTimeoutTask(call), call.ringTimeoutSeconds * 1000L);
        Context context = BaseApplication.Companion.getAppContext();
        Intent intent = new Intent(context, MeetNewSkinAgoreInnviteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        RingtonePlayer.getInstance().play();
        for (PoolCallback poolCallback : call.listeners) {
            poolCallback.onStart();
        }
    }

    /** The call ended before it connected: media off, session idle, screens closed. */
    private void closeUnanswered() {
        CallSession call = this.call;
        call.finishVoiceCall();
        call.setCallState(0);
        call.resetCall();
        call.setInChannel(false);
        for (PoolCallback poolCallback : call.listeners) {
            poolCallback.onStart();
        }
        call.finishProfileActivities();
        ActivityStack.getInstance().finishAll();
    }
}
