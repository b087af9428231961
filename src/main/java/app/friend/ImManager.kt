/*
 * Wraps the shared app.chat.im.ImManager for login, profile sync and handling of incoming IM
 * messages. loginIm fetches a user signature from FunmeApi through RequestHelper, and only when
 * that succeeds calls setProfile with a SyncAfterLoginCallback that holds this instance.
 * messageListener turns each message passed to its onMessageRevoked into a system notification or
 * an in-app alert, then runs guider-dialog, chat-count and subscription-guide steps;
 * callMessageListener hands the message to the call session's handler instead. One lazily created
 * instance is shared through the companion object, and the login and connection checks read the
 * underlying IM manager.
 */
package app.friend

import android.content.Intent
import android.os.Handler
import android.os.Looper
import d.Ooo.OO.api.FunmeApi
import app.call.AgoraCommandTask
import app.call.CallSession as CallManager
import app.chat.callback.RequestHelper
import app.chat.gift.GiftManager
import app.chat.tips.UserTipsRecorder
import app.chat.util.FemaleGreetGuider
import app.config2.FeatureRegistry
import app.im.api.IMService
import app.im.api.MessageSender
import app.im.user.UserInfo
import app.image.ForegroundTracker
import app.meet.box.ui.BaseViewGroup
import app.network.ApiServiceProvider
import app.pay.gift.callback.BaseBillingActivity
import app.pay.gift.callback.BasePayActivity
import app.push.NotificationHelper
import app.push.PushNotifier
import app.settings.UserSettings
import app.telrinex.TelriNexManager
import app.subscription.SubsManager2
import app.ui.dialog2.OpenGuiderAction
import app.ui.dialog2.WelcomeDialog
import app.util.Logger2
import app.util.PrefDelegate
import app.util.getAppString
import app.util.getAppStringFormatted
import app.util.logDebug
import com.funme.lite.R
import com.melvalia.xmeet.ag.audiochat.MeetNewAgoreAudiooChatActivity
import com.melvalia.xmeet.ag.float_.MeetMyFloatPermisssionActivity
import com.melvalia.xmeet.ag.invite.MeetNewSkinAgoreInnviteActivity
import com.melvalia.xmeet.ag.telrinex.activity.LikeNewSkinSpeedDaatingActivity
import com.melvalia.xmeet.ag.voice.LikeNewAgoreVideooChatActivity
import com.melvalia.xmeet.bean.FunUserSigResponse
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity
import com.melvalia.xmeet.chat.util.gift.LikeNewSkinSendGGiftActivity
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.FileMessage
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.im.message.bean.MessageReceipt
import com.melvalia.xmeet.im.message.bean.TextMessage
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.melvalia.xmeet.recom.ui.LikeRecommendFillterActivity
import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity
import com.google.gson.JsonPrimitive
import com.google.gson.JsonObject
import subscribe.ui.SubscribeBaseActivity

class ImManager {
    /**
     * Built on first access, so ApiServiceProvider is asked for the service only when loginIm
     * first runs.
     */
    private val apiService: FunmeApi by lazy {
        ApiServiceProvider.getService(FunmeApi::class.java)
    }

    /**
     * Read and written through PrefDelegate under a fixed preference key, and 0 when nothing is
     * stored.
     */
    private var userId by PrefDelegate("FunMe_ME_USER_ID", 0)

    /** 调用 loginIm() 时置为 true */
    @JvmField var loggingIn = false

    private var registered = false

    /** IM connection state as ImConnectionHandler last saw it: 0 failed, 1 connected, 2 connecting. */
    @JvmField
    var connectStatus = 0

    /** Set once the IM SDK has been initialised for this process. */
    var isInitialized = false

    private var loginRetry = 0

    init {
        Handler(Looper.getMainLooper())
    }

    /** 判断 IM 是否已登录 */
    fun isImLoggedIn(): Boolean {
        // Returns the underlying manager's isConnected flag, while isImConnected below returns its
        // isLoggedIn flag.
        return app.chat.im.ImManager.getInstance().isConnected
    }

    /**
     * 登录 IM：根据账号获取签名，然后执行 IM 登录。
     */
    fun loginIm(username: String, actionCallback: IMService.ActionCallback?) {
        Logger2.logInfo("about_chat", "登陆IM，登陆账号id：$username")
        // Raised before the asynchronous signature request, so it is already true while the
        // request is pending.
        loggingIn = true

        // username.toInt() throws NumberFormatException for a non-numeric id before any request is
        // sent. The first lambda gets the response on success, the second gets the error code and
        // message.
        RequestHelper.request(
            apiService.genUserSig(FunmeBaseRequest(), username.toInt()),
            null,
            false,
            { _data: Any? ->
                val userSigResp = _data as FunUserSigResponse?
                Logger2.logInfo(
                    "about_chat",
                    "获得签名信息：" + userSigResp?.userSig?.let { "***" }
                )
                // The !! throws if the response or its userSig is null; otherwise
                // SyncAfterLoginCallback receives both the caller's callback and this manager.
                app.chat.im.ImManager.getInstance()
                    .setProfile(username, userSigResp?.userSig!!, SyncAfterLoginCallback(actionCallback, this@ImManager))
            },
            { code: Int, msg: String ->
                Logger2.logInfo("about_chat", "获得签名失败,code:" + code + ",错误信息：" + msg)
                // On a signature failure the caller's callback gets the error directly and
                // setProfile is never called.
                actionCallback?.onError(code, msg)
            }
        )
    }

    /**
     * All the work happens in onMessageRevoked; the other three callbacks are empty. The nickname
     * may be rewritten on the message object itself before notifications read it.
     */
    @JvmField val messageListener = object : MessageSender.ReceiptListener {
        override fun onReadReceipts(messageReadReceipts: MutableList<MessageReceipt>?) {}
        override fun onMessageRevoked(revokedMessage: IMMessage?) {
            // A guider_test message is dropped entirely unless isShow937Entrance() is true; the
            // safe call lets this run before the null check.
            if (revokedMessage?.userID == "guider_test" && !FeatureRegistry.isShow937Entrance()) return

            if (revokedMessage == null) {
                return
            }

            // 替换未知消息name
            if (revokedMessage.userID == "guider_test")
                // The two fixed sender ids get app-string nicknames, and the notifications below
                // show these replaced nicknames.
                revokedMessage.nickname = getAppString(R.string.xe)

            if (revokedMessage.userID == "assistant_prod")
                revokedMessage.nickname = getAppString(R.string.xf)

            // 发送通知；无需通知的消息只结束此块，后面的处理照常进行
            run notify@{
                // defaultContent becomes the body of the system notification, and notifyTitle the
                // text of the foreground alert.
                val context = BaseApplication.getAppContext()
                var defaultContent = ""
                var notifyTitle = ""
                // Types 0, 4 and 8 are cast to TextMessage, FileMessage and CustomMessage, so a
                // message of one of those types with another class throws ClassCastException.
                when (revokedMessage.messageType) {
                    0 -> {// 文本
                        val textMessage = revokedMessage as TextMessage

                        // A text equal to this exact marker sends no notification, but the steps
                        // after this block still run.
                        if (textMessage.getText() == "「User Matched!」")
                            return@notify
                        val contentBuilder = StringBuffer()
                        appendFormattedText(textMessage.getText() ?: "", contentBuilder)
                        defaultContent = contentBuilder.toString()
                        notifyTitle = context.resources.getString(R.string.amw)
                    }
                    1 -> {
                        defaultContent = getAppString(R.string.a93)
                        notifyTitle = context.resources.getString(R.string.amw)
                    }
                    2 -> {
                        defaultContent = getAppString(R.string.a95)
                        notifyTitle = context.resources.getString(R.string.amw)
                    }
                    4 -> {
                        val fileMessage = revokedMessage as FileMessage
                        // File types "1" and "2" each choose one of two strings by the private
                        // flag; any other fileType leaves the body empty.
                        if (fileMessage.fileType == "1") {
                            defaultContent =
                                if (fileMessage.private) getAppString(R.string.a94) else getAppString(
                                    R.string.a93
                                )
                        } else if (fileMessage.fileType == "2") {
                            defaultContent =
                                if (fileMessage.private) getAppString(R.string.a97) else getAppString(
                                    R.string.a96
                                )
                        }
                        notifyTitle = context.resources.getString(R.string.amw)
                    }
                    8 -> {
                        val customMessage = revokedMessage as CustomMessage

                        //推送内容判断
                        if (customMessage.inst == 4 && customMessage.gift?.isCupid == true) {
                            defaultContent =
                                java.lang.StringBuilder().append('[')
                                    .append(getAppString(R.string.rg))
                                    .append(']').toString()
                        } else if (customMessage.inst == 4) {
                            defaultContent = getAppString(R.string.a8v)
                        } else if (customMessage.inst == 2) {
                            defaultContent =
                                getAppStringFormatted(
                                    R.string.my,
                                    GiftManager.getGiftName(customMessage.inst_gift_id)
                                )
                        } else if (customMessage.inst == 5) {
                            // Inst 5 notifies only when inst_agore_inst is "request"; invite type
                            // 0 and any other type choose different strings.
                            if (customMessage.inst_agore_inst != "request") return@notify
                            if (customMessage.inst_agore_invite_type == 0) {
                                defaultContent = getAppString(R.string.vv)
                            } else {
                                defaultContent = getAppString(R.string.vu)
                            }
                        } else if (customMessage.inst == 9) {
                            defaultContent = getAppString(R.string.vo)
                        } else if (customMessage.inst == 13) {
                            if (customMessage.inst_bingo_inst == "Invite") {
                                defaultContent = getAppString(R.string.hz)
                            } else {
                                return@notify
                            }
                        } else {
                            // Any other inst value, like a non-Invite inst 13, produces no
                            // notification.
                            return@notify
                        }

                        // The title is chosen separately: any message with a gift gets the gift
                        // title whatever its inst, and inst 13 arrives here only as an Invite, so
                        // it uses the same string for title and body.
                        if (customMessage.gift != null) {
                            notifyTitle = context.resources.getString(R.string.amv)
                        } else if (customMessage.inst == 2) {
                            notifyTitle = context.resources.getString(R.string.amw)
                        } else if (customMessage.inst == 13) {
                            if (customMessage.inst_bingo_inst == "Invite") {
                                notifyTitle = getAppString(R.string.hz)
                            } else {
                                notifyTitle = context.resources.getString(R.string.amw)
                            }
                        } else {
                            notifyTitle = context.resources.getString(R.string.amw)
                        }
                    }
                    else -> {
                        // Any other message type gets a generic body.
                        defaultContent = getAppString(R.string.avu)
                        notifyTitle = context.resources.getString(R.string.amw)
                    }
                }

                // Both paths use this one intent; the extras added below tell MeetMainActtivity
                // where to navigate.
                val notifyIntent =
                    Intent(BaseApplication.getAppContext(), MeetMainActtivity::class.java)
                notifyIntent.putExtra("FROM_SPLASH_PUSH", "")
                // With startedCount at 0 a system notification is shown, and only if push option
                // "0" is enabled; otherwise the in-app alert branch runs.
                if (ForegroundTracker.getInstance(BaseApplication.getAppContext())
                        .startedCount == 0
                ) {
                    if (UserSettings.getInstance().containsPushOption("0")) {
                        val payload = JsonObject()
                        val value =
                            JsonPrimitive("message")
                        payload.add("event", value)
                        val paload: Int = BaseViewGroup.DEFAULT_INDEX
                        // PUSH_EXTRA carries the JSON {"event":"message"} and the jump target is
                        // the message tab.
                        notifyIntent.putExtra("PUSH_EXTRA", payload.toString())
                        notifyIntent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MESSAGE_TAB")
                        val notifyContent = revokedMessage.nickname + ":" + defaultContent
                        // nickname!! throws if no nickname is set; the body reads
                        // "nickname:content".
                        NotificationHelper.showNotification(
                            revokedMessage.nickname!!,
                            notifyContent,
                            notifyIntent,
                            null
                        )
                    }
                } else {
                    val currentActivity =
                        ForegroundTracker.getInstance(BaseApplication.getAppContext())
                            .currentActivity
                    // No alert is queued when there is no current activity, when the chat with
                    // this sender is open, or when any listed screen is in front; a chat with
                    // another peer still gets the alert.
                    if (currentActivity != null
                        && (currentActivity !is MeetNewSkinChaatActivity || currentActivity.peerId != revokedMessage.userID)
                        && currentActivity !is MeetNewSkinAgoreInnviteActivity
                        && currentActivity !is LikeNewSkinSpeedDaatingActivity
                        && currentActivity !is MeetMyFloatPermisssionActivity
                        && currentActivity !is LikeRecommendFillterActivity
                        && currentActivity !is MeetNewAgoreAudiooChatActivity
                        && currentActivity !is LikeNewAgoreVideooChatActivity
                        && currentActivity !is LikeNewSkinSendGGiftActivity
                        && currentActivity !is MeetNewSkinSendMoomentActivity
                        && currentActivity !is SubscribeBaseActivity
                        && currentActivity !is BaseBillingActivity
                        && currentActivity !is BasePayActivity
                    ) {
                        // The alert is also skipped while TelriNexManager.callState is 2, unless
                        // restartEnabled is set.
                        if (TelriNexManager.getInstance().callState != 2 || TelriNexManager.getInstance()
                                .restartEnabled
                        ) {
                            notifyIntent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_CHAT")
                            notifyIntent.putExtra("JUMP_CHAT_USER_ID", revokedMessage.userID)
                            notifyIntent.putExtra("JUMP_CHAT_USERNAME", revokedMessage.nickname)
                            notifyIntent.putExtra("JUMP_CHAT_USER_FACE", revokedMessage.faceUrl)
                            // The foreground alert shows the nickname and title rather than the
                            // message body, and its intent opens the chat with this sender.
                            val notifyContent = revokedMessage.nickname + ":" + notifyTitle
                            PushNotifier.enqueueAlert(
                                notifyContent,
                                1,
                                notifyIntent
                            )
                        }
                    }
                }
            }
            // This runs whether or not the block above notified.
            if (FeatureRegistry.isShow937Entrance()) {
                FemaleGreetGuider.instance
                if (revokedMessage.userID == "guider_test" &&
                    revokedMessage is CustomMessage && revokedMessage.inst == 4
                ) {
                    // A guider_test message with inst 4 is stored on WelcomeDialog even when the
                    // current screen keeps the dialog from showing.
                    WelcomeDialog.guiderShown = true
                    WelcomeDialog.currentMessage = revokedMessage

                    val activity = ForegroundTracker.getInstance(BaseApplication.getAppContext())
                        .currentActivity

                    // 错开弹窗
                    if (activity != null && activity !is MeetNewSkinChaatActivity && activity !is MeetNewSkinAgoreInnviteActivity
                        && activity !is LikeNewSkinSpeedDaatingActivity
                    ) {
                        if (WelcomeDialog.guiderShown) {
                            WelcomeDialog(activity).apply {
                                // Confirming the dialog runs OpenGuiderAction for the same
                                // activity.
                                onConfirm = { OpenGuiderAction(activity).invoke() }
                            }.show()
                        }
                    }
                }
            }
            // When gender2 is 1, every message counts toward its sender's chat count except custom
            // messages whose inst is not 4; a non-numeric userID is counted under 0.
            if (UserShowInfo.getInstance().gender2 == 1
                && (revokedMessage.messageType != 8 || (revokedMessage as CustomMessage).inst == 4)
            ) {
                UserTipsRecorder.instance
                    .incrementChatCount(revokedMessage.userID?.toIntOrNull() ?: 0)
            }
            if (revokedMessage is TextMessage) {
                val content: String? = revokedMessage.getText()
                // Any text containing "subscription_guide" makes SubsManager2 reload its
                // subscription guide info.
                if (content != null && content.contains("subscription_guide")) {
                    SubsManager2.INSTANCE.loadSubsGuideInfo()
                }
            }
        }

        override fun onMessageRead(message: IMMessage?) {
        }

        override fun onMessageDeleted(messageId: String?) {
        }

    }

    /** 收到消息后交给通话管理在其 handler 上处理 */
    @JvmField val callMessageListener = object : MessageSender.ReceiptListener {
        override fun onReadReceipts(messageReadReceipts: MutableList<MessageReceipt>?) {}
        override fun onMessageRevoked(revokedMessage: IMMessage?) {
            if (revokedMessage != null) {
                val callManager = CallManager.getInstance()
                // AgoraCommandTask handles the message later on the call session's handler, not
                // inside this callback; null messages are dropped.
                callManager.handler.post(AgoraCommandTask(revokedMessage, callManager))
            }
        }

        override fun onMessageRead(message: IMMessage?) {
        }

        override fun onMessageDeleted(messageId: String?) {
        }
    }

    /**
     * Expands inline tags recursively: the first '<' and the first '>' after it are used, and if
     * either is missing or the tag is "<>", the rest is appended unchanged and recursion stops.
     */
    fun appendFormattedText(text: String, contentBuilder: StringBuffer) {
        // mainIndex is 0 exactly when the text has no '<', and the next two lines treat that as
        // "no tag".
        val mainIndex = text.indexOf("<") + 1
        val mainEnd = if (mainIndex != 0) text.indexOf(">", mainIndex) else -1
        // When found, mainEnd is at least mainIndex, so the substring call cannot fail.
        val content = if (mainIndex != 0 && mainEnd != -1 && mainEnd >= mainIndex) {
            text.substring(mainIndex, mainEnd)
        } else ""
        if (content == "") {
            contentBuilder.append(text)
            return
        }
        val kvMap = HashMap<String, String>()
        // Each comma-separated pair is split on '='; spaces are removed from the key and double
        // quotes from the value, and a pair without '=' is ignored. Only the text key is used.
        for (kv in content.split(",")) {
            val lr = kv.split("=")
            if (lr.size >= 2) {
                kvMap[lr[0].replace(" ", "")] = lr[1].replace("\"", "")
            }
        }
        val type = kvMap["text"] ?: ""
        // The first occurrence of "<content>" is the tag found above, since it starts at the first
        // '<', so limit 2 leaves everything after that tag in lr[1].
        val lr = text.split("<$content>", limit = 2)
        contentBuilder.append(lr[0])
        // An img tag is removed without replacement; any other tag is replaced by its text value,
        // or by nothing if it has none.
        if (type != "img") {
            contentBuilder.append(type)
        }
        // Example: Hi <text="Bob">! gives content text="Bob" and map {text=Bob}, appends "Hi " and
        // "Bob", then recurses on "!", which has no tag, giving "Hi Bob!".
        appendFormattedText(lr[1], contentBuilder)
    }

    /**
     * 查询当前用户的 IM 资料，用本地 Profile 覆盖后更新到 IM。
     */
    fun syncSelfInfo(userShowInfo: UserProfile) {
        logDebug(
            "setSelfInfo2IM:"
                    + userShowInfo.userId6 + "  " + userShowInfo.nickName2
        )
        val userId = userShowInfo.userId6
        // The UserInfo passed to onSuccess gets its face, gender, nickname and signature from the
        // local profile, then goes back to the IM with updateUserInfo, whose result goes to
        // AvatarUpdateCallback.
        val cb =
            object : MessageSender.Callback<UserInfo> {
                override fun onSuccess(userInfo: UserInfo) {
                    userInfo.faceUrl = userShowInfo.facadesPath2
                    userInfo.gender = userShowInfo.gender2
                    userInfo.nickname = userShowInfo.nickName2
                    userInfo.selfSignature = userShowInfo.introduction2
                    app.chat.im.ImManager.getInstance()
                        .updateUserInfo(userInfo, AvatarUpdateCallback(userInfo))
                }

                // Errors are dropped, so nothing is updated if login2 fails.
                override fun onError(errCode: Int, error: String) {
                }
            }

        app.chat.im.ImManager.getInstance().login2(userId.toString(), cb)
    }

    /** Whether the IM session is logged in, as a property. */
    val isLoggedIn: Boolean
        get() = isImLoggedIn()

    /** The two checks as properties, for callers that read them as values. */
    @get:JvmName("imLoggedInValue")
    val isImLoggedIn: Boolean get() = isImLoggedIn()
    /**
     * These JvmName overrides are required: otherwise the getters would compile to isImLoggedIn()
     * and isImConnected(), the same JVM signatures as the functions.
     */
    @get:JvmName("imConnectedValue")
    val isImConnected: Boolean get() = isImConnected()

    /** IM is enabled once its SDK has been initialised in this process (see [isInitialized]). */
    val imEnabled: Boolean get() = isInitialized

    /** 判断 IM 是否已登录 */
    fun isImConnected(): Boolean {
        // Returns the underlying manager's isLoggedIn flag.
        return app.chat.im.ImManager.getInstance().isLoggedIn
    }

    companion object {
        /**
         * lazy, in its default synchronized mode, creates exactly one ImManager on first access
         * from any thread, and getInstance and instance both return it.
         */
        private val instanceHolder = lazy { ImManager() }
        fun getInstance(): ImManager = instanceHolder.value

        /**
         * Without this name the getter would compile to getInstance(), the same JVM signature as
         * the function above.
         */
        @get:JvmName("instanceValue")
        val instance: ImManager
            get() = instanceHolder.value
    }
}
