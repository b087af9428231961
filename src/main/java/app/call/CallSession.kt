/*
 * Holds the one process-wide state of a voice or video call and drives it from dialing through
 * connection to teardown. startVoiceCall/startVideoCall fill the peer fields, mint a call token,
 * set a dialing state, bind the float-window service, send the call request and arm the ring
 * timeout, while the answering side names and joins the channel through joinChannel. Most engine
 * events in eventHandler are reposted onto the main-looper handler, where task objects move the
 * state on and peerJoined starts the clock, the call log and the listener callbacks. While a call
 * is connected, the ticker reruns CallTimerTask once a second. Cancel and reject go through
 * finishCall, which stops media, returns the state to idle, clears per-call fields and lets the
 * service stop.
 */
package app.call

import app.friend.FriendManager
import app.friend.UserTimeTracker
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.SurfaceView
import android.view.TextureView
import app.chat.gift.GiftAutoAcceptManager
import app.friend.UserProfile
import app.listener.PoolCallback
import app.rtc.EngineEventHandler
import app.rtc.RtcManager
import app.rtc.VideoQuality
import app.telrinex.TelriNexManager
import app.util.Logger2
import com.app.core.call.engine.CallEventListener
import com.melvalia.xmeet.ag.LikeNewSkinAgooreService
import com.melvalia.xmeet.ag.audiochat.MeetNewAgoreAudiooChatActivity
import com.melvalia.xmeet.ag.voice.LikeNewAgoreVideooChatActivity
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * State of Agora voice/video calls.
 */
class CallSession private constructor() {

    /**
     * The lazy delegate creates the session on first access through any of the getters below, and
     * every one of them returns that same object.
     */
    companion object {
        /**
         * Renaming the property getter on the JVM keeps it from clashing with the explicit
         * getInstance() function declared below.
         */
        @get:JvmName("lazyInstance")
        val instance by lazy {
            CallSession()
        }

        /** Java reads the companion through this field as well as through `Companion`. */
        @JvmField
        val companion: Companion = this

        /**
         * Static entry point for Java, equivalent to instance.
         */
        @JvmStatic
        fun getInstance(): CallSession = instance

        fun instance(): CallSession = instance

        fun getShared(): CallSession = instance

        /** Outgoing call states 1/2, incoming 3/4, connected 7/8 (voice/video each). */
        const val STATE_IDLE = 0
        /**
         * Values 5 and 6 are not defined here. isCallPending treats the whole range 1..4 as
         * pending, so a new pending state must stay inside that range and a connected state
         * outside it.
         */
        const val STATE_DIALING_VOICE = 1
        const val STATE_DIALING_VIDEO = 2
        const val STATE_INVITED_VOICE = 3
        const val STATE_INVITED_VIDEO = 4
        const val STATE_VOICE = 7
        const val STATE_VIDEO = 8

        /**
         * Java callers pass every argument with a mask of those left at their defaults, the way
         * Kotlin's default arguments are called: bit 3 source, 4 nickname, 5 avatar, 6 fromFloat.
         */
        @JvmStatic
        fun startVoiceCall(
            session: CallSession, context: Context, userId: String, action: String, source: String?,
            nickname: String?, avatar: String?, fromFloat: Boolean, mask: Int
        ): Boolean = session.startVoiceCall(
            context, userId, action,
            if (mask and 8 != 0) "" else source ?: "",
            if (mask and 16 != 0) "" else nickname ?: "",
            if (mask and 32 != 0) "" else avatar ?: "",
            if (mask and 64 != 0) false else fromFloat
        )

        /**
         * Same as the bridge above. For example, a mask of 24 (bits 3 and 4) sends source and
         * nickname as empty strings and passes avatar and fromFloat through unchanged, while a
         * null source with mask 0 also becomes "".
         */
        @JvmStatic
        fun `startVoiceCall$default`(
            session: CallSession, context: Context, userId: String, action: String, source: String?,
            nickname: String?, avatar: String?, fromFloat: Boolean, mask: Int
        ): Boolean = startVoiceCall(session, context, userId, action, source, nickname, avatar, fromFloat, mask)

        /**
         * Video counterpart of the voice bridge, with the same mask bits.
         */
        @JvmStatic
        fun startVideoCall(
            session: CallSession, context: Context, userId: String, action: String, source: String?,
            nickname: String?, avatar: String?, fromFloat: Boolean, mask: Int
        ): Boolean = session.startVideoCall(
            context, userId, action,
            if (mask and 8 != 0) "" else source ?: "",
            if (mask and 16 != 0) "" else nickname ?: "",
            if (mask and 32 != 0) "" else avatar ?: "",
            if (mask and 64 != 0) false else fromFloat
        )

        @JvmStatic
        fun `startVideoCall$default`(
            session: CallSession, context: Context, userId: String, action: String, source: String?,
            nickname: String?, avatar: String?, fromFloat: Boolean, mask: Int
        ): Boolean = startVideoCall(session, context, userId, action, source, nickname, avatar, fromFloat, mask)

        /**
         * Gives code outside the class a way to reach the private peerJoined step.
         */
        @JvmStatic
        fun onPeerJoined(session: CallSession) = session.peerJoined()

        /**
         * Gives outside code a way to reach the private releaseEngine.
         */
        @JvmStatic
        fun release(session: CallSession) = session.releaseEngine()

        /**
         * Only PoolCallback listeners hear about the stop; callState and callListeners are left
         * untouched.
         */
        @JvmStatic
        fun onRemoteStopped(session: CallSession) = session.listeners.forEach { it.onDisconnect() }

        /**
         * Mirrors onRemoteStopped: only onConnect is sent and no state changes.
         */
        @JvmStatic
        fun onRemoteResumed(session: CallSession) = session.listeners.forEach { it.onConnect() }
    }

    /** Kotlin callers reach the session as `CallSession.AppContext.getInstance()` too. */
    object AppContext {
        fun getInstance(): CallSession = instance
    }

    /**
     * The ticker, the ring and invite timeouts and the task objects built from engine events all
     * run on this main-looper handler, so they see the state fields in one order.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * A copy-on-write list lets a callback add or remove listeners while forEach is iterating, and
     * lets engine-thread callbacks iterate without a lock.
     */
    @JvmField
    val listeners = CopyOnWriteArrayList<PoolCallback>()

    /**
     * Receives the engine-level events (remote join and leave, connection loss, errors, video
     * state) as well as onCallConnected.
     */
    @JvmField
    val callListeners = CopyOnWriteArrayList<CallEventListener>()

    /** Profile pages opened from a call; closed when the call ends. */
    val pages = ArrayList<Activity>()

    /**
     * Holds one of the STATE_* values. Most methods check it first and return without doing
     * anything when it is not the state they expect.
     */
    @JvmField
    var callState = STATE_IDLE

    /** 1: this side called, 2: this side answered. */
    @JvmField
    var role = 0

    /**
     * Empty while idle. An "in_call" request is accepted only when its user id equals this value.
     */
    @JvmField
    var peerUserId = ""

    @JvmField
    var nickname = ""

    @JvmField
    var avatarUrl = ""

    /** Where the call was started: "chat_call", "speed_call", ... */
    @JvmField
    var callSource = ""

    @JvmField
    var sourceCode = 0

    /** 1: this side pays for the minutes, 2: this side earns them. */
    @JvmField
    var inviteType = 0

    /**
     * Only read when getMatchInfo builds its string.
     */
    @JvmField
    var matchMode = 0

    /**
     * Written by PreviewInfoCallback, and only when that callback's token matches.
     */
    @JvmField
    var previewInfo: LikeUserPrevviewInfo? = null

    /**
     * Stays empty until the invite supplies a name or joinChannel builds one.
     */
    @JvmField
    var channelName = ""

    /** Agora token of the channel. */
    @JvmField
    var channelToken = ""

    /** Token of this call: heartbeat and log responses of other calls are told apart by it. */
    @JvmField
    var token = ""

    /**
     * Created lazily by engine() and set back to null by releaseEngine, so the next media call
     * creates a fresh engine.
     */
    @JvmField
    var rtcEngine: RtcEngine? = null

    /**
     * startCall sets this before any channel is joined, so isBusy already refuses a second call
     * while the first one is still ringing.
     */
    @JvmField
    var inChannel = false

    /**
     * Becomes true when the call clock starts; peerJoined checks it so a second join does not
     * restart the clock.
     */
    @JvmField
    var inCall = false

    @JvmField
    var muted = false

    @JvmField
    var isSilent = false

    @JvmField
    var hdApplied = false

    /**
     * Read in seconds: the default of 30 posts ringTimeoutTask 30000 ms after dialing.
     */
    @JvmField
    var ringTimeoutSeconds = 30

    /**
     * Recomputed from startNanos on every tick by CallTimerTask. That task subtracts 1000 from it
     * when the balance runs out, before it sends the end message.
     */
    @JvmField
    var callDurationMs = 0L

    /**
     * Taken from System.nanoTime, so changes to the wall clock do not affect the measured
     * duration.
     */
    @JvmField
    var startNanos = 0L

    /**
     * CallTimerTask sets this after its lock-screen balance notice; resetCallState clears it for
     * the next call.
     */
    @JvmField
    var joinedOnce = false

    /**
     * While this is false, CallTimerTask may reopen the call screen to show a low-balance prompt.
     */
    var mediaReady = false
    var needLeaveVoiceChannel = false

    /** Camera facing flipped by the call screen (true: the other camera than at start). */
    var enabled = false
    /**
     * Set to the uid that onUserJoined reports.
     */
    @JvmField var remoteVideoUid = 0
    var networkQuality = 0
    /**
     * Incremented once per engine error and cleared by resetCall.
     */
    var retryCount = 0
    var lastErrorCode = 0
    /**
     * Stays null until onServiceConnected runs, so service messages sent before then are silently
     * dropped.
     */
    var serviceBinder: LikeNewSkinAgooreService.HandlerBinder? = null

    /**
     * Only switchVideoQuality and resetCallState (which sets SD) change it.
     */
    var videoQuality = VideoQuality.SD
        private set

    private val pendingInvites = LinkedHashSet<String>()
    /**
     * A single instance is reused so removeCallbacks can cancel exactly the pending timeout.
     */
    private val ringTimeoutTask = RingTimeoutTask(this)
    private val inviteTimeoutTask = IncomingCallTimeoutTask(this)
    /**
     * Builds a fresh CallTimerTask on every tick and reposts itself every 1000 ms while the state
     * is connected. The first tick outside states 7/8 ends the chain, and closeMedia removes it
     * earlier.
     */
    private val ticker = object : Runnable {
        override fun run() {
            CallTimerTask(this@CallSession).run()
            if (callState == STATE_VOICE || callState == STATE_VIDEO) handler.postDelayed(this, 1000L)
        }
    }
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            serviceBinder = service as? LikeNewSkinAgooreService.HandlerBinder
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            serviceBinder = null
        }
    }
    /**
     * Guards against binding twice and against unbinding a service that was never bound.
     */
    private var serviceBound = false
    /**
     * A value of -1 means no data stream exists. A stream belongs to one engine, so releaseEngine
     * resets it.
     */
    private var dataStreamId = -1

    val remoteUserId: String get() = peerUserId
    val callUser: String get() = peerUserId
    val callType: String get() = callSource
    val remoteUserInfo: LikeUserPrevviewInfo? get() = previewInfo
    /**
     * startCall reads this to decide who pays: gender 0 makes this side the payer.
     */
    val myGender: Int get() = UserProfile.instance.getGender2()
    val isInChannel: Boolean get() = inChannel
    /**
     * The JVM name avoids a clash with the isInCall() function below, which Java sees under the
     * same getter name.
     */
    @get:JvmName("isInCallValue")
    val isInCall: Boolean get() = inCall
    /**
     * True for dialing or invited calls, whether voice or video.
     */
    val isCallPending: Boolean get() = callState in STATE_DIALING_VOICE..STATE_INVITED_VIDEO
    val isVoiceCallState: Boolean
        get() = callState == STATE_DIALING_VOICE || callState == STATE_INVITED_VOICE || callState == STATE_VOICE
    val isVideoCallState: Boolean
        get() = callState == STATE_DIALING_VIDEO || callState == STATE_INVITED_VIDEO || callState == STATE_VIDEO

    /** The same states for Kotlin callers that call them as functions. */
    @JvmName("voiceCallState")
    fun isVoiceCallState(): Boolean = isVoiceCallState

    @JvmName("videoCallState")
    fun isVideoCallState(): Boolean = isVideoCallState

    /** Java form of [inCall]. */
    fun isInCall(): Boolean = inCall
    val isVoiceCalling: Boolean get() = callState == STATE_VOICE
    val isVideoCalling: Boolean get() = callState == STATE_VIDEO
    val isCalling: Boolean get() = callState != STATE_IDLE
    /**
     * Unlike isCalling, this also reports busy while inChannel is still set after the state went
     * idle.
     */
    val isBusy: Boolean get() = callState != STATE_IDLE || inChannel

    /** A call log exists only while a paid call runs; it is cleared at login otherwise. */
    val isHasLog: Boolean get() = CallLogRecorder.logId != null

    /** 1 voice, 2 video, as the call log and heartbeat requests take it. */
    val callTypeCode: Int get() = if (isVideoCallState) 2 else 1

    /**
     * True only for connected calls, states 7 and 8.
     */
    fun isCallActive(): Boolean = callState == STATE_VOICE || callState == STATE_VIDEO

    /** Whether a call screen is showing. */
    fun isActive(): Boolean = ActivityStack.getInstance().hasActivities()

    /**
     * For example, peer "123", source "speed_call" and matchMode 2 give "123_speed_call_2".
     */
    fun getMatchInfo(): String = "${peerUserId}_${callSource}_$matchMode"

    /**
     * A copy-on-write list allows duplicates, so the contains check keeps a screen that registers
     * twice from getting every event twice.
     */
    fun addListener(listener: PoolCallback) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: PoolCallback) {
        listeners.remove(listener)
    }

    fun addListener(listener: CallEventListener) {
        if (!callListeners.contains(listener)) callListeners.add(listener)
    }

    fun removeListener(listener: CallEventListener) {
        callListeners.remove(listener)
    }

    /**
     * Only writes the field: no timer, ticker, service message or listener reacts to the change,
     * so callers must do those steps themselves.
     */
    fun setCallState(state: Int) {
        callState = state
    }

    fun setState(state: Int) = setCallState(state)

    fun updateCallStatus(state: Int) = setCallState(state)

    fun setInChannel(value: Boolean) {
        inChannel = value
    }

    fun setInCall(value: Boolean) {
        inCall = value
    }

    /**
     * Places a voice call ("invite") or goes back to the screen of the current one ("in_call").
     * Returns false when another call is in progress.
     */
    fun startVoiceCall(
        context: Context, userId: String, action: String, source: String = "", nickname: String = "",
        avatar: String = "", fromFloat: Boolean = false
    ): Boolean = startCall(context, userId, action, source, nickname, avatar, fromFloat, false)

    fun startVideoCall(
        context: Context, userId: String, action: String, source: String = "", nickname: String = "",
        avatar: String = "", fromFloat: Boolean = false
    ): Boolean = startCall(context, userId, action, source, nickname, avatar, fromFloat, true)

    /**
     * Handles both voice and video; the video flag picks the screen, the signaling type and the
     * media setup.
     */
    private fun startCall(
        context: Context, userId: String, action: String, source: String, name: String,
        avatar: String, fromFloat: Boolean, video: Boolean
    ): Boolean {
        // A call screen reopened from the float window first removes that window (message 13).
        if (fromFloat) sendStopHandlerMessage()
        // Any action other than "invite" counts as going back to the current call and touches no
        // state.
        if (action != "invite") {
            // For example, "in_call" for user B while talking to A returns false, and so does any
            // such request while idle.
            if (callState == STATE_IDLE || userId != peerUserId) return false
            if (video) openVideoCall(context, userId, action) else openVoiceCall(context, userId, action)
            return true
        }
        // isBusy also covers a channel that is still marked joined, so a new invite is refused
        // until the last one has fully closed.
        if (isBusy) {
            Logger2.logInfo("agore", "正在通话中，不能发起新的通话")
            return false
        }
        // Clears leftovers of the previous call before the new peer fields are filled in.
        resetCall()
        peerUserId = userId
        callSource = source
        this.nickname = name
        avatarUrl = avatar
        role = 1
        // Gender 0 gives inviteType 1 (this side pays); any other value gives 2.
        inviteType = if (myGender == 0) 1 else 2
        // A fresh UUID per call lets heartbeat and log responses that belong to earlier calls be
        // told apart.
        token = UUID.randomUUID().toString()
        callState = if (video) STATE_DIALING_VIDEO else STATE_DIALING_VOICE
        inChannel = true
        bindService(context)
        // Tells the peer the call type: 1 for video, 0 for voice.
        AgoreCallSignaler.sendCallRequest(userId, name, if (video) 1 else 0)
        // Removing before posting keeps at most one ring timeout pending.
        handler.removeCallbacks(ringTimeoutTask)
        handler.postDelayed(ringTimeoutTask, ringTimeoutSeconds * 1000L)
        // callState was set at 358 before this point, so engine() sees a video state and creates
        // the engine variant with the handler.
        if (video) {
            enableAudio()
            enableVideo()
            setupLocalVideo()
            openVideoCall(context, userId, action)
        } else {
            enableAudio()
            disableVideo()
            openVoiceCall(context, userId, action)
        }
        // The channel is joined once the peer answers: the answer names it.
        return true
    }

    /**
     * Whether this returns to the call or places a new one depends on action, as in startCall.
     */
    fun backToVideoCall(context: Context, userId: String, action: String) = startVideoCall(context, userId, action)

    fun backToVoiceCall(context: Context, userId: String, action: String) = startVoiceCall(context, userId, action)

    /**
     * Only the connected video state (8) takes the video path; every other state takes the voice
     * path.
     */
    fun resumeCall(context: Context, userId: String, action: String, source: String, name: String, avatar: String) =
        if (callState == STATE_VIDEO) startVideoCall(context, userId, action, source, name, avatar)
        else startVoiceCall(context, userId, action, source, name, avatar)

    fun openVoiceCall(context: Context, userId: String, action: String) =
        openScreen(context, MeetNewAgoreAudiooChatActivity::class.java, userId, action)

    fun openVideoCall(context: Context, userId: String, action: String) =
        openScreen(context, LikeNewAgoreVideooChatActivity::class.java, userId, action)

    /**
     * Passes the user id and action to the screen as the extras "userId" and "action".
     */
    private fun openScreen(context: Context, screen: Class<*>, userId: String, action: String) {
        val intent = Intent(context, screen).putExtra("userId", userId).putExtra("action", action)
        // Starting an activity from a non-Activity context, such as the application or a service,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Binds with the application context so the binding does not depend on the calling screen.
     * serviceBound records whether bindService succeeded.
     */
    private fun bindService(context: Context) {
        if (serviceBound) return
        val app = context.applicationContext ?: context
        serviceBound = app.bindService(
            Intent(app, LikeNewSkinAgooreService::class.java), serviceConnection, Context.BIND_AUTO_CREATE
        )
    }

    /**
     * A null anywhere along the binder, reference or handler chain drops the message without an
     * error.
     */
    private fun sendServiceMessage(what: Int) {
        serviceBinder?.handlerRef?.get()?.sendEmptyMessage(what)
    }

    /** Shows the float window of the connected call (11 voice, 12 video) while no call screen is up. */
    fun notifyServiceState() {
        // Dialing and invited states send nothing; only connected calls get a float window.
        when (callState) {
            STATE_VOICE -> sendServiceMessage(11)
            STATE_VIDEO -> sendServiceMessage(12)
        }
    }

    /** Removes the float window. */
    fun sendStopHandlerMessage() = sendServiceMessage(13)

    /**
     * pause shows the float window of a connected call, and resume removes it.
     */
    fun pause() = notifyServiceState()

    fun resume() = sendStopHandlerMessage()

    /** The call screen is back in front: its float window goes. */
    fun onPageResume() = sendStopHandlerMessage()

    /** The call screens are gone; once no call is left the service stops. */
    fun onCallClosed() {
        // Returns while any call is still in progress, so closing the screens mid-call keeps the
        // service alive.
        if (callState != STATE_IDLE) return
        sendServiceMessage(14)
        if (serviceBound) {
            serviceBound = false
            serviceBinder = null
            // unbindService throws IllegalArgumentException for a connection that is not bound;
            // that case is only logged.
            try {
                BaseApplication.getAppContext().unbindService(serviceConnection)
            } catch (e: IllegalArgumentException) {
                Logger2.logInfo("agore", "service already unbound")
            }
        }
    }

    /**
     * The engine variant is fixed when it is created: the state at the first media call decides
     * between the handler variant for video and the plain one.
     */
    private fun engine(): RtcEngine? {
        if (rtcEngine == null) {
            rtcEngine = if (isVideoCallState) RtcManager.instance.createEngineWithHandler(eventHandler)
            else RtcManager.instance.createEngine(eventHandler)
        }
        return rtcEngine
    }

    fun enableAudio() {
        engine()?.enableAudio()
    }

    fun enableVideo() {
        engine()?.enableVideo()
    }

    fun disableVideo() {
        engine()?.disableVideo()
    }

    /**
     * Does nothing without an engine; otherwise starts the preview in both RtcManager and the
     * engine.
     */
    fun setupLocalVideo() {
        val engine = engine() ?: return
        RtcManager.instance.startPreview()
        engine.startPreview()
    }

    /**
     * Joins the call's channel; the answering side names it if the invite carried none and tells
     * the caller which channel to join.
     */
    fun joinChannel() {
        // A missing name becomes peer_self_millis; for example, peer "42" and self "7" give
        // "42_7_<current millis>".
        val engine = engine() ?: return
        if (channelName.isEmpty()) channelName = "${peerUserId}_${UserProfile.instance.userId()}_${System.currentTimeMillis()}"
        // The answering side gets a call token here when the invite brought none.
        if (token.isEmpty()) token = UUID.randomUUID().toString()
        inChannel = true
        bindService(BaseApplication.getAppContext())
        // Only the answering side (role 2) sends the answer, which carries the channel name and
        // call token so the caller can join the same channel.
        if (role == 2) AgoreCallSignaler.sendCallAnswer(peerUserId, nickname, channelName, token, if (isVideoCallState) 1 else 0)
        // Joins with channelToken, the Agora token, not with the call token.
        RtcManager.instance.joinChannel(engine, channelName, channelToken)
    }

    fun createLocalPreview(context: Context): TextureView? {
        val engine = engine() ?: return null
        return RtcManager.instance.createTextureView(context, engine)
    }

    fun createRemoteView(context: Context, uid: Int): SurfaceView? {
        val engine = engine() ?: return null
        return RtcManager.instance.createSurfaceView(context, engine, uid)
    }

    /**
     * Uses rtcEngine directly and never creates one, so it does nothing when no engine exists.
     */
    fun setSpeakerphone(on: Boolean) {
        rtcEngine?.setEnableSpeakerphone(on)
    }

    /** Sets this side's video quality and tells the peer. */
    fun setVideoQuality(quality: VideoQuality) {
        switchVideoQuality(quality)
    }

    /**
     * The quality is stored even without an engine; only with an engine is it applied and sent to
     * the peer.
     */
    fun switchVideoQuality(quality: VideoQuality) {
        videoQuality = quality
        val engine = rtcEngine ?: return
        RtcManager.instance.setEventHandler(engine, quality)
        // The data stream is created once per engine (reliable and ordered). A negative id means
        // creation failed, and the peer is then not told.
        if (dataStreamId < 0) dataStreamId = engine.createDataStream(true, true)
        if (dataStreamId < 0) return
        RtcManager.instance.setEventHandlerWithId(engine, dataStreamId, quality)
    }

    /** Starts the call clock: the ticker bills and reports the time once a second. */
    fun startCallDuration() {
        // Clears the previous duration, then starts the ticker, whose first tick reads startNanos.
        startNanos = System.nanoTime()
        callDurationMs = 0L
        inCall = true
        startTicker()
    }

    /**
     * Removing before posting keeps one tick chain; post runs the first tick right away instead of
     * after a second.
     */
    fun startTicker() {
        handler.removeCallbacks(ticker)
        handler.post(ticker)
    }

    /**
     * Cancels both the incoming-invite and the ring timeouts; the connection and every ending path
     * call this.
     */
    fun stopInviteTimeout() {
        handler.removeCallbacks(inviteTimeoutTask)
        handler.removeCallbacks(ringTimeoutTask)
    }

    fun removeInvite(userId: String) {
        pendingInvites.remove(userId)
    }

    /** A conversation with [userId] was removed: its pending invite goes, a ringing one is refused. */
    fun removeUser(userId: String) {
        removeInvite(userId)
        if (userId == peerUserId && (callState == STATE_INVITED_VOICE || callState == STATE_INVITED_VIDEO)) {
            rejectIncomingCall()
            ActivityStack.getInstance().finishAll()
        }
    }

    /** The peer was blocked: a call with them ends. */
    fun onHangUpRequested(userId: String) {
        if (userId == peerUserId) hangUpCall()
    }

    /** Step after the peer entered the channel: the call is connected from here. */
    private fun peerJoined() {
        stopInviteTimeout()
        // A rejoin of the peer keeps the running clock.
        if (!inCall) startCallDuration()
        GiftAutoAcceptManager.instance.start(peerUserId)
        // Only the paying side opens the log, and only when none is open (startTime 0). A peer id
        // that is not numeric is sent as 0.
        if (inviteType == 1 && CallLogRecorder.startTime == 0L) {
            CallLogRecorder.INSTANCE.startCall(callTypeCode, peerUserId.toIntOrNull() ?: 0, token, 0)
        }
        // The ongoing-call notification (9 voice, 10 video) stays until the service stops.
        sendServiceMessage(if (isVideoCallState) 10 else 9)
        listeners.forEach { it.onConnect() }
        callListeners.forEach {
            it.onRemoteUserJoined()
            it.onCallConnected()
        }
    }

    fun cancelVoiceCall() = cancelCall(0)

    fun cancelVideoCall() = cancelCall(1)

    /** Speed dating: the unanswered call is cancelled and a new match is looked for. */
    fun cancelVideoCallAndRetry() {
        val source = callSource
        cancelVideoCall()
        ActivityStack.getInstance().finishAll()
        TelriNexManager.getInstance().cancelVideoCall(source, false)
    }

    /**
     * Only acts while dialing; in any other state it returns without sending anything. Type 0
     * means voice and 1 means video.
     */
    private fun cancelCall(type: Int) {
        if (callState != STATE_DIALING_VOICE && callState != STATE_DIALING_VIDEO) return
        AgoreCallSignaler.sendCancelCall(peerUserId, nickname, channelName, token, type)
        finishCall()
        // Listeners hear onStart only after the session has already returned to idle.
        listeners.forEach { it.onStart() }
        finishProfileActivities()
    }

    fun rejectIncomingCall() {
        // Only acts while invited; the refuse message carries 1 for a video invite and 0 for a
        // voice one.
        if (callState != STATE_INVITED_VOICE && callState != STATE_INVITED_VIDEO) return
        AgoreCallSignaler.sendRefuse(peerUserId, nickname, channelName, token, if (callState == STATE_INVITED_VIDEO) 1 else 0)
        removeInvite(peerUserId)
        finishCall()
        listeners.forEach { it.onStart() }
    }

    /** Ends the connected voice call from this side: the peer is told, then the call is closed. */
    fun leaveVoiceCall() {
        if (callState != STATE_VOICE) return
        // The duration sent is the one from the last tick. The final true marks an end this side
        // chose; the suspend variants send false.
        AgoreCallSignaler.sendEndCall(peerUserId, nickname, channelName, token, 0, callDurationMs, true)
        AudioCallEndTask(this).run()
    }

    fun leaveVideoCall() {
        if (callState != STATE_VIDEO) return
        AgoreCallSignaler.sendEndCall(peerUserId, nickname, channelName, token, 1, callDurationMs, true)
        VideoCallEndTask(this).run()
    }

    /** Ends the call without this side choosing to (network lost, balance used up). */
    fun suspendVoiceCall() {
        if (callState != STATE_VOICE) return
        AgoreCallSignaler.sendEndCall(peerUserId, nickname, channelName, token, 0, callDurationMs, false)
        AudioCallEndTask(this).run()
    }

    fun suspendVideoCall() {
        if (callState != STATE_VIDEO) return
        AgoreCallSignaler.sendEndCall(peerUserId, nickname, channelName, token, 1, callDurationMs, false)
        VideoCallEndTask(this).run()
    }

    /** Leaves the channel and closes the call log; the end tasks record and reset afterwards. */
    fun finishVoiceCall() = closeMedia()

    fun finishVideoCall() = closeMedia()

    /**
     * Removes the ticker first so no tick runs against a released engine. The call log is closed
     * only by the payer and only when one is open. callState is not changed here.
     */
    private fun closeMedia() {
        handler.removeCallbacks(ticker)
        stopInviteTimeout()
        if (inviteType == 1 && CallLogRecorder.startTime != 0L) {
            CallLogRecorder.INSTANCE.endCall(callDurationMs, 0)
        }
        releaseEngine()
        inChannel = false
    }

    /**
     * The order matters: onCallClosed stops the service only once the state is idle, so the state
     * is set before it.
     */
    private fun finishCall() {
        closeMedia()
        callState = STATE_IDLE
        resetCallState()
        onCallClosed()
    }

    fun hangUpVideoCall() = CallHangupTask(this).run()

    /** Ends whatever call there is, in any state. */
    fun hangUpCall() {
        when (callState) {
            STATE_DIALING_VOICE -> cancelVoiceCall()
            STATE_DIALING_VIDEO -> cancelVideoCall()
            STATE_INVITED_VOICE, STATE_INVITED_VIDEO -> rejectIncomingCall()
            STATE_VOICE -> leaveVoiceCall()
            STATE_VIDEO -> leaveVideoCall()
        }
        ActivityStack.getInstance().finishAll()
    }

    /** The connection dropped on the invite page: the invite ends from this side. */
    fun hangUpOnDisconnect() = hangUpCall()

    /** Logged out: the call ends and nothing of it is kept. */
    fun clearAll() {
        hangUpCall()
        pendingInvites.clear()
        resetCall()
    }

    /**
     * Finishes every tracked profile page, then empties the list so the same pages are not
     * finished twice.
     */
    fun finishProfileActivities() {
        pages.forEach { it.finish() }
        pages.clear()
    }

    /**
     * Clears the per-call media and clock fields but keeps the peer, channel and tokens; resetCall
     * clears those as well.
     */
    fun resetCallState() {
        inCall = false
        mediaReady = false
        needLeaveVoiceChannel = false
        joinedOnce = false
        hdApplied = false
        enabled = false
        remoteVideoUid = 0
        callDurationMs = 0L
        startNanos = 0L
        videoQuality = VideoQuality.SD
    }

    /** Back to an idle session: no peer, no channel. */
    fun resetCall() {
        resetCallState()
        role = 0
        peerUserId = ""
        nickname = ""
        avatarUrl = ""
        callSource = ""
        sourceCode = 0
        inviteType = 0
        matchMode = 0
        previewInfo = null
        channelName = ""
        channelToken = ""
        token = ""
        retryCount = 0
        lastErrorCode = 0
        networkQuality = 0
        muted = false
    }

    /**
     * Setting the field to null first means a second call returns early. The data stream id is
     * reset because the stream belonged to the engine that is being destroyed.
     */
    private fun releaseEngine() {
        val engine = rtcEngine ?: return
        rtcEngine = null
        dataStreamId = -1
        engine.leaveChannel()
        RtcManager.instance.release()
        RtcEngine.destroy()
    }

    /** Engine events, moved onto [handler] where the call tasks run. */
    private val eventHandler = object : EngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            Logger2.logInfo("agore", "加入频道成功 $channel $uid")
        }

        // The state is read on the handler. A dialing call becomes connected and its task runs; an
        // already connected call (a rejoin) reruns the task without a state change; invited states
        // do nothing.
        override fun onUserJoined(uid: Int, elapsed: Int) {
            handler.post {
                remoteVideoUid = uid
                when (callState) {
                    STATE_DIALING_VOICE -> {
                        callState = STATE_VOICE
                        handler.post(CallTimeoutTask(this@CallSession))
                    }
                    STATE_DIALING_VIDEO -> {
                        callState = STATE_VIDEO
                        handler.post(VideoUpgradeTask(this@CallSession))
                    }
                    STATE_VOICE -> handler.post(CallTimeoutTask(this@CallSession))
                    STATE_VIDEO -> handler.post(VideoUpgradeTask(this@CallSession))
                }
            }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            // A user who became an audience member has not left, so no hang-up follows.
            if (reason == Constants.USER_OFFLINE_BECOME_AUDIENCE) return
            // callListeners are told on the engine thread, before PeerHangupTask runs on the
            // handler.
            callListeners.forEach { it.onRemoteUserLeft() }
            handler.post(PeerHangupTask(this@CallSession))
        }

        override fun onConnectionLost() {
            callListeners.forEach { it.onConnectionLost() }
            handler.post(NetworkInterruptTask(this@CallSession))
        }

        // Runs on the engine thread without reposting: the error is recorded and both listener
        // lists are told directly.
        override fun onError(err: Int) {
            lastErrorCode = err
            retryCount++
            listeners.forEach { it.onError() }
            callListeners.forEach { it.onCallError() }
        }

        override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
            // Data that processFrame cannot turn into a result posts nothing.
            if (data == null) return
            val result = RtcManager.instance.processFrame(data) ?: return
            handler.post(VideoQualityTask(this@CallSession, result))
        }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            callListeners.forEach { it.onRemoteVideoStateChanged(uid, state, reason, elapsed) }
            handler.post(CallStateTask(state, this@CallSession))
        }

        override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            handler.post(CallControlTask(reason, this@CallSession))
        }
    }

    /** Stores "callType_duration_time" as the last call record of the conversation with [userId]. */
    fun upDataLastCallRecord(userId: String, callType: Int, duration: Long) {
        GlobalScope.launch {
            FriendManager.updateConversationExt(userId) { ext: UserConversationExt ->
                ext.lastCallRecord = "${callType}_${duration}_${UserTimeTracker.getInstance().getCurrentTime()}"
                ext
            }
        }
    }

    /**
     * Carries four ints to every listener's onLocationUpdate when it runs.
     */
    class NotifyListenersRunnable(
        val session: CallSession,
        val first: Int,
        val second: Int,
        val third: Int,
        val fourth: Int
    ) : Runnable {
        override fun run() {
            session.listeners.forEach { it.onLocationUpdate(first, second, third, fourth) }
        }
    }

    /**
     * Compares the token of each response with the one it was created with, so a late response to
     * an older request does not overwrite previewInfo.
     */
    class PreviewInfoCallback(
        val campaignToken: String,
        val session: CallSession
    ) : (LikeUserPrevviewInfo, String) -> Unit {
        override fun invoke(info: LikeUserPrevviewInfo, token: String) {
            if (token == campaignToken) {
                session.previewInfo = info
                session.listeners.forEach { it.onError() }
            }
        }
    }
}
