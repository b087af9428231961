/*
 * Receives push tokens and push messages and turns each message into in-app side effects and, when
 * it has a notification part, a system notification. onToken saves the token in preferences and
 * registers it with the IM SDK's offline push manager. onMessage takes the payload's "extra" JSON,
 * or the whole extras map serialised, and passes it first to the companion's dispatch. It then
 * builds a launch intent for MeetMainActtivity whose jump extras depend on the "event" field,
 * checks the user's per-event push options, and posts the notification with or without a picture
 * loaded by Glide. dispatch switches on the same "event" field to post EventBus events, update
 * singletons, queue dialogs or fetch profiles, and needs no service instance.
 */
package app.push

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import app.account.RatingManager
import d.Ooo.OO.api.FunmeApi
import app.chat.account.intro.AccountIntroManager
import app.chat.callback.request
import app.data.db.GiftBroadcastInfo
import app.dialog.manager.DialogManager
import app.event.AuthStateChangedEvent
import app.obf.core.util.ExpireDressEvent
import app.obf.core.util.FreeChatUpdate
import app.obf.core.util.PayMarker
import app.obf.core.util.ToggleHolder
import app.friend.ConversationLoadTask
import app.friend.FriendManager
import app.friend.PriceScaleManager
import app.friend.PushSettingCallback
import app.friend.SessionManager
import app.friend.UserProfile
import app.friend.Wallet
import app.im.ImSdkHelper
import app.image.ForegroundTracker
import app.image.JsonHelper
import app.image.TaskExecutor
import app.moment.comment.MomentCommentCounter
import app.network.ApiServiceProvider
import app.push.broadcast.BroadcastManager
import app.settings.UserSettings
import app.feedback.FeedbackMgr
import app.subs.banner.VipRewardDialog
import app.util.LogUtil
import app.util.PrefDelegate
import app.util.ResultCode
import app.util.logDebug
import app.util.logInfo
import app.util.logInfoTagged
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunExpireeDress
import com.melvalia.xmeet.bean.FunSameCityyFriend
import com.melvalia.xmeet.bean.LikeNewFeedbackReply
import com.melvalia.xmeet.bean.LikeProfileRRequest
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class PushMessagingService : PushListener() {

    /**
     * Backed by PrefDelegate under the given key, so the last token survives restarts. Reading it
     * before any token has arrived gives the string "null", not a Kotlin null.
     */
    private var firebaseToken: String by PrefDelegate("FunMe_EME_FIREBASE_TOKEN", "null")

    /**
     * The token is stored first and the stored property is then read back for the IM push config,
     * so both always hold the same value. The profile refresh comes last.
     */
    override fun onToken(token: String) {
        logInfo(this,"push token:$token")
        firebaseToken = token
        // PushSettingCallback receives the result of registering this token with the IM SDK.
        ImSdkHelper.offlinePushManager().setPushConfig(
            V2TIMOfflinePushConfig(TIM_PUSH_BUSINESS_ID, firebaseToken),
            PushSettingCallback()
        )
        logDebug(this,firebaseToken)
        UserProfile.getInstance().refresh()
    }

    /**
     * Every message reaches dispatch, with or without a notification part, so data-only pushes
     * still update app state. Only a notification part can lead to a visible system notification.
     */
    override fun onMessage(remoteMessage: PushPayload) {
        logInfoTagged(this,"push", "From: null")
        logInfoTagged(this,"push", "Message data payload: ${remoteMessage.extras}")

        val extras = remoteMessage.extras
        // Prefers the raw "extra" string and otherwise serialises the whole extras map. Either way
        // the result is a JSON string whose "event" key drives both dispatch and the jump choice
        // below.
        val extraJson = extras["extra"] ?: JsonHelper.getInstance().toJson(extras)
        // Side effects run before any filtering below, so events that later return early, such as
        // 5 or 112, have already been handled by this point.
        dispatch(extraJson)
        val notification = remoteMessage.notification
        if (notification != null) {
            try {
                // A payload that is not a JSON object throws here, and the catch at the end drops
                // the notification without logging. dispatch has already run by then.
                val json = JSONObject(extraJson)
                val intent = Intent(BaseApplication.appContext, MeetMainActtivity::class.java)
                // The raw payload travels with the intent so the main activity can read it again
                // after the notification is tapped.
                intent.putExtra("PUSH_EXTRA", extras["extra"] ?: JsonHelper.getInstance().toJson(extras))
                // optString gives an empty string when content_id is absent.
                intent.putExtra("PUSH_CONTENT_ID", json.optString("content_id"))
                val event = json.optString("event")
                intent.putExtra("FROM_SPLASH_PUSH", "")
                // Events that either show no notification or need no jump target
                when (event) {
                    "5", "208", "112", "113", "205" -> {
                        // Returning here posts no system notification for these events, so their
                        // only effects come from dispatch.
                        return
                    }
                    "7" -> {
                        val friendId = json.optString("user_id")
                    }
                    "101" -> {
                        // Event 101 shows its notification only when the user is neither in the
                        // chat screen nor on the main screen's message tab. With no foreground
                        // activity it falls through and the notification is shown.
                        val activity = ForegroundTracker.getInstance(BaseApplication.appContext).currentActivity
                        if (activity != null) {
                            if (activity is MeetNewSkinChaatActivity) {
                                logInfoTagged(this,"xx", "匹配成功，在聊天页面")
                                return
                            }
                            if (activity is MeetMainActtivity && activity.bottomIndex == MeetMainActtivity.messageTabIndex) {
                                logInfoTagged(this,"xx", "匹配成功，在消息页面")
                                return
                            }
                        }
                    }
                    "17", "102", "105" ->  {
                        intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_chat_likeyou")
                        val friendId = json.optString("user_id")

                        // Besides the system notification, these events queue an in-app alert with
                        // the xq string when some activity is in the foreground. Execution
                        // continues afterwards, so both the alert and the notification can appear.
                        val activity = ForegroundTracker.getInstance(BaseApplication.appContext).currentActivity
                        if (activity != null) {
                            val text = activity.getString(R.string.xq)
                            // Activity.getString returns a non-null String, so the let block
                            // always runs when there is a foreground activity.
                            text?.let { PushNotifier.enqueueAlert(it,2,intent) }
                        }
                    }
                    "16", "103" -> {
                        intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MESSAGE_TAB")
                        val msg = json.optString("gift_name")
                    }
                    "104", "108", "115" -> {
                        intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_me_tab")
                    }
                    "111", "119" -> {
                        intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_chat_likeyou")
                    }
                    "106", "118", "120", "122" -> {
                        intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_match_pageshow")
                    }
                    "107", "117" -> {
                        intent.putExtra("FROM_SPLASH_PUSH_JUMP", "me_edit")
                    }
                    "121" -> {
                        intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_me_wallet")
                    }
                    "200", "201", "202", "203", "204", "216" -> {
                        intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MOMENT_NOTIFY")
                    }
                    "1000" -> {
                        intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_BY_CODE")
                        // opt_code is passed on as a string, and is empty when the key is missing.
                        intent.putExtra("JUMP_CODE",json.optString("opt_code"))
                    }
                    "109" -> {
                        intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_RECHARGE")
                    }
                    "116" -> {
                        intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MESSAGE_TAB")
                    }
                    "114" -> {
                        intent.putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_DETAIL")
                        // optInt yields 0 when viewer_id is missing or not numeric, so the detail
                        // jump then carries 0.
                        intent.putExtra("JUMP_DETAIL_USER_ID", json.optInt("viewer_id"))
                    }
                    else -> {
                        // Any event not listed above, including an empty or missing one, opens the
                        // recommend tab.
                        intent.putExtra("FROM_SPLASH_PUSH_JUMP", "jump_recommend_tab")
                    }
                }

                logInfoTagged(this,"push", "Message Notification " + notification)
                logInfoTagged(this,"push", "Message Notification title: " + notification.title)
                logInfoTagged(this,"push", "Message Notification Body: " + notification.description)
                logInfoTagged(this,"push", "Message Notification Image: " + notification.image)
                logInfoTagged(this,"push", "Message Notification Icon: " + notification.icon)

                // The user's push options gate five events: 114 needs option "3", 102 needs "2",
                // 200 needs "4", 201 needs "5" and 202 needs "6". A missing option drops the
                // notification but not the dispatch effects. Event 102 has already queued its
                // in-app alert before this check runs.
                if (event.equals("114")) {
                    if (!UserSettings.getInstance().containsPushOption("3")) {
                        logInfoTagged(this,"push", "event:114 关闭开关")
                        return
                    }
                }
                if (event.equals("102")) {
                    if (!UserSettings.getInstance().containsPushOption("2")) {
                        logInfoTagged(this,"push", "event:102 关闭开关")
                        return
                    }
                }

                if (event.equals("200")) {
                    if (!UserSettings.getInstance().containsPushOption("4")) {
                        logInfoTagged(this,"push", "event:200 关闭开关")
                        return
                    }
                }

                if (event.equals("201")) {
                    if (!UserSettings.getInstance().containsPushOption("5")) {
                        logInfoTagged(this,"push", "event:201 关闭开关")
                        return
                    }
                }
                if (event.equals("202")) {
                    if (!UserSettings.getInstance().containsPushOption("6")) {
                        logInfoTagged(this,"push", "event:202 关闭开关")
                        return
                    }
                }
                // Without an image the notification is posted at once. The title falls back to the
                // app name and the body to an empty string.
                if (notification.image == null) {
                    var title = notification.title
                    if (title == null) {
                        title = BaseApplication.appContext.getResources()
                            .getString(R.string.app_name)
                    }
                    var body = notification.description
                    if (body == null) {
                        body = ""
                    }
                    NotificationHelper.showNotification(title, body, intent, null)
                } else {
                    // Glide loads the image asynchronously as a 500x500 bitmap, and the
                    // notification is posted from its callbacks, so onMessage returns before the
                    // notification appears.
                    Glide.with(BaseApplication.appContext)
                        .asBitmap()
                        .load(notification.image)
                        .into(object : CustomTarget<Bitmap>(500,500) {
                            // On success the bitmap is attached as the notification picture, with
                            // the same title and body fallbacks as the no-image path.
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                var title = notification.title
                                if (title == null) {
                                    title = BaseApplication.appContext.getResources()
                                        .getString(R.string.app_name)
                                }
                                var body = notification.description
                                if (body == null) {
                                    body = ""
                                }
                                NotificationHelper.showNotification(title, body, intent, resource)
                            }

                            // A failed image load still posts the notification, only without a
                            // picture.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                var title = notification.title
                                if (title == null) {
                                    title = BaseApplication.appContext.getResources()
                                        .getString(R.string.app_name)
                                }
                                var body = notification.description
                                if (body == null) {
                                    body = ""
                                }
                                NotificationHelper.showNotification(title, body, intent, null)
                            }

                            // Clearing the target also posts the notification without a picture.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                var title = notification.title
                                if (title == null) {
                                    title = BaseApplication.appContext.getResources()
                                        .getString(R.string.app_name)
                                }
                                var body = notification.description
                                if (body == null) {
                                    body = ""
                                }
                                NotificationHelper.showNotification(title, body, intent, null)
                            }
                        })
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * dispatch lives here so it can be called without a service instance. repo is shared by the
     * profile lookups that dispatch starts.
     */
    companion object{
        // Business id of the offline push certificate registered with Tencent IM
        private const val TIM_PUSH_BUSINESS_ID = 0L

        /**
         * Built on first access, so the API service is created only when an event that needs it
         * arrives.
         */
        val repo by lazy { ApiServiceProvider.getService(FunmeApi::class.java) }

        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Each "event" value selects one branch, and unknown values do nothing. All branches share
         * one outer try, so an exception anywhere, such as a non-numeric user_id, ends handling
         * without logging anything and also skips the content_id log at the end. An empty string
         * returns without parsing.
         */
        fun dispatch(json: String) {
            try {
                if (json.length>0){
                    var jsonObj = JSONObject(json)
                    var event = jsonObj.optString("event")
                    when(event){
                        "2", "7" -> {
                            val notifyLike = ToggleHolder()
                            val userId = jsonObj.optString("user_id")
                            // Integer.parseInt throws on a missing user_id, because optString
                            // gives an empty string, and the outer catch absorbs the exception
                            // before anything is posted.
                            notifyLike.count = Integer.parseInt(userId)
                            EventBus.getDefault().post(notifyLike)
                        }
                        "5" -> {
                            // Event 5 ends the session here, and onMessage posts no notification
                            // for it.
                            SessionManager.logout(
                                ResultCode(
                                    1001
                                )
                            )
                        }
                        "16" ->{
                            var giftName = jsonObj.optString("未领取礼物")
                        }
                        "123" -> {
                            // The dialog is queued only after the friend lookup finishes and
                            // succeeds. The callback reads the push fields from the captured
                            // jsonObj and the profile fields from info.
                            FriendManager.fetchFriendInfo(jsonObj.optInt("user_id").toString()) { success, _, info ->
                                if (success) {
                                    val msg = jsonObj.optString("msg")
                                    val userId = jsonObj.optInt("user_id")
                                    val nickName = jsonObj.optString("nick_name")
                                    val gender = jsonObj.optInt("gender")
                                    val avatar = jsonObj.optString("avatar")
                                    val isFriend = jsonObj.optInt("isFriend")
                                    // If info is null despite success, defaults apply: age 18,
                                    // level 0, an empty pendant, and 0 for VIP, auth state, online
                                    // status and last active time.
                                    val age = info?.age ?: 18
                                    val level = info?.level ?: 0
                                    val pendant = info?.pendant ?: ""
                                    val isVip = info?.isVip ?: 0
                                    val authState = info?.authState ?: 0
                                    val onlineStatus = info?.onlineStatus ?: 0
                                    val lastActiveTime = info?.last_active_time ?: 0L
                                    DialogManager.enqueue(2, FunSameCityyFriend(msg, userId, nickName, gender, avatar,
                                        isFriend, level, pendant, age, onlineStatus, isVip, authState, lastActiveTime))
                                }
                            }
                        }
                        "208" ->{
                            val wallet = Wallet.getInstance()
                            // Event 208 only refreshes the wallet, and onMessage shows no
                            // notification for it.
                            wallet.refreshWallet()
                        }
                        "217" -> {
                            // Signals a new feedback reply to observers of replyLiveData.
                            FeedbackMgr.getInstance().replyLiveData.postValue(
                                LikeNewFeedbackReply(
                                    false
                                )
                            )
                        }
                        "219" -> {
                            try {
                                // getJSONArray throws when user_ids is missing, and getInt throws
                                // on a non-numeric element. This inner catch prints the trace, so
                                // the content_id log below still runs.
                                val array = jsonObj.getJSONArray("user_ids")
                                val userIds = ArrayList<Int>(array.length())
                                for (i in 0 until array.length()) {
                                    userIds.add(array.getInt(i))
                                }
                                // Conversation loading is handed to the shared executor rather
                                // than done inline.
                                TaskExecutor.getInstance().executor.execute(ConversationLoadTask(userIds))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        "220" ->{
                            // Reward counts default to 0 when a key is missing. Event 220 queues
                            // dialog type 4 with a diamond count, whereas 212 below queues type 3
                            // with diamonds fixed at 0.
                            DialogManager.enqueue(4,
                                VipRewardDialog.VipReward(jsonObj.optInt("chat_card_num"),jsonObj.optInt("boost_card_num"),
                                    jsonObj.optInt("diamond_num"),jsonObj.optInt("goods_type")))
                        }
                        "101" -> {
                            // Event 101 posts the same ToggleHolder as events 2 and 7, but with
                            // visible set to false, and then fetches the matched user's profile.
                            val notifyLike = ToggleHolder()
                            val userId = jsonObj.optString("user_id")
                            notifyLike.count = Integer.parseInt(userId)
                            notifyLike.visible = false
                            EventBus.getDefault().post(notifyLike)

                            val userID =jsonObj.optString("user_id").toInt()
                            val profileRequest = LikeProfileRRequest(userID)
                            // The lookup sends the current user's userId6 along with the target
                            // id. A non-null profile returned on success is saved as a matched
                            // user.
                            val profileRequest2 = repo.getUserProfile(profileRequest, UserProfile.getInstance().userId6)
                            profileRequest2.request(null,false, onSuccess = {
                                if(it!=null){
                                    FriendManager.saveMatchedUser(jsonObj.optString("user_id").toInt(),it)
                                }
                            })
                        }
                        "102" -> {
                            val userId = jsonObj.optString("user_id")
                        }
                        "103" -> {
                            val giftName = jsonObj.optString("gift_name")
                        }
                        "112" -> {
                            // toInt throws if user_id is missing, which aborts the branch before
                            // any refresh runs.
                            val userId = jsonObj.optString("user_id").toInt()
                            // The auth state is overwritten, and AuthStateChangedEvent posted,
                            // only when the push concerns the current user. The three refreshes
                            // below run for any user id.
                            if (userId == UserProfile.getInstance().userId6) {
                                val authState = jsonObj.optString("authenticate_state").toInt()
                                UserProfile.getInstance().authenticateState = authState
                                EventBus.getDefault().post(AuthStateChangedEvent())
                            }
                            UserProfile.getInstance().refreshUserInfo()
                            PriceScaleManager.getInstance().fetchPriceFromServer(null,null)
                            AccountIntroManager.requestVipBannerList(null)
                        }
                        "113" -> {
                            val notifyLike = ToggleHolder()
                            val userId = jsonObj.optString("user_id")
                            notifyLike.count = Integer.parseInt(userId)
                            notifyLike.visible = false
                            EventBus.getDefault().post(notifyLike)
                        }
                        "200", "201", "202", "203", "204" ->{
                            // Each of these moment events adds exactly one to the shared counter.
                            // Event 216 gets a moment jump in onMessage but is not counted here.
                            MomentCommentCounter.commentCount++
                            MomentCommentCounter.notifyCountChanged()
                        }
                        "205" -> {
                            LogUtil.i("Level", "收到升级推送，level:${jsonObj.optInt("level")}")
                            val user_id = jsonObj.optInt("user_id")
                            // Rating is offered only to the current user and only from level 2
                            // upward. For example, level 1, or level 3 for another user id, does
                            // nothing beyond the log.
                            if (UserProfile.getInstance().userId6 == user_id) {
                                if (jsonObj.optInt("level") >= 2) {
                                    RatingManager.INSTANCE.tryShowRating()
                                }
                            }
                        }
                        "206" -> {
                            LogUtil.i(BroadcastManager.tag, "收到礼物广播")
                            val attachInfo = jsonObj.optString("attach_info")
                            // A missing or empty attach_info skips the broadcast. Otherwise it is
                            // parsed into GiftBroadcastInfo and queued on BroadcastManager.
                            if (!attachInfo.isNullOrEmpty()) {
                                val info: GiftBroadcastInfo = JsonHelper.getInstance().fromJson(attachInfo, GiftBroadcastInfo::class.java)
                                BroadcastManager.instance.enqueueGift(info)
                            }
                        }
                        "210" ->{
                            // optInt gives 0 when target_id is absent, and that 0 is still posted.
                            val userId = jsonObj.optInt("target_id")
                            EventBus.getDefault().post(FreeChatUpdate(userId))
                        }
                        "211" -> {
                            // timestamp defaults to 0 and is passed along with the fetched profile
                            // to the dialog queue.
                            val timestamp = jsonObj.optLong("timestamp",0)
                            val profileRequest = LikeProfileRRequest(jsonObj.optInt("recommend_user_id"))
                            val profileRequest2 = repo.getUserProfile(profileRequest, UserProfile.getInstance().userId6)
                            profileRequest2.request(null,false, onSuccess = {
                                if(it!=null){
                                    // The fetched profile gets its userId set from
                                    // recommend_user_id before it is queued as dialog type 1.
                                    it.userId = jsonObj.optInt("recommend_user_id").toString()
                                    DialogManager.enqueue(1, it, timestamp)
                                }
                            })
                        }
                        "212" ->{
                            DialogManager.enqueue(3,
                                VipRewardDialog.VipReward(jsonObj.optInt("chat_card_num"),
                                    jsonObj.optInt("boost_card_num"),0,jsonObj.optInt("goods_type")))
                        }
                        "213" ->{
                            var dressList = jsonObj.optString("dress_list") ?:""
                            // An anonymous TypeToken subclass keeps the generic
                            // List<FunExpireeDress> type, so Gson can build typed elements.
                            var type = object : TypeToken<List<FunExpireeDress>>() {}.type
                            EventBus.getDefault().post(ExpireDressEvent(
                                Gson().fromJson<List<FunExpireeDress>>(dressList,type)))
                            LogUtil.i("push", "推送213:$dressList")
                        }
                        "214" -> {
                            // Event 214 only posts a PayMarker and logs, while 215 only logs.
                            EventBus.getDefault().post(PayMarker())
                            LogUtil.i("push", "推送214")
                        }
                        "215" -> {
                            LogUtil.i("push", "推送215")
                        }
                    }
                    // Runs after any branch, including unknown events, as long as nothing threw
                    // before it.
                    LogUtil.i("push", "统计id:${jsonObj.optString("content_id")}")
                }

            }catch (e:Exception){
            }
        }
    }
}
