/*
 * Reports a call's billing lifecycle to the server through static state shared by all callers.
 * startCall resets that state, picks a price, stamps a start time in seconds and posts a start
 * log. endCall settles the wallet counters, posts an end log with the stored log id, then resets
 * the state. Both start callbacks compare the token captured at start with CallSession's current
 * token, so late responses are handled apart. The user id comes from a preference, and the API
 * service is created on first use.
 */
package app.call;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.PriceScaleManager;
import app.friend.UserTimeTracker;
import app.friend.Wallet;
import app.util.Logger2;
import app.util.PrefDelegate;
import com.melvalia.xmeet.bean.MeetCallLogResponse;
import com.melvalia.xmeet.bean.MeetChatCallLogRequest;
import com.melvalia.xmeet.bean.MeetCurrency;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallLogRecorder {

	/**
	 * 1 is the reset default; startCall uses voicePrice when this is 1 and videoPrice for any
	 * other value.
	 */
	public static int callType;

	public static int mode;

	public static float price;         // 通话价格

	public static float getPrice() {
		return price;
	}

	/**
	 * Holds seconds, from tracker time divided by 1000. It is non-zero while a call is being
	 * billed, so startCall logs an error when it is already set.
	 */
	public static long startTime;

	/**
	 * Both startCall and endCall reset this to 0; nothing else here writes it.
	 */
	public static long chargeBase;

	/**
	 * Stays null until the start response for the current call arrives, so an endCall made before
	 * then sends a null id.
	 */
	public static Integer logId;       // 调用拨打记录接口返回的id

	/**
	 * Holds the userId property reference, which PrefDelegate.getValue needs to resolve the value.
	 */
	public static final KProperty<Object>[] PROPERTIES;

	public static final CallLogRecorder INSTANCE;

	public static final PrefDelegate userIdDelegate;

	public static final Lazy service$delegate;

	public final void startCall(final int callType, final int mode, final String token, final int currentLevel) {
		Intrinsics.checkNotNullParameter(token, "token");
		// A repeated start is only logged; the state below is still reset and then overwritten.
		if (startTime != 0L) Logger2.LogPrinter.logError("agore", "异常情况 重复开始扣费！！！");
		logId = null;
		startTime = 0L;
		this.callType = 1;
		this.mode = 0;
		chargeBase = 0L;
		// Zeroes the wallet's pending and locked counts so that endCall deducts only what builds
		// up during this call.
		Wallet.COMPANION.getInstance().pendingCount = 0;
		Wallet.COMPANION.getInstance().lockedCount = 0;
		this.callType = callType;
		// The absolute value is taken, so a configured -3.0 becomes 3.0. The price in the server's
		// start response later replaces this value.
		if (callType == 1) this.price = Math.abs(PriceScaleManager.instance.voicePrice);
		else this.price = Math.abs(PriceScaleManager.instance.videoPrice);
		this.mode = mode;
		UserTimeTracker utt = UserTimeTracker.instance;
		this.startTime = utt.getCurrentTime() / 1000L;
		Logger2.LogPrinter.logInfo("agore", CommonHelpers.newBuilder("*************通话开始调用 ").append(startTime).toString());
		// These copies are taken before the async request, so the abnormal-end branch reports this
		// call's start time and type even if the statics change meanwhile.
		final long finalStartTime = startTime;
		final int finalCallType = this.callType;
		MeetChatCallLogRequest request = new MeetChatCallLogRequest(utt.isExpired() ? startTime : System.currentTimeMillis(), callType, 0, mode, currentLevel, null);
		ChatHelperKt.sendRequest(getService().getCallLog(request, getUserId()), null, false
				, new Function1<MeetCallLogResponse, Object>() {
					@Override
					public Object invoke(MeetCallLogResponse it) {
						// A mismatch means the session ended or moved on to another call before
						// this response came back.
						boolean isCurrentCall = Intrinsics.areEqual(token, CallSession.Companion.getInstance().token);
						if (isCurrentCall) {
							// A null response stores log id 0 rather than leaving it null.
							CallLogRecorder.logId = it != null ? it.getLogId() : 0;
							if (it != null) {
								MeetCurrency currency = it.getPrice();
								if (currency != null) {
									Number amount = currency.getAmount();
									if (amount != null) {
										CallLogRecorder.price = amount.floatValue();
									}
								}
							}
							Logger2.LogPrinter.logInfo("agore", "*************调用通话开始成功 该通话价格为" + CallLogRecorder.price);
						} else {
							Logger2.LogPrinter.logInfo("agore", "*************调用通话开始成功(其实当前该通话已经结束，此时应该直接挂断，因为通话结束的接口已经出去都是没带calllogId)");
							Logger2.LogPrinter.logInfo("agore", "*************调用通话结束(异常调用)");
							CallLogRecorder recorder = CallLogRecorder.INSTANCE;
							FunmeApi service = recorder.getService();
							// Closes the server log with the id from this response, because the
							// end request already sent for this call could not carry it. The third
							// argument is 2, as in endCall.
							MeetChatCallLogRequest endRequest = new MeetChatCallLogRequest(finalStartTime, finalCallType, 2, mode, currentLevel, it != null ? it.getLogId() : 0);
							ChatHelperKt.sendRequest(service.getCallLog(endRequest, recorder.getUserId()), null, false
									, AbnormalEndSuccessHandler.INSTANCE
									, AbnormalEndFailureHandler.INSTANCE);
						}
						return Unit.INSTANCE;
					}
				}
				, new Function2<Integer, String, Object>() {
					@Override
					public Object invoke(Integer code, String s) {
						Intrinsics.checkNotNullParameter(s, "s");
						if (Intrinsics.areEqual(token, CallSession.Companion.getInstance().token)) {
							Logger2.LogPrinter.logInfo("agore", "*************调用通话开始失败 " + code + " " + s);
							CallSession session = CallSession.Companion.getInstance();
							// The hang-up is posted to the session's handler rather than run here,
							// so it executes on that handler's thread.
							session.handler.post(new CallForceHangupTask(session));
						} else {
							Logger2.LogPrinter.logInfo("agore", "*************调用通话开始失败 " + code + " " + s + " (不属于当前通话的接口返回，不处理)");
						}
						return Unit.INSTANCE;
					}
				});
	}

	public final void endCall(long nowTs, int rejectReason) {
		Wallet w = Wallet.COMPANION.getInstance();
		float unitPrice = w.getUnitValue();
		// Deducts pending and locked units at the current unit value. For example, unit 2.0 with
		// pending 3 and locked 1 lowers grossBalance by 8.0; both counts are then zeroed.
		w.grossBalance = w.grossBalance - w.pendingCount * unitPrice;
		w.grossBalance = w.grossBalance - w.lockedCount * unitPrice;
		w.pendingCount = 0;
		w.lockedCount = 0;
		CommonHelpers.postEvent(org.greenrobot.eventbus.EventBus.getDefault());
		// The end time adds nowTs, divided by 1000 with truncation, to startTime. For example,
		// startTime 1000 and nowTs 65,500 give 1065.
		Logger2.LogPrinter.logInfo("agore", CommonHelpers.newBuilder("*************调用通话结束 ").append(startTime + nowTs / 1000L).toString());
		ChatHelperKt.sendRequest(getService().getCallLog(new MeetChatCallLogRequest(startTime + nowTs / 1000L, callType, 2, mode, rejectReason, logId), getUserId()),
				null, false
				, EndCallSuccessHandler.INSTANCE
				, EndCallFailureHandler.INSTANCE);
		// The reset must come after the request is built, because the request reads startTime,
		// callType, mode and logId.
		logId = null;
		startTime = 0;
		this.callType = 1;
		this.mode = 0;
		chargeBase = 0;
	}

	public final int getUserId() {
		// Reads the stored user id through the delegate, which was built with 0 as its default.
		return ((Number) userIdDelegate.getValue(PROPERTIES[0])).intValue();
	}

	public final FunmeApi getService() {
		return (FunmeApi) service$delegate.getValue();
	}

	static {
		KProperty[] properties = new KProperty[1];
		MutablePropertyReference1Impl userIdRef = new MutablePropertyReference1Impl(CallLogRecorder.class, "userId", "getUserId()I", 0);
		properties[0] = userIdRef;
		PROPERTIES = properties;
		INSTANCE = new CallLogRecorder();
		userIdDelegate = new PrefDelegate<>("FunMe_ME_USER_ID", 0);
		// ServiceProvider builds the API service on the first getService() call.
		service$delegate = LazyKt.lazy(ServiceProvider.INSTANCE);
		callType = 1;
	}
}
