/*
 * Shows a full-screen incoming-call invite that the user can answer or decline. initView reads the
 * shared CallSession singleton to pick one of two layouts: the ordinary chat-call layout or the
 * speed-call layout. It then fills in the caller's avatar, name, price and tip, and reports
 * tracking events. Button clicks pass through onClick and dispatchClick to onClickEvent: declining
 * hangs up and closes the ActivityStack activities, while accepting requests runtime permissions
 * and, once they are granted, moves the session to the answered state, joins the channel and opens
 * the call screen. onCreate registers the screen in ActivityStack and closes everything if the
 * invite is no longer in state 3 or 4; onDestroy removes it again and stops the ringtone and tip
 * ticker.
 */
package com.melvalia.xmeet.ag.invite

import android.Manifest
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import app.config.AppKeys
import app.core.common.base.log.Logger
import app.ui.dialog4.CallbackClickListener
import app.ui.dialog4.OpenSettingsClickListener
import app.ui.dialog4.PermissionHelper as PermissionRequester
import app.ui.base.FullScreenActivity
import app.core.common.call.CallRecorder
import app.call.CallSession
import app.call.CallSettings
import app.ringtone.RingtonePlayer
import app.core.common.call.speed.CallTracker
import app.telrinex.FemaleRejectFailLogger
import app.telrinex.FemaleRejectSuccessLogger
import app.telrinex.TelriNexPool
import app.activitystack.ActivityStack
import app.chat.callback.ChatStarter.INSTANCE as AppSession
import app.core.common.chat.call.invite.InviteNotifier
import app.chat.tips.UserTipsRecorder
import app.chat.callback.dispatchClick
import app.chat.widget.ClickEventListener
import app.chat.callback.reportTrack
import app.chat.callback.subscribeRequest as subscribeSafely
import app.config2.FeatureRegistry
import app.dress.DressConfigProvider
import app.core.main.vip.ext.updateTextColor
import app.core.common.event.AnswerEvent
import app.obf.core.util.StatusEvent
import app.friend.FriendManager
import app.friend.PriceScaleManager
import app.core.common.friend.SpeedMatchManager
import d.Ooo.OO.track.BaseTrackData
import app.image.BanChecker
import app.image.ImageLoader
import app.core.res.StringRes
import app.res.StyleRes
import app.res2.ViewIds as vid
import com.funme.lite.R
import com.melvalia.xmeet.ag.telrinex.activity.LikeNewSkinSpeedDaatingActivity
import com.melvalia.xmeet.ag.ui.CallSoonView
import com.melvalia.xmeet.bean.MeetSpeedMaleAction
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import kotlin.math.abs

class MeetNewSkinAgoreInnviteActivity : FullScreenActivity() , ClickEventListener {
    /**
     * Passing 0, 0 removes the exit animation, so the invite screen disappears with no transition
     * whenever finish is called on it.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Besides returning the layout, adds window flags only when the keyguard is locked, so the
     * invite can appear over the lock screen, turn the screen on and keep it on; on an unlocked
     * device the window keeps its default flags.
     */
    override fun getLayoutId(): Int {
        Logger.i("agore", "邀请页面锁屏状态:${(getSystemService(KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked }")
        if ((getSystemService(KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked) {
            Logger.i("agore", "需要在锁屏上显示")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        }
        return R.layout.a5
    }

    /**
     * Nothing is loaded here; every value the screen shows is read from CallSession and the price
     * managers in initView.
     */
    override fun initData() {
    }

    /**
     * Registers this activity for four action views: reject and answer belong to the ordinary
     * layout, cancel and accept to the speed layout. All four are told apart later in
     * onClickEvent.
     */
    override fun initListener() {
        super.initListener()
        findViewById<LinearLayout>(vid.ll_reject).setOnClickListener(this)
        findViewById<android.widget.ImageView>(vid.iv_speed_cancel)
            .setOnClickListener(this)
        findViewById<LinearLayout>(vid.ll_answer).setOnClickListener(this)
        findViewById<LinearLayout>(vid.ll_speed_accept)
            .setOnClickListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Only callSource "chat_call" shows the ordinary layout; every other source shows the
        // speed layout, and the two branches fill different view ids.
        if (CallSession.getInstance().callSource == "chat_call") {
            findViewById<FrameLayout>(vid.fl_speed_call).visibility = View.GONE
            findViewById<LinearLayout>(vid.ll_ordinary_call).visibility =
                View.VISIBLE

            var imagePath: String = CallSession.getInstance().avatarUrl
            // Avatar values starting with "user-" get AppKeys.apiKey prepended, so "user-1.png"
            // becomes apiKey followed by "user-1.png"; any other value is loaded unchanged.
            if (imagePath.startsWith("user-")) {
                imagePath = AppKeys.apiKey + imagePath
            }
            // The pendant is fetched by peer user id and applied in a callback through
            // DressConfigProvider. It runs independently of the ImageLoader call below, which
            // targets the same avatar view.
            FriendManager.fetchPendant(userId = CallSession.getInstance().peerUserId) { pendent ->
                findViewById<FunmeAvatarImageView>(vid.tv_icon)
                    .setPendant(DressConfigProvider.buildConfig(pendent))
            }
            ImageLoader.load(this, imagePath, findViewById<FunmeAvatarImageView>(vid.tv_icon))
            findViewById<TextView>(vid.tv_name)
                .text = CallSession.getInstance().nickname
            findViewById<TextView>(vid.tv_name).updateTextColor(
                CallSession.getInstance().networkQuality
            )
            // callState 3 is the voice branch, with the voice answer icon, voice tip and voice
            // price; 4 is the video branch. Any other state leaves the icon, tip and price as the
            // layout defines them.
            if (CallSession.getInstance().callState == 3) {
                findViewById<ImageView>(vid.iv_answer).setImageResource(
                    R.drawable.a2y
                )
                findViewById<CallSoonView>(vid.tv_tip)
                    .setTip(getString(R.string.f3))
                findViewById<CallSoonView>(vid.tv_tip).startTicker()
                // The && pairs bind before the ||. With retryCount 2 and lastErrorCode up to 206,
                // or retryCount 3 and lastErrorCode up to 43, the absolute PriceScaleManager
                // voicePrice is shown, so -30 displays as 30. Otherwise CallSettings.audioPrice is
                // shown, e.g. retryCount 2 with lastErrorCode 207.
                if (CallSession.getInstance().retryCount == 2 && CallSession.getInstance().lastErrorCode <= 206
                    ||
                    CallSession.getInstance().retryCount == 3 && CallSession.getInstance().lastErrorCode <= 43
                ) {
                    findViewById<TextView>(vid.tv_price).text =
                        abs(PriceScaleManager.getInstance().voicePrice).toString()
                } else {
                    findViewById<TextView>(vid.tv_price).text =
                        CallSettings.getInstance().audioPrice.toString()
                }
            } else if (CallSession.getInstance().callState == 4) {
                findViewById<ImageView>(vid.iv_answer).setImageResource(
                    R.drawable.a2z
                )
                findViewById<CallSoonView>(vid.tv_tip)
                    .setTip(getString(R.string.f4))
                findViewById<CallSoonView>(vid.tv_tip).startTicker()
                // Uses the same retryCount and lastErrorCode rule as the voice branch, choosing
                // between the absolute PriceScaleManager videoPrice and CallSettings.videoPrice.
                if (CallSession.getInstance().retryCount == 2 && CallSession.getInstance().lastErrorCode <= 206
                    ||
                    CallSession.getInstance().retryCount == 3 && CallSession.getInstance().lastErrorCode <= 43
                ) {
                    findViewById<TextView>(vid.tv_price).text =
                        abs(PriceScaleManager.getInstance().videoPrice).toString()
                } else {
                    findViewById<TextView>(vid.tv_price).text =
                        CallSettings.getInstance().videoPrice.toString()
                }
            }

            // For this calling event, sourceCode 102 maps to entrance 1 and any other code maps to
            // 2; the event is reported only on the ordinary layout.
            val from = if (CallSession.getInstance().sourceCode == 102) 1 else 2
            val callingTrack = BaseTrackData()
            callingTrack.operateCode = "f000_chat_livechat_calling"
            callingTrack.entrance = from.toString()
            callingTrack.statisticsObj = AppSession.getSessionType().toString()
            reportTrack(callingTrack)

            //快速通话提示文字
            if ("speed_call" == CallSession.getInstance().callSource) {
                findViewById<TextView>(vid.tv_from_tip).visibility = View.VISIBLE
                findViewById<TextView>(vid.tv_from_tip)
                    .text = getString(R.string.ap2)
            } else {
                findViewById<TextView>(vid.tv_from_tip).visibility = View.GONE
            }
        } else {
            // The speed layout is filled with the same CallSession data as the ordinary one, using
            // its own avatar and name views.
            findViewById<FrameLayout>(vid.fl_speed_call).visibility = View.VISIBLE
            findViewById<LinearLayout>(vid.ll_ordinary_call).visibility =
                View.GONE

            var imagePath: String = CallSession.getInstance().avatarUrl
            if (imagePath.startsWith("user-")) {
                imagePath = AppKeys.apiKey + imagePath
            }
            FriendManager.fetchPendant(userId = CallSession.getInstance().peerUserId) { pendent ->
                findViewById<FunmeAvatarImageView>(vid.tv_icon_speed)
                    .setPendant(DressConfigProvider.buildConfig(pendent))
            }
            ImageLoader.load(this, imagePath, findViewById<FunmeAvatarImageView>(vid.tv_icon_speed))
            findViewById<TextView>(vid.tv_name_speed)
                .text = CallSession.getInstance().nickname
            findViewById<TextView>(vid.tv_name_speed).updateTextColor(
                CallSession.getInstance().networkQuality
            )
            // The speed tip is shown only when FeatureRegistry.isShow937Entrance() is true, and
            // only after loadTargetPrice for the peer calls back. Until then it keeps the layout's
            // visibility, and when the check is false it is hidden.
            if(FeatureRegistry.isShow937Entrance()){
                PriceScaleManager.getInstance().loadTargetPrice(CallSession.getInstance().peerUserId.toInt()){
                    findViewById<TextView>(vid.tv_speed_tip).apply {
                        // The amount is abs(videoPrice) times targetVideoScale, or times
                        // targetDefaultScale when that scale is 0f. The multiplication uses
                        // BigDecimal built from the string forms and the result is formatted with
                        // two decimals: videoPrice -40 with scale 0.5 gives "20.00".
                        text = getString(
                            R.string.t9,
                            String.format("%.2f",  BigDecimal(abs(PriceScaleManager.getInstance().videoPrice).toString()).multiply(
                                BigDecimal(PriceScaleManager.getInstance().targetVideoScale.let { if (it == 0f) PriceScaleManager.getInstance().targetDefaultScale else it }.toString())).toFloat())
                        )
                        visibility = View.VISIBLE
                    }
                }
            } else {
                findViewById<TextView>(vid.tv_speed_tip).visibility = View.GONE
            }

        }
        // This answer-screen event is reported for both layouts after whichever branch ran, with
        // sourceCode 102 mapping to entrance 1 and any other code to 2.
        val from = if (CallSession.getInstance().sourceCode == 102) 1 else 2
        val answerTrack = BaseTrackData()
        answerTrack.operateCode = "f000_chat_livechat_answer"
        answerTrack.entrance = from.toString()
        answerTrack.statisticsObj = AppSession.getSessionType().toString()
        reportTrack(answerTrack)

        //是否隐藏通话费用
        if (FeatureRegistry.isRestricted()) {
            findViewById<LinearLayout>(vid.ll_price).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(vid.ll_price).visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        // A null view returns at once; any other view is handed to dispatchClick together with
        // this activity as the listener.
        dispatchClick(this, v ?: return)
    }

    override fun onClickEvent(v: View?) {
        // Each branch matches the clicked view by identity against a fresh findViewById lookup; a
        // view that matches no branch causes nothing.
        if (v === findViewById<LinearLayout?>(vid.ll_reject)) {
            //女性拒绝
            if (CallSession.getInstance().callSource == "speed_call") {
                val hangUpTrack = BaseTrackData()
                hangUpTrack.operateCode = "c000_quickvideo_connecting_hangup_woman"
                reportTrack(hangUpTrack)
            }
            // Declining hangs up first and then closes the activities held by ActivityStack, which
            // onCreate added this screen to. The events reported afterwards still read sourceCode
            // from CallSession.
            CallSession.getInstance().hangUpOnDisconnect()
            ActivityStack.getInstance().finishAll()
            // In the select event, sourceCode 102 gives entrance 2 and any other code gives 1, and
            // statisticsObj 1 marks a decline; the accept path reports 2 in the same field.
            val from = if (CallSession.getInstance().sourceCode == 102) 2 else 1
            val selectTrack = BaseTrackData()
            selectTrack.operateCode = "t000_chat_livechat_select_female"
            selectTrack.statisticsObj = 1.toString()
            selectTrack.entrance = from.toString()
            reportTrack(selectTrack)

            val entrance = if (CallSession.getInstance().sourceCode == 102) 1 else 2
            val answerOffTrack = BaseTrackData()
            answerOffTrack.operateCode = "c000_chat_livechat_answer_off"
            answerOffTrack.entrance = entrance.toString()
            answerOffTrack.statisticsObj = AppSession.getSessionType().toString()
            reportTrack(answerOffTrack)
        } else if (v === findViewById<ImageView?>(vid.iv_speed_cancel)) {
            //快速接听页面-拒绝
            if (CallSession.getInstance().callSource == "speed_call") {
                val hangUpTrack = BaseTrackData()
                hangUpTrack.operateCode = "c000_quickvideo_connecting_hangup_woman"
                reportTrack(hangUpTrack)
            }
            val target = CallSession.getInstance().peerUserId
            Logger.i("agore", "女性拒绝速配")
            // peerUserId is parsed as a float and then truncated, so "123" and "123.0" both give
            // 123, and an unparsable id sends 0 instead of throwing.
            val targetId = target.toFloatOrNull()?.toInt() ?: 0
            // The speed reject action, built from the target id and 2, goes through
            // subscribeSafely with the reject success and fail loggers as handlers. The hang-up
            // below follows at once, without waiting for the response.
            subscribeSafely(
                TelriNexPool.getService().speedMaleAction(MeetSpeedMaleAction(targetId, 2), TelriNexPool.commonParams()),
                null,
                false,
                FemaleRejectSuccessLogger.INSTANCE,
                FemaleRejectFailLogger.INSTANCE
            )
            CallSession.getInstance().hangUpOnDisconnect()
            ActivityStack.getInstance().finishAll()
            val from = if (CallSession.getInstance().sourceCode == 102) 2 else 1
            val selectTrack = BaseTrackData()
            selectTrack.operateCode = "t000_chat_livechat_select_female"
            selectTrack.statisticsObj = 1.toString()
            selectTrack.entrance = from.toString()
            reportTrack(selectTrack)
        } else if (v === findViewById<LinearLayout?>(vid.ll_speed_accept) || v === findViewById<LinearLayout?>(
                vid.ll_answer
            )
        ) {
            // When BanChecker.checkBanEndTimeOne() returns true, accepting stops here, before any
            // permission request or select event.
            if (BanChecker.checkBanEndTimeOne()) return
            // rejected is passed to both permission requests, but its contents are not read
            // afterwards in this method.
            val rejected = ArrayList<String>()
            // Voice invites need only RECORD_AUDIO. Video invites need RECORD_AUDIO and CAMERA,
            // plus WRITE_EXTERNAL_STORAGE below Android 13. Any other state requests nothing and
            // only reports the select event below.
            when (CallSession.getInstance().callState) {
                3 -> {
                    val list = ArrayList<String>()
                    list.add(Manifest.permission.RECORD_AUDIO)
                    PermissionRequester.request(this, list, rejected, object : PermissionRequester.PermissionCallback {
                        override fun onResult(permissions: ArrayList<String>) {
                            // The callback's list is treated as the granted permissions; when it
                            // lacks RECORD_AUDIO, the never-ask handling in the else branch runs
                            // instead of answering.
                            if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                                val session = CallSession.getInstance()
                                val activity = this@MeetNewSkinAgoreInnviteActivity
                                // callState is read again when the result arrives. If it is no
                                // longer 3, the answer steps are skipped, but the activities in
                                // ActivityStack are still closed below.
                                if (session.callState == 3) {
                                    Logger.i("agore", "接听语音")
                                    // Voice answer sequence: mark this side as role 2, set call
                                    // status 7 and post StatusEvent(1), stop the invite timeout
                                    // and ringtone, then switch to audio only. The call is
                                    // recorded with last argument 0 (the video path passes 1), the
                                    // channel is joined, the voice call screen opens with
                                    // "in_call" and the duration timer starts.
                                    session.role = 2
                                    Logger.d("agore", "此时你的状态变成接听者")
                                    session.updateCallStatus(7)
                                    EventBus.getDefault().post(StatusEvent(1))
                                    session.stopInviteTimeout()
                                    RingtonePlayer.getInstance().stop()
                                    session.enableAudio()
                                    session.disableVideo()
                                    CallRecorder.record(session.peerUserId, session.nickname, session.channelName, session.channelToken, 0)
                                    session.joinChannel()
                                    session.openVoiceCall(activity, session.peerUserId, "in_call")
                                    session.startCallDuration()
                                    val tracker = CallTracker.getInstance()
                                    Logger.i("agore", "(自己) 接听语音")
                                    // LikeNewSkinSpeedDaatingActivity.finishAllAndExit() is called
                                    // only when SpeedMatchManager's matchState() returns 0; other
                                    // match states leave it untouched.
                                    if (SpeedMatchManager.getInstance().matchState() == 0) {
                                        LikeNewSkinSpeedDaatingActivity.finishAllAndExit()
                                    }
                                    tracker.state = 4
                                    EventBus.getDefault().post(AnswerEvent())
                                    // The answered invite is removed from the session and reported
                                    // to InviteNotifier and UserTipsRecorder; recordAnswered
                                    // receives peerUserId converted with toInt().
                                    session.removeInvite(session.peerUserId)
                                    InviteNotifier.onAnswered(session.peerUserId)
                                    UserTipsRecorder.recordAnswered(session.peerUserId.toInt())
                                }
                                // This runs whether or not the state check above passed, so a
                                // granted permission always closes the tracked activities.
                                ActivityStack.getInstance().finishAll()

                                // The answer-on event is reported only for chat calls, with
                                // sourceCode 102 mapping to entrance 1 and any other code to 2.
                                if (CallSession.getInstance().callSource == "chat_call") {
                                    val entrance = if (CallSession.getInstance().sourceCode == 102) 1 else 2
                                    val answerOnTrack = BaseTrackData()
                                    answerOnTrack.operateCode = "c000_chat_livechat_answer_on"
                                    answerOnTrack.entrance = entrance.toString()
                                    answerOnTrack.statisticsObj = AppSession.getSessionType().toString()
                                    reportTrack(answerOnTrack)
                                }
                            } else {
                                // Denial path. The settings dialog is offered only for requested
                                // permissions for which shouldShowRequestPermissionRationale
                                // returns false. After a denial that usually means "don't ask
                                // again"; an empty list shows nothing.
                                val activity = this@MeetNewSkinAgoreInnviteActivity
                                val callback: PermissionRequester.PermissionCallback = object : PermissionRequester.PermissionCallback {
                                    override fun onResult(permissions: ArrayList<String>) {
                                        if (permissions.size > 0) {
                                            val title = getString(R.string.o2)
                                            val message = getString(R.string.o1)
                                            // The dialog cannot be cancelled by touching outside
                                            // it. Its positive button uses
                                            // OpenSettingsClickListener with this activity, and
                                            // its negative button uses CallbackClickListener with
                                            // a null argument.
                                            val builder = AlertDialog.Builder(activity, StyleRes.DefaultDialogTheme)
                                            builder.setCancelable(false)
                                            builder.setTitle(title)
                                            builder.setMessage(message)
                                            builder.setPositiveButton(
                                                activity.getText(StringRes.permission_goto_set),
                                                OpenSettingsClickListener(null, activity)
                                            )
                                            builder.setNegativeButton(
                                                activity.getText(StringRes.permission_no_set),
                                                CallbackClickListener(null)
                                            )
                                            builder.show()
                                        }
                                    }

                                    override fun cancel() {}
                                }
                                // 只保留被拒绝且不再提示的权限
                                val neverAsk = ArrayList<String>()
                                // Checks every permission requested for the voice call, which here
                                // is only RECORD_AUDIO.
                                for (name in list) {
                                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                                        neverAsk.add(name)
                                    }
                                }
                                // The callback is invoked directly here, whereas the video path
                                // hands its callback to PermissionRequester.checkNeverAsk.
                                callback.onResult(neverAsk)
                            }
                        }

                        override fun cancel() {}
                    })
                }

                4 -> {
                    val permission: java.util.ArrayList<String> = java.util.ArrayList<String>()
                    permission.add("android.permission.RECORD_AUDIO")
                    permission.add("android.permission.CAMERA")
                    // From Android 13 the storage permission is not requested, and the grant check
                    // below counts it as satisfied on those versions.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        permission.add("android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                    run {
                        PermissionRequester.request(
                            this,
                            permission,
                            rejected,
                            object : PermissionRequester.PermissionCallback {
                                override fun onResult(permissions: java.util.ArrayList<String>) {
                                    // Answering requires both RECORD_AUDIO and CAMERA in the
                                    // granted list, plus WRITE_EXTERNAL_STORAGE below Android 13;
                                    // missing any of them leads to the never-ask handling.
                                    if (permissions.contains(Manifest.permission.RECORD_AUDIO) && permissions.contains(
                                            Manifest.permission.CAMERA
                                        )
                                        && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                                || permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                    ) {
                                        val session = CallSession.getInstance()
                                        val activity = this@MeetNewSkinAgoreInnviteActivity
                                        // As in the voice path, the state is read again, and a
                                        // state other than 4 skips the answer steps while
                                        // ActivityStack is still closed.
                                        if (session.callState == 4) {
                                            Logger.i("agore", "接听视频")
                                            // Video answer sequence: mirrors the voice path but
                                            // uses status 8 and StatusEvent(2), enables video and
                                            // sets up local video before recording with 1 and
                                            // joining the channel, then opens the video call
                                            // screen.
                                            session.role = 2
                                            Logger.d("agore", "此时你的状态变成接听者")
                                            session.updateCallStatus(8)
                                            EventBus.getDefault().post(StatusEvent(2))
                                            session.stopInviteTimeout()
                                            RingtonePlayer.getInstance().stop()
                                            session.enableAudio()
                                            session.enableVideo()
                                            session.setupLocalVideo()
                                            CallRecorder.record(session.peerUserId, session.nickname, session.channelName, session.channelToken, 1)
                                            session.joinChannel()
                                            session.openVideoCall(activity, session.peerUserId, "in_call")
                                            session.startCallDuration()
                                            val tracker = CallTracker.getInstance()
                                            Logger.i("agore", "（自己）接听视频")
                                            if (SpeedMatchManager.getInstance().matchState() == 0) {
                                                LikeNewSkinSpeedDaatingActivity.finishAllAndExit()
                                            }
                                            tracker.state = 4
                                            EventBus.getDefault().post(AnswerEvent())
                                            // For speed calls, the start-chatting event carries
                                            // SpeedMatchManager's current matchState() as its
                                            // statisticsObj.
                                            if (CallSession.getInstance().callSource == "speed_call") {
                                                val startTrack = BaseTrackData()
                                                startTrack.operateCode = "t000_quickvideo_getmatch_startchatting"
                                                startTrack.statisticsObj = SpeedMatchManager.getInstance().matchState().toString()
                                                reportTrack(startTrack)
                                            }
                                            session.removeInvite(session.peerUserId)
                                            InviteNotifier.onAnswered(session.peerUserId)
                                            UserTipsRecorder.recordAnswered(session.peerUserId.toInt())
                                        }
                                        ActivityStack.getInstance().finishAll()

                                        if (CallSession.getInstance().callSource == "chat_call") {
                                            val entrance = if (CallSession.getInstance().sourceCode == 102) 1 else 2
                                            val answerOnTrack = BaseTrackData()
                                            answerOnTrack.operateCode = "c000_chat_livechat_answer_on"
                                            answerOnTrack.entrance = entrance.toString()
                                            answerOnTrack.statisticsObj = AppSession.getSessionType().toString()
                                            reportTrack(answerOnTrack)
                                        }
                                    } else {
                                        val activity = this@MeetNewSkinAgoreInnviteActivity
                                        val callback =
                                            object : PermissionRequester.PermissionCallback {
                                                override fun onResult(permissions: java.util.ArrayList<String>) {
                                                    if (permissions.size > 0) {
                                                        val title = getString(R.string.o2)
                                                        val message = getString(R.string.o1)
                                                        val builder = AlertDialog.Builder(
                                                            activity,
                                                            StyleRes.DefaultDialogTheme
                                                        )
                                                        builder.setCancelable(false)
                                                        builder.setTitle(title)
                                                        builder.setMessage(message)
                                                        builder.setPositiveButton(
                                                            activity.getText(
                                                                StringRes.permission_goto_set
                                                            ),
                                                            OpenSettingsClickListener(null, activity)
                                                        )
                                                        builder.setNegativeButton(
                                                            activity.getText(
                                                                StringRes.permission_no_set
                                                            ),
                                                            CallbackClickListener(null)
                                                        )
                                                        builder.show()
                                                    }
                                                }

                                                override fun cancel() {
                                                }
                                            }
                                        // Passes all requested video permissions and the dialog
                                        // callback to PermissionRequester.checkNeverAsk, instead
                                        // of filtering them inline as the voice path does.
                                        PermissionRequester.checkNeverAsk(
                                            activity,
                                            permission,
                                            callback
                                        )
                                    }
                                }

                                override fun cancel() {
                                }
                            })
                    }
                }

                else -> {}
            }

            // Reported on every accept click that passed the ban check, right after the permission
            // request is started, so it does not wait for the grant result. As in the decline
            // path, sourceCode 102 gives entrance 2.
            val entrance =
                if (CallSession.getInstance().sourceCode == 102) 2 else 1
            val selectTrack = BaseTrackData()
            selectTrack.operateCode = "t000_chat_livechat_select_female"
            selectTrack.statisticsObj = 2.toString()
            selectTrack.entrance = entrance.toString()
            reportTrack(selectTrack)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //活动栈
        ActivityStack.getInstance().activities.add(this)
        // If the invite is no longer in the voice or video invite state when the screen starts,
        // every tracked activity is closed at once.
        if (CallSession.getInstance().callState != 3 && CallSession.getInstance().callState != 4) { //邀请已结束，关闭界面
            Logger.i("agore", "邀请窗起来后，邀请已经结束")
            ActivityStack.getInstance().finishAll()
        }
    }

    override fun onDestroy() {
        // Unregisters from ActivityStack and stops the ringtone on every close path, then stops
        // the tip ticker that initView starts for states 3 and 4.
        ActivityStack.getInstance().activities.remove(this)
        RingtonePlayer.getInstance().stop()
        findViewById<CallSoonView>(vid.tv_tip).stopTicker()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 拦截返回按钮，什么都不做
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        // Every key other than back keeps the default handling.
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * Cancels the notification with id 13 through the application's NotificationManager, so it
         * can be called without an activity instance.
         */
        fun cancelMissedCallNotification() {
            val nm =
                BaseApplication.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.cancel(13)
        }
    }
}
