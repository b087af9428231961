/*
 * Runnable fired when an outgoing call rings out. State 1 ends in cancelVoiceCall and state 2 in
 * cancelVideoCall. Both first send a timeout cancel signal, clear the call state and channel flag,
 * call onStart on every listener and close profile activities. Other states do nothing.
 */
package app.call;

import app.listener.PoolCallback;
import app.telrinex.TelriNexManager;
import app.util.Logger2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 呼叫超时（语音/视频）
 */
public final class RingTimeoutTask implements Runnable {

	public final CallSession s;

	@Override
	public final void run() {
		CallSession session = this.s;
		Intrinsics.checkNotNullParameter(session, "this$0");
		Logger2.LogPrinter.logInfo("agore", "呼叫超时(语音/视频）");
		int callState = session.callState;
		if (callState == 1) {
			final String chatUserId = session.callSource;
			// The signal goes out before the reset, reading the peer, nickname, channel and token
			// as they stand. The last argument is 0 here and 1 in the other branch.
			AgoreCallSignaler.sendCancelCallTimeout(session.peerUserId, session.nickname, session.channelName, session.token, 0);
			session.setCallState(0);
			session.resetCallState();
			session.setInChannel(false);
			for (PoolCallback poolCallback : session.listeners) {
				poolCallback.onStart();
			}
			session.finishProfileActivities();
			TelriNexManager.getInstance().cancelVoiceCall(chatUserId, true);
		} else if (callState == 2) {
			final String chatUserId2 = session.callSource;
			AgoreCallSignaler.sendCancelCallTimeout(session.peerUserId, session.nickname, session.channelName, session.token, 1);
			session.setCallState(0);
			session.resetCallState();
			session.setInChannel(false);
			for (PoolCallback poolCallback : session.listeners) {
				poolCallback.onStart();
			}
			session.finishProfileActivities();
			TelriNexManager.getInstance().cancelVideoCall(chatUserId2, true);
		}
	}

	public RingTimeoutTask(CallSession s) {
		this.s = s;
	}
}
