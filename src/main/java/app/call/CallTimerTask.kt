/*
 * Runs one tick of a connected call, posted by CallSession's ticker once a second on the main
 * handler. It recomputes the duration from startNanos and passes it to the listeners. For the
 * paying side (inviteType 1) it also keeps Wallet's prepaid minute count ahead of the call and
 * sends a heartbeat about every 29 s. It ends the call when the balance falls below
 * CallLogRecorder.price, and reopens the call screen for a low-balance prompt when no call screen
 * is showing. The shared state lives in CallSession's fields, CallLogRecorder's statics and
 * Wallet.instance.
 */
package app.call

import android.app.KeyguardManager
import android.content.Context
import app.telrinex.TelriNexManager
import app.chat.callback.reportTrack
import app.chat.callback.subscribeRequest
import app.common.view.CommonHelpers
import app.config2.FeatureRegistry
import app.friend.Wallet
import app.image.ForegroundTracker
import d.Ooo.OO.track.BaseTrackData
import app.util.Logger2
import com.melvalia.xmeet.bean.MeetChatCallLogRequest
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import org.greenrobot.eventbus.EventBus as MessageBus
import kotlin.jvm.internal.Ref

/**
 * These must equal CallSession.STATE_VOICE and STATE_VIDEO, which are 7 and 8.
 */
private const val STATE_CONNECTED_VOICE_CALL = 7
private const val STATE_CONNECTED_VIDEO_CALL = 8

/**
 * Tick of an active call.
 *
 * Updates the call duration and notifies the listeners; for calls with inviteType 1 it also
 * prepays minutes, sends the call heartbeat and handles an insufficient balance.
 */
class CallTimerTask(val manager: CallSession) : Runnable {

    override fun run() {
        // Only run while a voice or video call is connected
        val currentState = manager.callState
        // The ticker can fire once more after the call left the connected state; such a tick
        // changes nothing.
        if (currentState != STATE_CONNECTED_VOICE_CALL && currentState != STATE_CONNECTED_VIDEO_CALL) {
            return
        }

        // Calculate new duration
        val duration = (System.nanoTime() - manager.startNanos) / 1000000L
        manager.callDurationMs = duration

        // Notify all listeners of the updated time
        manager.listeners.forEach { it.onTimeSynced(duration) }
        Logger2.logInfo("agore", "当前通话时长:${manager.callDurationMs}")

        // Prepaying, heartbeat and balance checks apply only to the paying side.
        if (manager.inviteType == 1) {
            val call = CallLogRecorder.INSTANCE

            // Ends the call because the balance is insufficient
            val disconnectOnBroke = {
                manager.callDurationMs -= 1000

                Logger2.logInfo("agore", "扣费时发现钱不够，停止通话 通话时长" + manager.callDurationMs)

                val callSource = manager.callSource
                val state = manager.callState

                when (state) {
                    STATE_CONNECTED_VOICE_CALL -> {
                        val id = manager.peerUserId
                        val trackData = BaseTrackData()
                        trackData.eventName = "t000_chat_livechat_hangup"
                        trackData.hangUpType = "3"
                        trackData.callType = "1"
                        trackData.userId = id
                        reportTrack(trackData)
                        manager.suspendVoiceCall()
                        ActivityStack.getInstance().finishAll()
                        TelriNexManager.getInstance().onNoMoneyVoice(callSource, manager.peerUserId)
                    }
                    STATE_CONNECTED_VIDEO_CALL -> {
                        val id = manager.peerUserId
                        val trackData = BaseTrackData()
                        trackData.eventName = "t000_chat_livechat_hangup"
                        trackData.hangUpType = "3"
                        trackData.callType = "2"
                        trackData.userId = id
                        reportTrack(trackData)
                        manager.suspendVideoCall()
                        ActivityStack.getInstance().finishAll()
                        TelriNexManager.getInstance().onNoMoneyVideo(callSource, manager.peerUserId)
                    }
                }
            }

            // For example, 9500 ms gives 0, 10000 gives 1, 59999 gives 1, 60000 gives 2 and 125000
            // gives 3: one minute is prepaid from 10 s, then one more at each full minute. A
            // restricted feature prepays nothing.
            val currentTime = manager.callDurationMs

            // Calculate how many minutes need to be prepaid
            val prepayCount = if (currentTime >= 10000L && !FeatureRegistry.isRestricted()) {
                (currentTime / 60000).toInt() + 1
            } else 0

            // callType 1 tracks prepaid minutes in pendingCount, and any other type uses
            // lockedCount.
            if (CallLogRecorder.callType == 1) {
                val wallet = Wallet.instance
                // Only a count that falls behind triggers a charge. At 60000 ms with a count of 1
                // it becomes 2 once, so each minute is charged on one tick and not on every tick.
                if (wallet.pendingCount < prepayCount) {
                    // A balance below one minute's price ends the call instead of charging.
                    if (wallet.totalBalance() < CallLogRecorder.price) {
                        disconnectOnBroke()
                    } else {
                        val price = CallLogRecorder.price
                        Logger2.logInfo("agore", "声网预扣条数 $prepayCount 此次通话花费$price")
                        wallet.unitValue = price
                        wallet.pendingCount = prepayCount
                        CommonHelpers.registerNoticeMarker(MessageBus.getDefault())
                    }
                }
            } else {
                val wallet = Wallet.instance
                if (wallet.lockedCount < prepayCount) {
                    if (wallet.totalBalance() < CallLogRecorder.price) {
                        disconnectOnBroke()
                    } else {
                        val price = CallLogRecorder.price
                        Logger2.logInfo("agore", "声网预扣条数 $prepayCount 此次通话花费$price")
                        wallet.unitValue = price
                        wallet.lockedCount = prepayCount
                        CommonHelpers.registerNoticeMarker(MessageBus.getDefault())
                    }
                }
            }

            // Send heartbeat to server
            val heartbeatDuration = manager.callDurationMs
            val state = manager.callState
            if (state == STATE_CONNECTED_VOICE_CALL || state == STATE_CONNECTED_VIDEO_CALL) {
                val token = manager.token
                val callTypeCode = manager.callTypeCode

                // chargeBase holds the duration of the last heartbeat. Starting at 0, a heartbeat
                // goes out at the first tick at or after 29000 ms, and the next at about 58000.
                if (heartbeatDuration - CallLogRecorder.chargeBase >= 29000L) {
                    // chargeBase advances before the startTime check, so a skipped heartbeat is
                    // not retried on the next tick.
                    CallLogRecorder.chargeBase = heartbeatDuration
                    val elapsedSeconds = heartbeatDuration / 1000
                    Logger2.logInfo("agore", "*************进入心跳 ${CallLogRecorder.startTime + elapsedSeconds}")

                    // A startTime of 0 means no call log is open, so no heartbeat is sent.
                    if (CallLogRecorder.startTime == 0L) {
                        Logger2.logInfo("agore", "*************通话结束,不再传通话心跳包（异常）")
                    } else {
                        Logger2.logInfo("agore", "*************通话心跳包")
                        // The failure handler gets this call's token so it can tell that a failed
                        // response belongs to this call.
                        val tokenRef = Ref.ObjectRef<String>()
                        tokenRef.element = token

                        val service = call.getService()
                        // The reported time is startTime plus whole elapsed seconds; 29000 ms adds
                        // 29.
                        val request = MeetChatCallLogRequest(
                            CallLogRecorder.startTime + elapsedSeconds,
                            CallLogRecorder.callType,
                            1,
                            CallLogRecorder.mode,
                            callTypeCode,
                            CallLogRecorder.logId
                        )
                        val observable = service.callHeartbeat(request, call.getUserId())

                        observable.subscribeRequest(null, false, HeartbeatSuccessHandler.INSTANCE, HeartbeatFailureHandler(tokenRef))
                    }
                }
            }

            // Check whether the balance still covers the next minute
            if (manager.callState == STATE_CONNECTED_VOICE_CALL || manager.callState == STATE_CONNECTED_VIDEO_CALL) {
                // With one tick a second, one tick normally falls into the 9 to 10 s window, and
                // one or two into each window 58 to 60 s into a minute.
                if (manager.callDurationMs >= 9000L && !FeatureRegistry.isRestricted()) {
                    val currentCallType = manager.callSource
                    val durationNow = manager.callDurationMs

                    // Transition from the free time (9s ~ 10s into the call)
                    if (durationNow >= 9000L && durationNow < 10000L) {
                        Logger2.logInfo("agore", "免费时间过渡需要扣费的时间段内 9秒~10秒，钻石判断")
                        val checkState = manager.callState
                        if (checkState == STATE_CONNECTED_VOICE_CALL) {
                            if (Wallet.instance.totalBalance() < CallLogRecorder.price) {
                                Logger2.logInfo("agore", "进入需要扣费前，钻石判断不足以支付一分钟的语音")
                                manager.suspendVoiceCall()
                                ActivityStack.getInstance().finishAll()
                                TelriNexManager.getInstance().onNoMoneyVoice(currentCallType, manager.peerUserId)
                            }
                        } else if (checkState == STATE_CONNECTED_VIDEO_CALL) {
                            if (Wallet.instance.totalBalance() < CallLogRecorder.price) {
                                Logger2.logInfo("agore", "进入需要扣费前，钻石判断不足以支付一分钟的视频")
                                manager.suspendVideoCall()
                                ActivityStack.getInstance().finishAll()
                                TelriNexManager.getInstance().onNoMoneyVideo(currentCallType, manager.peerUserId)
                            }
                        }
                    } else {
                        // Last two seconds before the next minute starts
                        val remainderMs = durationNow % 60000
                        if (remainderMs > 58000L && remainderMs < 60000L) {
                            Logger2.logInfo("agore", "进入下一秒前，钻石判断")
                            val checkState = manager.callState
                            if (checkState == STATE_CONNECTED_VOICE_CALL) {
                                if (Wallet.instance.totalBalance() < CallLogRecorder.price) {
                                    Logger2.logInfo("agore", "进入下一秒前，钻石判断不足以支付一分钟的语音")
                                    manager.suspendVoiceCall()
                                    ActivityStack.getInstance().finishAll()
                                    TelriNexManager.getInstance().onNoMoneyVoice(currentCallType, manager.peerUserId)
                                }
                            } else if (checkState == STATE_CONNECTED_VIDEO_CALL) {
                                if (Wallet.instance.totalBalance() < CallLogRecorder.price) {
                                    Logger2.logInfo("agore", "进入下一秒前，钻石判断不足以支付一分钟的视频")
                                    manager.suspendVideoCall()
                                    ActivityStack.getInstance().finishAll()
                                    TelriNexManager.getInstance().onNoMoneyVideo(currentCallType, manager.peerUserId)
                                }
                            }
                        }
                    }
                }
            }

            // Locked screen & insufficient balance warning
            if (!FeatureRegistry.isRestricted() && !manager.joinedOnce) {
                val km = BaseApplication.getAppContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                val isLocked = km.isKeyguardLocked

                if (isLocked && manager.inviteType == 2) {
                    val lockState = manager.callState
                    if (lockState == STATE_CONNECTED_VOICE_CALL) {
                        if (Wallet.instance.totalBalance() < CallLogRecorder.price) {
                            val binder = manager.serviceBinder
                            val mainHandler = binder?.handlerRef?.get()
                            mainHandler?.sendEmptyMessage(15)
                            Logger2.logInfo("agore", "锁屏提示钱不够")
                            manager.joinedOnce = true
                        }
                    } else if (lockState == STATE_CONNECTED_VIDEO_CALL) {
                        if (Wallet.instance.totalBalance() < CallLogRecorder.price) {
                            val binder = manager.serviceBinder
                            val mainHandler = binder?.handlerRef?.get()
                            mainHandler?.sendEmptyMessage(16)
                            Logger2.logInfo("agore", "锁屏提示钱不够")
                            manager.joinedOnce = true
                        }
                    }
                }
            }

            // Insufficient balance prompt when no activity is on the stack
            if (!FeatureRegistry.isRestricted() && manager.inviteType == 1) {
                if (ActivityStack.getInstance().hasActivities().not()) {
                    val promptState = manager.callState
                    if (promptState == STATE_CONNECTED_VOICE_CALL) {
                        // The "in_call" action only reopens the current call's screen, because
                        // startCall accepts it only for a non-idle state and a matching peer.
                        if (!manager.mediaReady && Wallet.instance.totalBalance() < CallLogRecorder.price) {
                            val foreground = ForegroundTracker.getInstance(BaseApplication.getAppContext()).currentActivity
                            // Starting from the foreground activity avoids the new-task flag;
                            // without one, the application context is used and openScreen adds
                            // that flag.
                            if (foreground != null) {
                                manager.startVoiceCall(foreground, manager.peerUserId, "in_call")
                                Logger2.logInfo("agore", "弹出来提示钱不够")
                            } else {
                                manager.startVoiceCall(BaseApplication.getAppContext(), manager.peerUserId, "in_call")
                                Logger2.logInfo("agore", "弹出来提示钱不够")
                            }
                        }
                    } else if (promptState == STATE_CONNECTED_VIDEO_CALL) {
                        if (!manager.mediaReady && Wallet.instance.totalBalance() < CallLogRecorder.price) {
                            val foreground = ForegroundTracker.getInstance(BaseApplication.getAppContext()).currentActivity
                            if (foreground != null) {
                                manager.startVideoCall(foreground, manager.peerUserId, "in_call")
                                Logger2.logInfo("agore", "弹出来提示钱不够")
                            } else {
                                manager.startVideoCall(BaseApplication.getAppContext(), manager.peerUserId, "in_call")
                                Logger2.logInfo("agore", "弹出来提示钱不够")
                            }
                        }
                    }
                }
            }
        }
    }
}
