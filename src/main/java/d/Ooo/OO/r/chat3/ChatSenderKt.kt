/*
 * Extension functions on ChatPresenter that load history into the chat list, decide how an
 * outgoing message is charged and built, and react when the send finishes. realSendMessage chooses
 * a route. It can first add the peer as a buddy through a like message, send the text as a pack
 * gift to a recommended user, accept a pending first gift, or defer to beforeSend. Every route
 * that sends a normal message ends in sendMessageByType. That function hands the message to
 * ChatCardSender.sendChatCard and then calls addOutgoingMessage, which sets status 1. The listener
 * later runs onSendFailed (status 3) or, for image, voice and file messages, onSendSuccess (status
 * 2) on the UI thread. All these functions share the presenter's messages list, pointsSession,
 * heatValue, hasSentGift and the guider flags, so a change in one function affects what the others
 * see.
 */
@file:JvmName("ChatSenderKt")

package d.Ooo.OO.r.chat3

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import app.account.AccountHelper
import app.bag.BagManager
import app.chat.callback.ChatStarter
import app.main.base.chat.applyGiftStatus
import d.Ooo.OO.r.chat2.ChatPageListView
import app.main.base.chat.isReplyOverTime
import app.main.base.chat.notifyMessageListChanged
import app.chat.callback.reportTrack
import app.main.base.chat.subscribeResult
import app.chat.util.ChatCardSender
import app.chat.util.ChatEventTracker
import app.chat.util.FemaleGreetGuider
import app.chat.gift.GiftManager
import app.chat.tips.UserTipsRecorder
import app.main.base.chat.syncChatState
import app.main.base.chat.updateMessageLabels
import app.util.Logger2
import app.util.PrefDelegate
import app.util.TimeSync
import app.main.base.common.tools.finalShowPoint
import app.util.getAppString
import app.util.logInfo
import app.util.logInfoTagged
import app.config2.FeatureRegistry
import app.main.base.event.BuddyAddedEvent
import app.chat.im.ImManager
import app.im.api.MessageSender
import app.pay.BuyController
import d.Ooo.OO.track.BaseTrackData
import app.main.base.user.ConversationExtManager
import app.friend.IntimacyManager
import app.friend.MeTaskManager
import app.friend.PriceScaleManager
import app.friend.TaskRunnable17
import app.friend.TaskRunnable17Retry
import app.friend.UserProfile
import app.friend.UserTimeTracker
import app.image.ImageUtils
import app.image.TaskExecutor
import app.image.VideoInfo
import com.funme.lite.R
import com.melvalia.xmeet.bean.MeetFemaleGuider
import com.melvalia.xmeet.chat.presenter.ChatPresenter
import com.melvalia.xmeet.face.util.ThreadHelper
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.FileMessage
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.im.message.bean.ImageMessage
import com.melvalia.xmeet.im.message.bean.ImageType
import com.melvalia.xmeet.im.message.bean.TextMessage
import com.melvalia.xmeet.im.message.bean.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.math.BigDecimal
import java.util.Date

/**
 * Builds the list shown when history loads. The history is copied in reverse order and placed
 * ahead of the messages already held. Pending messages newer than the last of these are appended,
 * and the merged list is sorted by timestamp. A marker item is added when nothing older remains,
 * and the view is told to prepend or append. For example, history [c, b, a] with held [d] becomes
 * [a, b, c, d].
 */
internal fun ChatPresenter.showHistory(
    history: List<IMMessage>,
    prepend: Boolean
) {
    // Set before any merging, so isLoaded is true even when history is empty.
    isLoaded = true
    val merged = ArrayList<IMMessage>()
    // Walks the history from its last index down to zero, so its last element ends up first in the
    // merged list.
    for (i in history.indices.reversed()) {
        merged.add(history[i])
    }
    // The held messages go after the history, and then the merged list replaces messages, so later
    // steps work on the merged list.
    merged.addAll(messages)
    messages = merged
    // Pending messages are handled and cleared only when the merged list has at least one item;
    // with an empty list they stay pending for the next load.
    if (pendingMessages.isNotEmpty()) {
        if (messages.isNotEmpty()) {
            Logger2.logInfo(
                "about_chat",
                "进入时出现重复问题,存在可能重复的消息" + pendingMessages.size
            )
            // merged and messages are the same list here, so this is the newest loaded
            // message. Pending messages stamped after it are appended; older ones are dropped as
            // already present in the history.
            val iMMessage = merged[messages.size - 1]
            // Counts the pending messages that were appended; the count is only logged.
            var listener = 0
            val it = pendingMessages.iterator()
            while (it.hasNext()) {
                val next = it.next()
                // The comparison is strict, so a pending message whose timestamp equals the newest
                // loaded one is dropped. For example, with a newest of 100 and pending stamps 100
                // and 101, only 101 is added and the count is 1.
                if (next.getTimestamp() > iMMessage.getTimestamp()) {
                    listener++
                    merged.add(next)
                    // In points mode with chat not yet enabled, each appended message that
                    // isPaidReceivedMessage accepts is passed to pointsSession as received.
                    if (usePoints && !isChatEnabled) {
                        if (isPaidReceivedMessage(next)) {
                            pointsSession?.onReceiverMessage(next)
                        }
                    }
                }
            }
            if (usePoints && !isChatEnabled) {
                Logger2.logInfo(
                    "about_chat",
                    "*积分系统* 处理完重复问题 女性找到含有积分的消息数量为：" + pointsSession?.paidMessageCount
                )
            }
            Logger2.logInfo("about_chat", "进入时出现重复问题(解决) 重复：$listener")
            // Cleared so the same pending messages are not merged again by a later history load.
            pendingMessages.clear()
        }
    }
    syncChatState()
    markPaidPhotosRead()
    notifyReadStatus()
    // Only the guider_test chat with a guide gift still pending asks the view to reload.
    if (chatType == "guider_test" && guiderGiftPending) {
        view?.reload()
    }
    // Needed because the appended pending messages and the held messages may not be in time order.
    // sortWith is stable, so messages with equal timestamps keep their merged order.
    messages.sortWith(compareBy<IMMessage> { it.getTimestamp() })
    updateMessageLabels()
    // Passing true makes the inst 9 filter run whatever the list size, except for a list of
    // exactly one item.
    removeDuplicateGifts(true)
    notifyMessageListChanged(messages)
    // This is the count given to appendMessages: the history items plus one when the marker is
    // added. For example, 20 loaded with no more history gives 21. The customer service text added
    // below is not counted.
    var size = history.size
    if (noMoreHistory) {
        // The IMMessage(-112) marker always goes to index 0, ahead of every real message.
        messages.add(0, IMMessage(-112))
        size++
    }
    // Customer service chats get an extra incoming text at the very top once the history is
    // exhausted.
    if (chatType == "customer_service" && noMoreHistory) {
        val arrayList3 = messages
        val textMessage = TextMessage()
        textMessage.setText(getAppString(R.string.rn))
        textMessage.setSelf(false)
        textMessage.setTimestamp(
            if (messages.size > 1) {
                messages[1].getTimestamp()
            } else {
                textMessage.getTimestamp()
            }
        )
        arrayList3.add(0, textMessage)
    }
    // The prepend path shows the header and passes the whole list; the other path passes the whole
    // list with the count computed above.
    if (prepend) {
        view?.showHeader()
        view?.prependMessages(messages, true)
    } else {
        view?.appendMessages(messages, size)
    }
}

/**
 * Local half of every send, called right after the message is handed to ChatCardSender. It marks
 * the message as in progress (status 1) and stamps it with the current time in seconds, for
 * example 12345678 ms becoming 12345. It then appends it, registers it with pointsSession, and
 * updates the daily send counter.
 */
internal fun ChatPresenter.addOutgoingMessage(iMMessage: IMMessage) {
    iMMessage.setStatus(1)
    iMMessage.setTimestamp(UserTimeTracker.instance.getCurrentTime() / 1000)
    appendMessage(iMMessage)
    // onSendFailed later calls rollbackMessage on the same session for a failed message, and
    // onSendSuccess calls settleSentMessage.
    pointsSession?.registerPendingMessage(iMMessage)
    updateDailySendCount(view)
}

/**
 * Accepts the guide gift in the guider_test chat. On status 1 it sets a tip on the given message,
 * marks the gift accepted, triggers the assistant guide, updates the progress bar and sends the
 * acceptance message. On status 8 it marks the gift -1 and falls back to the message guide. Any
 * other status only hides the loading view.
 */
internal fun ChatPresenter.sendGuideGift(iMMessage: IMMessage?) {
    view?.showLoading()
    val meUserId = getMeUserId()
    // The gift id passed to addGiftAssets comes from guiderGiftId converted with toInt; the gift's
    // own id falls back to 0 when the message or gift is absent.
    val iParseInt = guiderGiftId.toInt()
    val customMessage = guiderGiftMessage
    GiftManager.addGiftAssets(
        meUserId,
        iParseInt,
        customMessage?.getGift()?.getId() ?: 0,
        chatType,
        object : GiftManager.GiftCallback {
            override fun onResult(status: Int, customMessage: CustomMessage?, amount: Float) {
                if (status != 1) {
                    if (status == 8) {
                        guiderGiftMessage?.upDataGiftStatus(-1)
                        view?.prependMessages(messages, false)
                        FemaleGreetGuider.instance.sendMessageGuide()
                    }
                } else {
                    Logger2.logInfo("about_chat", "发送消息收女性打招呼引导礼物")
                    // The tip shows the scaled price of gift 1, not the price of the guide gift
                    // itself.
                    val giftPrice = PriceScaleManager.instance.scalePrice(
                        GiftManager.getGiftOrEmpty(1).price,
                        false
                    )
                    if (iMMessage != null) {
                        iMMessage.setTip(
                            activity.getString(R.string.mb, giftPrice.toString())
                        )
                    }
                    // Sets the accepted status before the list is refreshed, so the redraw shows
                    // the gift as accepted.
                    guiderGiftMessage?.upDataGiftStatus(1)
                    view?.prependMessages(messages, false)
                    // start the female guide once the gift has been accepted
                    val guider = FemaleGreetGuider.instance
                    guider.logInfoTagged(
                        "about_chat",
                        "女性注册调起女性引导(礼物接受后引导)" + guider.userId
                    )
                    // The assistant is triggered with MeetFemaleGuider(103) for the guider's user
                    // id, and the result is ignored.
                    guider.chatService
                        .tirggerAssistantMsg(MeetFemaleGuider(103), guider.userId)
                        .subscribeResult(null, false, { })
                    ThreadHelper.getInstance()
                        .postDelayed(Runnable { }, 200L)
                    // From here on, guiderGiftMessage, its gift, chatId and the gift's GiftID must
                    // all be non-null, or the !! calls throw inside this callback.
                    val price = PriceScaleManager.instance
                        .calcGiftPrice(guiderGiftMessage!!, false, true)
                    view?.setProgress(
                        price,
                        guiderGiftMessage!!.getGift()!!.getSum(),
                        guiderGiftMessage!!.getGift()!!.getId(),
                        false,
                        false
                    )
                    val h1 = chatId!!
                    // GiftID is read as a string and converted with toInt, so it must be numeric.
                    val giftID = guiderGiftMessage?.getGift()?.getGiftID()?.toInt()!!
                    val id = guiderGiftMessage?.getGift()?.getId()!!
                    val sum = guiderGiftMessage?.getGift()?.getSum()!!
                    // The acceptance message carries the current heatValue and the price computed
                    // above. Its callback hides the spinner whatever the status.
                    GiftManager.sendGiftAcceptMessage(
                        h1,
                        giftID,
                        heatValue,
                        price,
                        id,
                        sum,
                        true,
                        object : GiftManager.GiftCallback {
                            override fun onResult(status: Int, customMessage: CustomMessage?, amount: Float) {
                                view?.hideSpinner()
                            }
                        }
                    )
                }
                // Runs for every status, including the ones that do nothing else.
                view?.hideLoading()
            }
        }
    )
}

/**
 * Adds one message at the end of the list and redraws. The inst 9 filter only runs when the list
 * then holds 2 to 4 items. hasSentGift is set to true on every call, so any message built
 * afterwards by sendMessageByType gets firstMsg false.
 */
internal fun ChatPresenter.appendMessage(iMMessage: IMMessage) {
    if (isVipChat) {
        if (messages.isNotEmpty()) {
            // isVipChat is cleared the first time a message is appended to a non-empty list; with
            // an empty list the flag stays set.
            isVipChat = false
            getLastMessageLabel(messages.last()).length
        }
    }
    messages.add(iMMessage)
    removeDuplicateGifts(false)
    hasSentGift = true
    view?.replaceMessages(messages, true)
}

/**
 * Counts daily sends for a user with gender 1 whose authState is not 1, and stops the list's
 * loading once the configured limit is reached. Nothing happens unless a list view is given and it
 * is currently loading more.
 */
internal fun updateDailySendCount(listView: ChatPageListView?) {
    if (listView == null || !listView.isLoadingMore) {
        return
    }
    if (UserProfile.getInstance().gender == 1 && UserProfile.getInstance().authState != 1) {
        // Delegated property: each read and write of lastDate goes through a preference keyed by
        // the user id, with 0 as the default. With the default of 0, the first call compares
        // against the epoch's day and so resets the counter.
        var lastDate by PrefDelegate(
            "KEY_NOT_VERIFY_FEMALE_LAST_SEND_MESSAGE_TIME_" + UserProfile.getInstance().userId,
            0L
        )
        val lastSendTime = lastDate
        val currentTime = TimeSync.getInstance().now()
        val date = Date(lastSendTime)
        val date2 = Date(currentTime)
        // Two times count as the same day only if year, month and day of month all match in local
        // time. Otherwise the counter restarts at 0 before this send is counted.
        if (!(date.getYear() == date2.getYear() && date.getMonth() == date2.getMonth() &&
                        date.getDate() == date2.getDate())
        ) {
            UserProfile.getInstance().femaleSendMessageTimes = 0
        }
        val userProfile = UserProfile.getInstance()
        userProfile.femaleSendMessageTimes = userProfile.femaleSendMessageTimes + 1
        lastDate = TimeSync.getInstance().now()
        // For example, with a limit of 5 and 4 sends already today, this send makes 5 and
        // finishLoading is called. Every later send that day calls it again.
        if (UserProfile.getInstance().femaleSendMessageTimes >= AccountHelper.getNotVerifyFemaleSendMsgLimit()) {
            listView.finishLoading()
        }
    }
}

/**
 * Runs on the UI thread once a message has been sent. It covers the new-user dialog, daily task
 * progress, the message status, points and heat bookkeeping, the guider flow and tracking. tempMsg
 * is the local message; resultMsg is the one the sender returned and is only passed to
 * pointsSession.
 */
internal fun ChatPresenter.onSendSuccess(tempMsg: IMMessage, resultMsg: IMMessage) {
    var fromCity = ""
    val chatView = view
    if (chatView != null) {
        val activityContext = chatView.getActivityContext()
        if (activityContext != null) {
            // The dialog appears only when a view and its activity context exist, the peer is none
            // of the three special ids, and the user has gender 0. A missing origin message gives
            // a null id, which passes these checks.
            if (tempMsg.getOriginMessage()?.getUserID() != "guider_test") {
                if (tempMsg.getOriginMessage()?.getUserID() != "customer_service") {
                    if (tempMsg.getOriginMessage()?.getUserID() != "business_promotion" &&
                        UserProfile.getInstance().gender == 0
                    ) {
                        BuyController.INSTANCE.showNewUserDialog(activityContext, 5)
                    }
                }
            }
        }
    }
    // The task updates below are skipped for the customer_service, business_promotion and
    // assistant_prod peers.
    if (tempMsg.getOriginMessage()?.getUserID() != "customer_service") {
        if (tempMsg.getOriginMessage()?.getUserID() != "business_promotion") {
            if (tempMsg.getOriginMessage()?.getUserID() != "assistant_prod") {
                // Task 7 is reported whenever it is found and not yet done.
                val tassk = MeTaskManager.instance.findTask("7")
                if (tassk != null && !tassk.done) {
                    MeTaskManager.instance.reportTaskComplete("7")
                }
                // Users with gender 1 advance by the number of distinct peers messaged today.
                // Everyone else advances by the number of messages sent today.
                if (UserProfile.getInstance().gender == 1) {
                    val instance: MeTaskManager = MeTaskManager.instance
                    val userID = tempMsg.getOriginMessage()?.getUserID()
                    if (userID != null && userID != "guider_test") {
                        // The day boundary here uses MeTaskManager's lastDate, not the preference
                        // used by updateDailySendCount.
                        val j = instance.lastDate
                        val currentTime = TimeSync.getInstance().now()
                        val date = Date(j)
                        val date2 = Date(currentTime)
                        if (!(date.getYear() == date2.getYear() && date.getMonth() == date2.getMonth() &&
                                        date.getDate() == date2.getDate())
                        ) {
                            UserProfile.getInstance().messageUsers = ""
                        }
                        val messageUsers = UserProfile.getInstance().messageUsers
                        // The list is stored as comma-terminated ids, so splitting leaves an empty
                        // last piece, which the length check drops. For example, "a,b," splits to
                        // a, b and an empty string, and keeps a and b.
                        val stringList = messageUsers.split(",")
                        val userIds = ArrayList<String>()
                        val userIterator = stringList.iterator()
                        while (userIterator.hasNext()) {
                            val userId: String = userIterator.next()
                            if (userId.length > 0) {
                                userIds.add(userId)
                            }
                        }
                        val userIdList = ArrayList(userIds)
                        // A peer already in the list is not added twice, so repeated messages to
                        // the same peer count once. With "a,b," and peer c the stored string
                        // becomes "a,b,c," and the size reaches 3.
                        if (!userIdList.contains(userID)) {
                            userIdList.add(userID)
                        }
                        val sb = StringBuilder()
                        for (u in userIdList) {
                            sb.append(u)
                            sb.append(",")
                        }
                        UserProfile.getInstance().messageUsers = sb.toString()
                        // Once three distinct peers are stored, every later qualifying send that
                        // day runs the task again.
                        if (userIdList.size >= 3) {
                            TaskExecutor.getInstance().execute(TaskRunnable17Retry(instance))
                        }
                    }
                } else {
                    val instance2: MeTaskManager = MeTaskManager.instance
                    val userProfileData = UserProfile.getInstance()
                    val lastTaskTime = instance2.lastDate
                    val currentTime2 = TimeSync.getInstance().now()
                    val date3 = Date(lastTaskTime)
                    val date4 = Date(currentTime2)
                    if (!(date3.getYear() == date4.getYear() && date3.getMonth() == date4.getMonth() &&
                                    date3.getDate() == date4.getDate())
                    ) {
                        UserProfile.getInstance().messageTimes = 0
                    }
                    // For example, the third message of the day makes the count 3, and
                    // TaskRunnable17 runs from then on.
                    userProfileData.messageTimes = userProfileData.messageTimes + 1
                    if (UserProfile.getInstance().messageTimes >= 3) {
                        TaskExecutor.getInstance().execute(TaskRunnable17(instance2))
                    }
                }
                if (BuyController.INSTANCE.shouldShowFirstCharge()) {
                    view?.resetState()
                }
            }
        }
    }
    reportCityPushGreet()
    view?.setRefreshing(true)
    // Status 2 replaces the status 1 set by addOutgoingMessage.
    tempMsg.setStatus(2)
    setRecommendEmpty(false)
    pointsSession?.checkExpiredMessages()
    // The tip needs the feature entrance, points mode with chat not enabled, at least one paid
    // received message, and gender 1. Its amount is the scaled price times the paid count,
    // formatted to two decimals; for example, 0.5 and 3 give 1.50.
    if (FeatureRegistry.isShow937Entrance() &&
        usePoints &&
        !isChatEnabled &&
        (pointsSession?.paidMessageCount ?: 0) > 0 &&
        pointsSession != null &&
        UserProfile.getInstance().gender == 1
    ) {
        val notGuiderTest = chatType != "guider_test"
        val count = (pointsSession?.paidMessageCount ?: 0).toFloat()
        val tip = activity.getString(
            R.string.o_,
            String.format("%.2f", PriceScaleManager.instance.scaledPrice(notGuiderTest) * count)
        )
        tempMsg.setTip(tip)
    }
    // Heat is added only for a paid message once chat is enabled, using the cost calculated from
    // the current send price.
    if (usePoints && isChatEnabled && tempMsg.getPaid()) {
        addHeat(IntimacyManager.INSTANCE.calculateCost(PriceScaleManager.instance.sendPrice))
    }
    // In the guider_test chat, a pending guide gift is resolved first. If the gift's state is 0 it
    // is accepted, passing this message for the tip; otherwise, or with no gift message, the
    // message guide is sent. Only when no gift is pending does a pending reply get cleared and the
    // gift tip updated.
    if (chatType == "guider_test") {
        if (guiderGiftPending) {
            guiderGiftPending = false
            val customMessage: CustomMessage? = guiderGiftMessage
            if (customMessage != null) {
                if (customMessage.getGift()?.getState() == 0) {
                    sendGuideGift(tempMsg)
                } else {
                    FemaleGreetGuider.instance.sendMessageGuide()
                }
            } else {
                FemaleGreetGuider.instance.sendMessageGuide()
            }
        } else if (hasPendingReply) {
            setGuiderHasReply(false)
            updateGiftTip(tempMsg)
        }
    }
    view?.hideSpinner()
    if (chatType == "friend" && isChatEnabled) {
        UserTipsRecorder.instance.incrementChatCount(getPeerUserId())
        // In an enabled friend chat the view item at index 2 is removed when video is enabled,
        // otherwise the one at index 0.
        val removeIndex = if (videoEnabled) 2 else 0
        view?.removeAt(removeIndex)
    }
    pointsSession?.settleSentMessage(resultMsg)
    // from is 0 when no chat card was used (see sendMessageByType), so this counts free sends made
    // while chat is enabled.
    if (isChatEnabled && !tempMsg.getPaid() && tempMsg.getFrom() == 0) {
        popOverFreeCount++
    }
    // from is 1 when a chat card paid for the message.
    if (tempMsg.getFrom() == 1) {
        ChatEventTracker.INSTANCE.trackFreeCard()
    }
    val chatView2 = view
    if (chatView2 != null) {
        // fromCity stays an empty string when there is no view or the view has no source.
        val title = chatView2.fromSource
        if (title != null) {
            fromCity = title
        }
    }
    ChatEventTracker.INSTANCE.matchFromSource(fromCity)
    // Only video file messages (file type "2") are tracked. The entrance is "2" for private or
    // paid files and "1" otherwise, the same rule onSendFailed uses.
    if (tempMsg is FileMessage) {
        if (tempMsg.getFileType() == "2") {
            val operateCode = if (tempMsg.getPrivate() || tempMsg.getFilePaid()) {
                "2"
            } else {
                "1"
            }
            val trackData = BaseTrackData()
            trackData.operateCode = "t000_chat_sendvideo_suc"
            trackData.statisticsObj = ChatStarter.sessionType.toString()
            trackData.entrance = operateCode
            reportTrack(trackData)
        }
    }
    val scQuickMsgId = quickMsgId
    // -1 means the message was not a quick message. Otherwise the quick message id is reported,
    // with statisticsObj "1" for gender 0 and "2" for everyone else.
    if (scQuickMsgId != -1) {
        val operateCode2 = scQuickMsgId.toString()
        val quickTrackData = BaseTrackData()
        quickTrackData.operateCode = "t000_quick_chat_suc"
        quickTrackData.statisticsObj = if (UserProfile.getInstance().gender == 0) "1" else "2"
        quickTrackData.entrance = operateCode2
        reportTrack(quickTrackData)
    }
}

/**
 * Builds, charges and sends one message. Type 0 takes a text string, 1 an image path, 2 a map with
 * "sound" and "during", and 4 a map describing a zip file with a picture or video. Any other type
 * sends nothing, although the charge is still decided and logged.
 */
internal fun ChatPresenter.sendMessageByType(
    messageType: Int,
    message: Any
) {
    // The charge has three outcomes. With points disabled the message is free (paid false, from
    // 0). In a friend chat with a chat card in the bag, the card is used (paid false, from 1).
    // Otherwise it is paid (paid true, from 0). The bag is only checked here, not changed.
    var isPaid = false
    // Without a points session, strikeup is false.
    val isTracking = pointsSession?.tracking ?: false
    var costCard = 0
    if (isPointsDisabled) {
        Logger2.logError("about_chat", "发送该条消息免费")
        costCard = 0
    } else {
        if (BagManager.hasProp("chat_card", 1) && chatType == "friend") {
            Logger2.logError(
                "about_chat",
                "发送该条消息消耗一张聊天卡(剩余:" + BagManager.getChatCardNum() + ')'
            )
            costCard = 1
            isPaid = false
        } else {
            Logger2.logError("about_chat", "发送该条消息消耗一张钻石")
            costCard = 0
            isPaid = true
        }
    }
    when (messageType) {
        1 -> {
            val iMMessage = ImManager.getAdvancedMsgListener().createImageMessage(message as String)
            iMMessage.setRel(heatValue)
            // The intimacy level is recalculated only once chat is enabled; before that the
            // message just carries heatValue.
            if (isChatEnabled) {
                IntimacyManager.INSTANCE.updateMessageRelevel(
                    iMMessage,
                    heatValue,
                    getPeerUserId(),
                    isGiftFree(),
                    PriceScaleManager.instance.sendPrice
                )
            }
            // firstMsg is true only until appendMessage has run once on this presenter.
            iMMessage.setFirstMsg(!hasSentGift)
            iMMessage.setPaid(isPaid)
            iMMessage.setFrom(costCard)
            iMMessage.setStrikeup(isTracking)
            val size = ImageUtils.getImageSize(message)
            val imageElem = ImageMessage.ImageElem()
            imageElem.setImageType(ImageType.Large)
            imageElem.setWidth(size.width)
            imageElem.setHeight(size.height)
            iMMessage.getImageList().add(imageElem)
            // In the guider_test chat with a reply pending, ext becomes a prefix for
            // reply_over_time or reply_guide followed by the unscaled-flag price, replacing any
            // ext the message already had.
            if (chatType == "guider_test" && hasPendingReply) {
                val replyOverTime = isReplyOverTime(iMMessage, messages)
                iMMessage.setExt(
                    (if (replyOverTime) "reply_over_time:" else "reply_guide:") +
                            PriceScaleManager.instance.scaledPrice(false)
                )
            }
            // The image message goes out through ChatCardSender with the image title string. The
            // callbacks switch to the UI thread before touching presenter state.
            ChatCardSender.sendChatCard(
                iMMessage, chatId, null, 0, UserProfile.getInstance().nickName,
                getAppString(R.string.a93), object : MessageSender.SendListener {
                    override fun onSent(sentMsg: IMMessage) {
                        activity.runOnUiThread { onSendSuccess(iMMessage, sentMsg) }
                    }

                    override fun onError(code: Int, error: String) {
                        Logger2.logInfo("about_chat", "图片发送失败")
                        activity.runOnUiThread { onSendFailed(iMMessage) }
                    }

                    override fun onProgress(progress: Int) {
                    }
                }
            )
            // Called after the send has been started, so the message is shown locally while the
            // send is in progress.
            addOutgoingMessage(iMMessage)
            Logger2.logInfo(
                "about_chat",
                "发送图片：" + message + " 该条消息是否需要付费" + iMMessage.getPaid() +
                        " 是否使用了聊天卡" + (iMMessage.getFrom() == 1)
            )
        }
        2 -> {
            // The map must hold a String under "sound" and an Int under "during"; a missing key or
            // wrong type throws at the cast.
            val map = message as HashMap<*, *>
            val messageSender = ImManager.getAdvancedMsgListener()
            val soundMessage = messageSender.createSoundMessage(map["sound"] as String, map["during"] as Int)
            soundMessage.setRel(heatValue)
            if (isChatEnabled) {
                IntimacyManager.INSTANCE.updateMessageRelevel(
                    soundMessage,
                    heatValue,
                    getPeerUserId(),
                    isGiftFree(),
                    PriceScaleManager.instance.sendPrice
                )
            }
            soundMessage.setFirstMsg(!hasSentGift)
            soundMessage.setPaid(isPaid)
            soundMessage.setFrom(costCard)
            soundMessage.setStrikeup(isTracking)
            if (chatType == "guider_test" && hasPendingReply) {
                val replyOverTime2: Boolean = isReplyOverTime(soundMessage, messages)
                soundMessage.setExt(
                    (if (replyOverTime2) "reply_over_time:" else "reply_guide:") +
                            PriceScaleManager.instance.scaledPrice(false)
                )
            }
            ChatCardSender.sendChatCard(
                soundMessage, chatId, null, 0, UserProfile.getInstance().nickName,
                getAppString(R.string.a95), object : MessageSender.SendListener {
                    override fun onSent(sentMsg: IMMessage) {
                        activity.runOnUiThread { onSendSuccess(soundMessage, sentMsg) }
                    }

                    override fun onError(code: Int, error: String) {
                        Logger2.logInfo(
                            "about_chat",
                            "发送语音发送失败，code:" + code + " 错误信息：" + error
                        )
                        activity.runOnUiThread { onSendFailed(soundMessage) }
                    }

                    override fun onProgress(progress: Int) {
                    }
                }
            )
            addOutgoingMessage(soundMessage)
            Logger2.logInfo(
                "about_chat",
                "发送语音信息：语音：" + map["sound"] + "，时长：" + map["during"] +
                        " 该条消息是否需要付费" + soundMessage.getPaid() +
                        " 是否使用了聊天卡" + (soundMessage.getFrom() == 1)
            )
        }
        4 -> {
            val map = message as HashMap<*, *>
            // "zip" and "pic" are required. The other keys are optional: type defaults to "1",
            // private and paid to false, and giftId and sum to empty strings.
            val zipPath = map["zip"]!! as String
            val picPath = map["pic"]!! as String
            var type = "1"
            if (map.containsKey("type")) {
                type = map["type"] as String
            }
            var isPrivate = false
            if (map.containsKey("private")) {
                isPrivate = map["private"] as Boolean
            }
            val giftId = if (map.containsKey("giftId")) map["giftId"] as String else ""
            var sum = ""
            if (map.containsKey("sum")) {
                sum = map["sum"] as String
            }
            val paid = if (map.containsKey("paid")) map["paid"] as Boolean else false
            val width: Int
            val height: Int
            val duration: Long
            // Type "1" reads the picture's size, type "2" reads video metadata from the same path,
            // and any other type sends zero width, height and duration.
            if (type == "1") {
                val imageSize = ImageUtils.getImageSize(picPath)
                width = imageSize.width
                height = imageSize.height
                duration = 0L
            } else if (type == "2") {
                val mediaMetadataRetriever = MediaMetadataRetriever()
                val videoInfo: VideoInfo? = try {
                    mediaMetadataRetriever.setDataSource(picPath)
                    // Android's MediaMetadataRetriever keys for video width, height and rotation;
                    // missing values become "0".
                    val metadata: String = mediaMetadataRetriever.extractMetadata(18) ?: "0"
                    val metadata2: String = mediaMetadataRetriever.extractMetadata(19) ?: "0"
                    val metadata3: String = mediaMetadataRetriever.extractMetadata(24) ?: "0"
                    // The duration is read in milliseconds and divided by 1000 into seconds; for
                    // example, 15300 becomes 15. A missing duration makes Long.valueOf throw,
                    // which is caught, so videoInfo is null.
                    val videoDuration: Long = java.lang.Long.valueOf(mediaMetadataRetriever.extractMetadata(9)) / 1000
                    VideoInfo(metadata, metadata2, metadata3, videoDuration)
                } catch (e: Exception) {
                    null
                } finally {
                    // The retriever is released on both the success and the failure path.
                    mediaMetadataRetriever.release()
                }
                logInfoTagged("about_chat", "视频信息：$videoInfo")
                // Without readable metadata the video is sent with zero width, height and
                // duration. For example, 1920 by 1080 with rotation 90 is sent as width 1080 and
                // height 1920.
                if (videoInfo != null) {
                    // rotated videos report width and height swapped
                    if (videoInfo.rotation != "90" && videoInfo.rotation != "270") {
                        width = videoInfo.width.toInt()
                        height = videoInfo.height.toInt()
                    } else {
                        height = videoInfo.width.toInt()
                        width = videoInfo.height.toInt()
                    }
                    duration = videoInfo.duration
                } else {
                    duration = 0L
                    width = 0
                    height = 0
                }
            } else {
                duration = 0L
                width = 0
                height = 0
            }
            val advancedMsgListener = ImManager.getAdvancedMsgListener()
            // The file name is the text after the last slash, for example c.zip from /a/b/c.zip. A
            // path with no slash is used whole, since the index is -1 plus 1.
            val substring: String = zipPath.substring(zipPath.lastIndexOf("/") + 1)
            val fileMsg = advancedMsgListener.createFileMessage(
                zipPath, substring, type, isPrivate, paid, giftId, sum, width, height, duration
            )
            fileMsg.setRel(heatValue)
            if (isChatEnabled) {
                IntimacyManager.INSTANCE.updateMessageRelevel(
                    fileMsg,
                    heatValue,
                    getPeerUserId(),
                    isGiftFree(),
                    PriceScaleManager.instance.sendPrice
                )
            }
            fileMsg.setFirstMsg(!hasSentGift)
            fileMsg.setPaid(isPaid)
            fileMsg.setFrom(costCard)
            fileMsg.setStrikeup(isTracking)
            // The message's file is the zip, while filePath holds the picture or video path.
            fileMsg.setFilePath(picPath)
            // Unlike the other types, the guide marker is added as a reply_guide key inside the
            // existing ext JSON. The ext must therefore parse as a JSON object, or the constructor
            // throws.
            if (chatType == "guider_test" && hasPendingReply) {
                val replyTime: String = if (isReplyOverTime(fileMsg, messages)) "reply_over_time:" else "reply_guide:"
                val jsonObject = JSONObject(fileMsg.getExt())
                jsonObject.put("reply_guide", replyTime + PriceScaleManager.instance.scaledPrice(false))
                fileMsg.setExt(jsonObject.toString())
            }
            ChatCardSender.sendChatCard(
                fileMsg, chatId, null, 0, UserProfile.getInstance().nickName,
                getAppString(if (type == "1") R.string.a93 else R.string.a96),
                object : MessageSender.SendListener {
                    override fun onSent(sentMsg: IMMessage) {
                        activity.runOnUiThread { onSendSuccess(fileMsg, sentMsg) }
                    }

                    override fun onError(code: Int, error: String) {
                        Logger2.logInfo(
                            "about_chat",
                            "压缩图片或者视频发送失败，code:" + code + " 错误信息：" + error
                        )
                        activity.runOnUiThread { onSendFailed(fileMsg) }
                    }

                    override fun onProgress(progress: Int) {
                    }
                }
            )
            addOutgoingMessage(fileMsg)
            Logger2.logInfo(
                "about_chat",
                "发送压缩图片或者视频信息： 压缩文件路径:" + zipPath + "  图片路径:" + picPath +
                        " 该消息是否扣费" + fileMsg.getPaid() + "  关于图片或者视频消息  是否是私密照" + isPrivate +
                        "  是否需要付费" + isPaid + " 是否使用了聊天卡" + (fileMsg.getFrom() == 1) +
                        " 需要礼物id" + giftId + " 需要礼物数量" + sum
            )
        }
        0 -> {
            val textMessage = ImManager.getAdvancedMsgListener().createTextMessage(message as String)
            textMessage.setRel(heatValue)
            if (isChatEnabled) {
                IntimacyManager.INSTANCE.updateMessageRelevel(
                    textMessage,
                    heatValue,
                    getPeerUserId(),
                    isGiftFree(),
                    PriceScaleManager.instance.sendPrice
                )
            }
            textMessage.setFirstMsg(!hasSentGift)
            textMessage.setPaid(isPaid)
            textMessage.setFrom(costCard)
            textMessage.setStrikeup(isTracking)
            if (chatType == "guider_test" && hasPendingReply) {
                val replyOverTime3: Boolean = isReplyOverTime(textMessage, messages)
                textMessage.setExt(
                    (if (replyOverTime3) "reply_over_time:" else "reply_guide:") +
                            PriceScaleManager.instance.scaledPrice(false)
                )
            }
            // Text uses the message's own nickname and an empty title instead of the profile
            // nickname.
            ChatCardSender.sendChatCard(
                textMessage, chatId, null, 0,
                textMessage.nickname, "", object : MessageSender.SendListener {
                    override fun onSent(sentMsg: IMMessage) {
                        // A successful text send is handed to TextSendSuccessTask with this
                        // presenter and both messages, instead of the lambda the other types use.
                        activity.runOnUiThread(TextSendSuccessTask(this@sendMessageByType, textMessage, sentMsg))
                    }

                    override fun onError(code: Int, error: String) {
                        // A failed text send is not logged before the failure handling runs.
                        activity.runOnUiThread { onSendFailed(textMessage) }
                    }

                    override fun onProgress(progress: Int) {
                    }
                }
            )
            addOutgoingMessage(textMessage)
            Logger2.logInfo(
                "about_chat",
                "发送本文信息：" + message + " 该条消息是否需要付费" + textMessage.getPaid() +
                        " 是否使用了聊天卡" + (textMessage.getFrom() == 1)
            )
        }
    }
}

/**
 * Entry point for sending. The checks run in order, and the first that applies returns: add the
 * buddy before a normal message, turn a text to an empty recommended chat into a gift, add the
 * buddy for a cupid-only chat, or accept the last pending first gift in a friend chat. Everything
 * else goes through beforeSend.
 */
internal fun ChatPresenter.realSendMessage(messageType: Int, message: Any) {
    logInfo("realSendMessage:ordinaryBeforeSendNeedAddBuddy$ordinaryBeforeSendNeedAddBuddy")
    if (ordinaryBeforeSendNeedAddBuddy) {
        val context: Context = activity
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // Without an available active network, an error is shown and nothing is sent.
        if (!(activeNetworkInfo != null && activeNetworkInfo.isAvailable)) {
            view?.showNetworkError()
            return
        }
        view?.showLoading()
        val ext = ConversationExtManager.getExt(chatId ?: "")
        val ext1 = ConversationExtManager.getBackupExt(chatId ?: "")
        BigDecimal(0.0)
        // When the conversation has no current ext but its backup is from a gender 1 user and the
        // current user has gender 0, the backup relationship is added back as heat.
        if (ext == null && ext1 != null && ext1.gender == 1 && UserProfile.getInstance().gender == 0) {
            val relationship = ext1.relationship
            addHeat(relationship)
            logInfoTagged("about_chat", "恢复关系度:$relationship")
        }
        val chatModel = model
        if (chatModel != null) {
            val currentChatId = chatId!!
            val isCupid = cupidMessage?.getGift()?.isCupid() == true
            // The like message uses type 8 when the cupid message's gift is a cupid gift, and type
            // 7 otherwise. Only result 1 adds the buddy and sends the message; any other result
            // just hides loading.
            chatModel.sendLikeMessage(currentChatId, if (isCupid) 8 else 7, chatType ?: "", enterSource) { result ->
                if (result == 1) {
                    ordinaryBeforeSendNeedAddBuddy = false
                    updateFriendState(true)
                    // notify that the buddy was added
                    EventBus.getDefault().post(BuddyAddedEvent())
                    sendMessageByType(messageType, message)
                    val cupid = cupidMessage
                    // A cupid gift that arrived after entering the chat, with a non-zero
                    // cupidGiftId, is also accepted. Its callback hides the loading view, and the
                    // return skips the hide below.
                    if (cupid != null && cupidGiftId != 0) {
                        if (cupid.getTimestamp() > enterTime) {
                            val giftId = cupidMessage!!.getGift()!!.getId().toString()
                            val trackData = BaseTrackData()
                            trackData.operateCode = "t000_chat_hellogift_reci"
                            trackData.statisticsObj = giftId
                            reportTrack(trackData)
                            GiftManager.addGiftAssets(
                                getMeUserId(),
                                cupidGiftId,
                                cupidMessage?.getGift()?.getId() ?: 0,
                                chatType,
                                object : GiftManager.GiftCallback {
                                    override fun onResult(status: Int, customMessage: CustomMessage?, amount: Float) {
                                        view?.hideLoading()
                                    }
                                }
                            )
                            return@sendLikeMessage
                        }
                    }
                    view?.hideLoading()
                } else {
                    view?.hideLoading()
                }
            }
        }
        // This tracking runs right away, before the like message result is known.
        if (cupidMessage?.getGift()?.isCupid() == true) {
            ChatEventTracker.INSTANCE.trackCupidRecommendSend()
        }
        return
    }
    logInfo("realSendMessage:isRecoFriends$isRecoFriends chatRecordEmpty_Reco$chatRecordEmptyReco")
    // This route applies only to a text message in an empty recommended-friend chat, with no chat
    // card and points not disabled. The text travels inside a pack gift instead of a normal
    // message.
    if (isRecoFriends && chatRecordEmptyReco && message is String &&
        !BagManager.hasProp("chat_card", 1) && !isPointsDisabled
    ) {
        view?.showLoading()
        ChatEventTracker.INSTANCE.trackSendToRecommendSuccess(1)
        val giftIds = ArrayList<Int>()
        for (id in GiftManager.packGiftIds) {
            if (id != 10) {
                giftIds.add(id)
            }
        }
        // Gift 10 is excluded from the random pick and is used only when no other pack gift
        // exists. For example, [10, 12, 15] yields 12 or 15.
        val giftId = if (giftIds.isEmpty()) 10 else giftIds.random()
        logInfoTagged("about_chat", "当前发送的推荐用户包装礼物ID是：$giftId")
        GiftManager.sendGift(
            getMeUserId(), getPeerUserId(), 6, giftId, 1, GiftManager.getGiftName(giftId), true, message,
            heatValue,
            isGiftFree(),
            object : GiftManager.GiftCallback {
                override fun onResult(status: Int, customMessage: CustomMessage?, amount: Float) {
                    if (status != 1) {
                        if (status == 2) {
                            // Status 2 opens the buy dialog with the returned amount; other
                            // failures only hide loading.
                            BuyController.INSTANCE.showBuyDialog(activity, amount, 2)
                        }
                    } else {
                        reportCityPushGreet()
                        ChatEventTracker.INSTANCE.trackChatGiftSendSuccess(
                            GiftManager.getGiftOrEmpty(giftId),
                            getPeerUserId().toString()
                        )
                        customMessage?.setPaid(true)
                        setRecommendEmpty(false)
                        // On status 1 the returned gift message must be non-null. It is appended
                        // and then treated as both the local and the sent message.
                        appendMessage(customMessage!!)
                        onSendSuccess(customMessage, customMessage)
                    }
                    view?.hideLoading()
                }
            },
        )
        return
    }
    logInfo("realSendMessage:isOnlyCupidMessageNeedAddBuddy$isOnlyCupidMessageNeedAddBuddy")
    if (isOnlyCupidMessageNeedAddBuddy) {
        val context: Context = activity
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (!(activeNetworkInfo != null && activeNetworkInfo.isAvailable)) {
            view?.showNetworkError()
            return
        }
        view?.showLoading()
        val chatModel = model
        if (chatModel != null) {
            val currentChatId = chatId!!
            // The cupid-only route always uses like type 8 and skips the gift acceptance done on
            // the other like route.
            chatModel.sendLikeMessage(currentChatId, 8, chatType ?: "", enterSource) { result ->
                if (result == 1) {
                    isOnlyCupidMessageNeedAddBuddy = false
                    updateFriendState(true)
                    // notify that the buddy was added
                    EventBus.getDefault().post(BuddyAddedEvent())
                    sendMessageByType(messageType, message)
                    view?.hideLoading()
                } else {
                    view?.hideLoading()
                }
            }
        }
        ChatEventTracker.INSTANCE.trackCupidRecommendSend()
        return
    }
    if (chatType == "friend") {
        val firstGift: CustomMessage?
        if (noAcceptFirstGift.isNotEmpty()) {
            // The last unaccepted first gift is taken and removed from the list before its
            // acceptance is known, so each send consumes one.
            firstGift = noAcceptFirstGift[noAcceptFirstGift.size - 1]
            noAcceptFirstGift.remove(firstGift)
        } else {
            firstGift = null
        }
        logInfo("realSendMessage:noAccaptFirstGift$firstGift")
        if (firstGift != null) {
            view?.showLoading()
            GiftManager.addGiftAssets(
                getMeUserId(),
                firstGift.getGift()?.getGiftID()?.toIntOrNull() ?: 0,
                firstGift.getGift()?.getId() ?: 0,
                chatType,
                object : GiftManager.GiftCallback {
                    override fun onResult(status: Int, customMessage: CustomMessage?, amount: Float) {
                        if (status != 1) {
                            // Status 4 also marks the gift accepted (status 1) and hides the
                            // spinner.
                            if (status == 4) {
                                firstGift.upDataGiftStatus(1)
                                view?.hideSpinner()
                            }
                        } else {
                            val giftID = firstGift.getGift()?.getGiftID()
                            applyGiftStatus(firstGift, if (giftID != null) giftID.toInt() else 0)
                        }
                        view?.hideLoading()
                    }
                }
            )
            // The message is sent straight away, without waiting for the gift callback and without
            // going through beforeSend.
            sendMessageByType(messageType, message)
            return
        }
    }
    // beforeSend receives the send as a continuation and decides when or whether it runs.
    beforeSend { sendMessageByType(messageType, message) }
}

/**
 * The condition reads as (2 to 4 items) or isFromHistory. appendMessage with a list of 5 or more
 * therefore filters nothing, and a history load of exactly one item returns early. The list is
 * cleared and refilled in place, so other references to messages see the filtered items.
 */
internal fun ChatPresenter.removeDuplicateGifts(isFromHistory: Boolean) {
    val size = messages.size
    if (size >= 2 && size < 5 || isFromHistory) {
        if (messages.size == 1) return
        // custom messages with inst 9 are dropped from the list
        val iMMessages = ArrayList<IMMessage>()
        val itemsSelected = messages.iterator()
        while (itemsSelected.hasNext()) {
            val mMessage = itemsSelected.next()
            if (!(mMessage is CustomMessage && mMessage.getInst() == 9)) {
                iMMessages.add(mMessage)
            }
        }
        messages.clear()
        messages.addAll(iMMessages)
    }
}

/**
 * Marks the message failed (status 3) and undoes the points session's registration made in
 * addOutgoingMessage. Video failures are tracked with the same entrance rule used on success.
 */
internal fun ChatPresenter.onSendFailed(iMMessage: IMMessage) {
    iMMessage.setStatus(3)
    view?.hideSpinner()
    pointsSession?.rollbackMessage(iMMessage)
    if (iMMessage is FileMessage) {
        if (iMMessage.getFileType() == "2") {
            val operateCode = if (iMMessage.getPrivate() || iMMessage.getFilePaid()) "2" else "1"
            val trackData = BaseTrackData()
            trackData.operateCode = "t000_chat_sendvideo_fail"
            trackData.statisticsObj = ChatStarter.sessionType.toString()
            trackData.entrance = operateCode
            reportTrack(trackData)
        }
    }
}

/**
 * Sets the reply-guide tip on a just-sent guider message and passes the amount to the guider.
 * giftReceive comes from the points-received message (inst 1) that matches an accepted first gift.
 * The delay comes from guider texts that were sent successfully. The tip is set only when either
 * value is non-zero.
 */
internal fun ChatPresenter.updateGiftTip(iMMessage: IMMessage) {
    var messageReplyGuideDelay: Float = 0.0f
    var giftReceive: Float = 0.0f
    val itr = messages.iterator()
    while (itr.hasNext()) {
        val msg = itr.next()
        if (msg is CustomMessage) {
            if (msg.getGift()?.getFirstGift() == 1 &&
                msg.getGift()?.getState() == 1
            ) {
                val itrCustom = messages.iterator()
                while (itrCustom.hasNext()) {
                    val msgCustom = itrCustom.next()
                    if (msgCustom is CustomMessage && msgCustom.getInst() == 1) {
                        // When several received messages match, the last one in the list wins.
                        if (msgCustom.getReceivedGiftId() == msg.getGift()?.getGiftID()) {
                            // Without stored points, the scaled price of gift 1 is used; a price
                            // of 0 is replaced by 9 before scaling.
                            if (msgCustom.getGiftPointsReceived() != 0f) {
                                giftReceive = msgCustom.getGiftPointsReceived()
                            } else {
                                var price = GiftManager.getGiftOrEmpty(1).price
                                if (price == 0f) {
                                    price = 9f
                                }
                                giftReceive = PriceScaleManager.instance.scalePrice(price, false)
                            }
                        }
                    }
                }
            }
        } else if (msg is TextMessage && msg.getSender() == "guider_test" &&
                msg.getStatus() == 2) {
            // Recalculated for every matching guider text, with the last result kept.
            messageReplyGuideDelay = FemaleGreetGuider.instance.getReplyGuideDelay(messages)
        }
    }
    if (messageReplyGuideDelay != 0.0f || giftReceive != 0.0f) {
        Logger2.logInfo("about_chat", "发送消息收女性打招呼引导话")
        // The tip adds the decimal string forms of both floats, so 1.5 and 0.25 show as 1.75. The
        // guider itself receives the plain float sum.
        val messageReplyGuideTime = BigDecimal(giftReceive.toString()).add(BigDecimal(messageReplyGuideDelay.toString()))
        val tip = activity.getString(R.string.mi, messageReplyGuideTime.toFloat().finalShowPoint())
        iMMessage.setTip(tip)
        FemaleGreetGuider.instance.sendReplyGuide(giftReceive + messageReplyGuideDelay)
    }
}
