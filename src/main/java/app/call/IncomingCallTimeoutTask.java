/*
 * Runnable fired when an incoming call times out. In call states 3 and 4 it rejects the call,
 * finishes every activity on the stack and reports the self-rejection for the call source. In any
 * other state it does nothing.
 */
package app.call;

import app.activitystack.ActivityStack;
import app.telrinex.TelriNexManager;
import app.util.Logger2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 被呼叫超时（语音/视频）
 */
public final class IncomingCallTimeoutTask implements Runnable {

	public final CallSession s;

	@Override
	public final void run() {
		CallSession session = this.s;
		Intrinsics.checkNotNullParameter(session, "this$0");
		Logger2.LogPrinter.logInfo("agore", "被呼叫超时(语音/视频）");
		// Read before rejectIncomingCall runs, so onSelfReject receives the value as it was when
		// the timeout fired.
		final String chatUserId = session.callSource;
		int callState = session.callState;
		if (callState == 3) {
			session.rejectIncomingCall();
			ActivityStack.getInstance().finishAll();
			TelriNexManager.getInstance().onSelfReject(chatUserId);
		} else if (callState == 4) {
			session.rejectIncomingCall();
			ActivityStack.getInstance().finishAll();
			TelriNexManager.getInstance().onSelfReject(chatUserId);
		}
	}

	public IncomingCallTimeoutTask(CallSession s) {
		this.s = s;
	}
}
