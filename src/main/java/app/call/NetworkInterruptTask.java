/*
 * Runnable that leaves a call after a network interruption, chosen by call state. State 7 suspends
 * the voice call, finishes all activities and reports a voice error; state 8 does the same for
 * video. Other states are ignored.
 */
package app.call;

import app.telrinex.TelriNexManager;
import app.util.Logger2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 网络中断时退出通话
 */
public final class NetworkInterruptTask implements Runnable {

	public final CallSession s;

	@Override
	public final void run() {
		CallSession session = this.s;
		Intrinsics.checkNotNullParameter(session, "this$0");
		final String chatUserId = session.callSource;
		int callState = session.callState;
		if (callState == 7) {
			Logger2.LogPrinter.logInfo("agore", "网络中断，退出聊天");
			session.suspendVoiceCall();
			ActivityStack.getInstance().finishAll();
			TelriNexManager.getInstance().onSelfVoiceError(chatUserId);
		} else if (callState == 8) {
			Logger2.LogPrinter.logInfo("agore", "网络中断，退出聊天");
			session.suspendVideoCall();
			ActivityStack.getInstance().finishAll();
			TelriNexManager.getInstance().onSelfVideoError(chatUserId);
		}
	}

	public NetworkInterruptTask(CallSession s) {
		this.s = s;
	}
}
