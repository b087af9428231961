/*
 * Carries out the chat screen's ChatActionsView actions for ChatPresenter using three sources:
 * ApiService calls run as flows through launchApi or launchApiDetached, key-value rows in the
 * local gift and conversation DAOs, and shared singletons such as FriendManager, Wallet,
 * BagManager and PriceScaleManager. Results go back through presenter methods or through callbacks
 * the caller supplies. Where a fetch feeds the presenter, its failure branch still calls the
 * presenter with null, an empty list, zero or a local value, so the screen gets an answer. Counter
 * and conversation writes run on GlobalScope with Dispatchers.IO, while the value-returning
 * lookups and sendImagesToUser's insert run on the calling thread. Several DAO keys are a prefix
 * plus a user id, so a writer and its reader must build the same key, such as MaleChat_ in
 * updateUnreadCount and getRoleLevel.
 */
package chat.model

import com.melvalia.xmeet.bean.FunMessageSpendV2
import com.melvalia.xmeet.bean.FunUploadConversationRequest
import com.melvalia.xmeet.bean.FunUserMomentRequest
import com.melvalia.xmeet.bean.LikeCallConfiigRequest
import com.melvalia.xmeet.bean.LikeConsumeItem
import com.melvalia.xmeet.bean.LikeDegreesRequest
import com.melvalia.xmeet.bean.LikeDirectFriendRequest
import com.melvalia.xmeet.bean.LikeDuplicateMessageRequest
import com.melvalia.xmeet.bean.LikePayMessageListRequest
import com.melvalia.xmeet.bean.LikeProfileRRequest
import com.melvalia.xmeet.bean.LikeUploadConversation
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.bean.MeetAddAssetssRequest
import com.melvalia.xmeet.bean.MeetBlackUserActtionRequest
import com.melvalia.xmeet.bean.MeetDeductAsseetsRequest
import com.melvalia.xmeet.bean.MeetFemaleTalkV2
import com.melvalia.xmeet.bean.MeetFriendShiipRequest
import com.melvalia.xmeet.bean.MeetGiftGivingRecordRequest
import com.melvalia.xmeet.bean.MeetPayMessageReadRequest
import com.melvalia.xmeet.bean.MeetReplyData
import com.melvalia.xmeet.bean.MeetSendOrReplyRequest
import com.melvalia.xmeet.chat.presenter.ChatPresenter
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt
import com.funme.lite.R
import com.google.gson.reflect.TypeToken
import app.api.ApiService
import app.bag.BagManager
import d.Ooo.OO.r.chat2.ChatActionsView
import app.chat.callback.launchApi
import app.chat.callback.launchApiDetached
import app.chat.callback.sendCustomMessage
import app.ui.base.BaseModelImpl
import app.network.ApiServiceProvider
import app.util.Logger2
import app.util.PrefDelegate
import app.util.getAppString
import app.util.logInfoTagged
import app.data.db.UserRelated
import app.friend.IntimacyManager
import app.friend.FriendManager
import app.friend.PriceScaleManager
import app.friend.UserProfile
import app.friend.Wallet
import app.chat.im.ImManager
import app.image.BitmapPoolHolder
import java.math.BigDecimal
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Keeps presenter so every asynchronous result can be delivered back through it. Most calls pass
 * the model itself as launchApi's first argument, but setImageList and updateImages pass null.
 */
class ChatModel(@JvmField val presenter: ChatPresenter) : BaseModelImpl(),
    ChatActionsView {

    /**
     * Built through ApiServiceProvider.create on first access only, so no service is created until
     * a method issues its first request, and the same instance serves every later one.
     */
    val api: ApiService by lazy { ApiServiceProvider.create(ApiService::class.java) }

    /**
     * Id sent with most requests, supplied by PrefDelegate from the FunMe_ME_USER_ID key with 0 as
     * the default. setStatusText, setNickname and setSelection send UserProfile's userId2 instead
     * of this value.
     */
    val userId: Int by PrefDelegate("FunMe_ME_USER_ID", 0)

    /**
     * Returns the integer stored under MaleChatCard_<userId>, the key updateChatCardCount writes,
     * or 0 when no row exists. For example, a stored "5" gives 5. A stored value that is not an
     * integer makes toInt throw NumberFormatException.
     */
    override fun getMomentCount(userId: Int): Int {
        val chatCardValue =
            UsersDatabase.getDatabase()
                .getGiftDao().findByKey("MaleChatCard_$userId")
        val number = if (chatCardValue.isNotEmpty()) {
            chatCardValue[0].value.toInt()
        } else {
            0
        }
        return number
    }

    /**
     * Sends a direct friend request to id and reports through callback: 1 from the first handler
     * given to requestDirectFriends, 0 from the two-argument handler and -1 from the last. The
     * heat sent is 0 unless all of these hold: there is no friend conversation, an older
     * conversation record exists, and the gender check below passes. In that case the stored
     * relationship is carried over, so a stored 12.5 is sent as 12.5.
     */
    override fun sendLikeMessage(
        id: String,
        scene: Int,
        chatIdFrom: String,
        userProfile: LikeUserPrevviewInfo?,
        callback: ((Int) -> Unit)?
    ) {
        val friend = FriendManager.getFriendConversation(id)
        val conversation = FriendManager.findConversationExt(id)
        var heat = BigDecimal(0)
        if (friend == null && conversation != null) {
            // Needs a profile whose gender converts to 1 while the current user's gender2 is 0.
            // With a null profile the safe call gives null, so the first comparison is already
            // false.
            val relation = userProfile?.gender?.toInt() == 1
                    && userProfile != null
                    && UserProfile.getInstance().gender2 == 0
            if (relation) {
                heat = conversation.relationship
                logInfoTagged("about_chat", "恢复关系度:$heat")
            }
        }
        // id.toInt() throws on a non-numeric id before any request is made, and id is converted
        // again inside the success handler.
        FriendManager.requestDirectFriends(presenter.activity,
            LikeDirectFriendRequest(id.toInt(), 0, null, scene, heat.toDouble()),
            {
                // Saves the matched user only when chatIdFrom is exactly "friend" and a profile
                // was supplied; otherwise the success path only invokes the callback.
                if (chatIdFrom == "friend") {
                    if (userProfile != null) {
                        FriendManager.saveMatchedUser(id.toInt(), userProfile)
                    }
                }
                callback?.invoke(+1)
            },
            { _, _ ->
                callback?.invoke(0)
            },
            {
                callback?.invoke(-1)
            })
    }

    /**
     * Stores count under MaleChat_<userId> on a background coroutine and returns at once, so a
     * getRoleLevel for the same id made right after may still read the previous value.
     */
    override fun updateUnreadCount(count: Int, userId: Int) {
        GlobalScope.launch(
            Dispatchers.IO,

                ) {
            UsersDatabase.getDatabase().getGiftDao().insertSuspend(
                UserRelated("MaleChat_$userId", count.toString())
            )
        }
    }

    /**
     * Requests getMomentViews for user id with FunUserMomentRequest(id, null, 1) and passes the
     * result to the view's showMoment. On a network error showMoment receives null, and nothing is
     * shown if presenter.view is null.
     */
    override fun removeUser(id: String) {
        Logger2.logInfo("about_chat", "开始请求对方用户动态")
        val momentFlow = api.getMomentViews(
            FunUserMomentRequest(id.toInt(), null, 1),
            userId
        )
        momentFlow.launchApi(this, success = {
            presenter.view?.showMoment(it)
            Logger2.logInfo("about_chat", "请求对方用户动态成功")
        }, networkErrorCBList = { _, _ ->
            presenter.view?.showMoment(null)
            Logger2.logInfo("about_chat", "请求对方用户动态失败")
        })
    }

    /**
     * Uploads a LikeUploadConversation for id. The outcome is only logged, and nothing reaches the
     * presenter either way.
     */
    override fun showGiftEffect(id: Int) {
        Logger2.logInfo("about_chat", "上传会话数 目标$id")
        val request = LikeUploadConversation(id)
        val flow = api.uploadConversation(request, userId)
        flow.launchApi(this, success = {
            Logger2.logInfo("about_chat", "上传会话数 目标$id" + "成功")
        }, networkErrorCBList = { code, msg ->
            Logger2.logError("about_chat", "上传会话数 目标$id" + "失败 $code $msg")
        })
    }

    /**
     * Fetches the paid-message records for aimId and gives the presenter only each record's mags
     * field, for example three records become a list of three mags values. A null result and a
     * network error both pass an empty list.
     */
    override fun openProfile(aimId: String) {
        Logger2.logInfo("about_chat", "开始拉取已读的照片，目标$aimId")
        val request = LikePayMessageListRequest(aimId.toInt(), userId)
        val flow = api.getPayMessageList(request, userId)
        flow.launchApi(this, success = {
            Logger2.logInfo("about_chat", "开始拉取已读的照片，成功")
            if (it != null) {
                presenter.setPaidPhotoReadList(it.map { record -> record.mags })
            } else {
                presenter.setPaidPhotoReadList(ArrayList())
            }
        }, networkErrorCBList = { i, s ->
            Logger2.logInfo("about_chat", "开始拉取已读的照片，失败$i$s")
            presenter.setPaidPhotoReadList(ArrayList())
        })
    }

    /**
     * Reports ids for target inside one MeetReplyData whose first argument is 1; updateImages is
     * the same except it uses 0. An empty list returns before any request, and ids is copied into
     * a new ArrayList, so later changes to the caller's list do not alter the request.
     */
    override fun setImageList(target: Int, ids: ArrayList<String>) {
        if (ids.isEmpty()) return
        Logger2.logInfo("about_chat", "上传响应方回复搭讪msg $ids")
        val flow = api.sendOrReplyPayMessage(
            MeetSendOrReplyRequest(arrayListOf(MeetReplyData(1, target, ArrayList(ids)))),
            userId

        )
        flow.launchApi(null, success = {
            Logger2.logInfo("about_chat", "上传响应方回复搭讪msg $ids" + " 成功")
        }, networkErrorCBList = { code, s ->
            Logger2.logError("about_chat", "上传响应方回复搭讪msg $ids" + " 失败 $code $s")
        })
    }

    /**
     * Reads back the count that updateUnreadCount stores under MaleChat_<targetId>, or 0 if no row
     * exists. For example, once updateUnreadCount(3, 42) has finished writing, getRoleLevel(42)
     * returns 3.
     */
    override fun getRoleLevel(targetId: Int): Int {
        val chatCardValue =
            UsersDatabase.getDatabase()
                .getGiftDao().findByKey("MaleChat_$targetId")
        return if (chatCardValue.isNotEmpty()) {
            chatCardValue[0].value.toInt()
        } else 0
    }

    /**
     * Syncs the voice and video call switches and prices for aimId into the presenter, then runs
     * callBack in both the success and network-error branches. A missing price amount falls back
     * to the absolute PriceScaleManager price, so a stored -20 becomes 20. A null success result
     * skips updateAgoraStatus but still runs callBack. A failure marks both calls closed and uses
     * both fallback prices.
     */
    override fun confirmAction(aimId: String, callBack: () -> Unit) {
        val flow = api.getCallConfig(LikeCallConfiigRequest(aimId.toInt()), userId)
        flow.launchApi(this, success = { result ->
            Logger2.logInfo(
                "about_chat",
                "同步语音视频开关和价格成功 ${result?.voiceCallOpen}  ${result?.videoCallOpen} ${result?.voicePrice} ${result?.videoPrice}"
            )
            result?.let {
                presenter.updateAgoraStatus(
                    isAudioOpen = it.voiceCallOpen,
                    isVideoOpen = it.videoCallOpen,
                    priceA = (it.voicePrice?.amount ?: abs(PriceScaleManager.instance.voicePrice)),
                    priceV = (it.videoPrice?.amount ?: abs(PriceScaleManager.instance.videoPrice))
                )
            }
            callBack.invoke()
        }, networkErrorCBList = { i, s ->
            Logger2.logInfo("about_chat", "同步语音视频开关和价格失败 $i $s")
            val priceScale = PriceScaleManager.instance
            presenter.updateAgoraStatus(
                isAudioOpen = false,
                isVideoOpen = false,
                priceA = abs(priceScale.voicePrice),
                priceV = abs(priceScale.videoPrice)
            )
            callBack.invoke()
        }
        )

    }

    /**
     * Returns the stored conversation's clearTime as a Long, or 0 when targetId has no
     * conversation row or clearTime is null.
     */
    override fun getTimestamp(targetId: String): Long {
        val conversation =
            UsersDatabase.getDatabase().getConversationDao().findById(targetId)
        return conversation?.clearTime?.toLong() ?: 0L
    }


    /**
     * Asks the server to deduct amount for friendId with request type 6 and a single
     * FunMessageSpendV2 entry. Local wallet values change only in the success handler, and no
     * failure handler is passed.
     */
    override fun updateProgress(
        friendId: Int,
        amount: Int
    ) {
        Logger2.logInfo("about_chat", "发起方扣钻石,数量:$amount")
        val chatCardListTmp = ArrayList<FunMessageSpendV2>()
        chatCardListTmp.add(
            FunMessageSpendV2(
                friendId,
                1,
                amount
            )
        )
        val flow = api.deductAssets(
            MeetDeductAsseetsRequest(
                type = 6,
                messageV2 = chatCardListTmp
            ), userId
        )
        flow.launchApiDetached(success = {
            Logger2.logInfo("about_chat", "发起方扣钻石成功")
            val wallet = Wallet.getInstance()
            wallet.addPoints(-amount)
            //扣钱
            val w = Wallet.getInstance()
            w.grossBalance += PriceScaleManager.instance.sendPrice + (-amount)
            Wallet.getInstance().refreshWallet()
        })
    }

    /**
     * Fetches gift-giving records with id and passes the first entry's recodes to
     * onGiftRecordsLoaded. An empty result list or a network error passes an empty list. A null
     * result, or a first entry whose recodes is null, leaves the presenter uncalled.
     */
    override fun showToast(id: String) {
        Logger2.logInfo("about_chat", "开始请求于对方的礼物状态")
        val request = MeetGiftGivingRecordRequest(arrayListOf(id.toInt()))
        val recordFlow = api.getGiftGivingRecords(request, userId)
        recordFlow.launchApi(this, success = { data ->
            if (data == null) return@launchApi
            if (data.isNotEmpty()) {
                val recodes = data[0].recodes
                recodes?.let {
                    presenter.onGiftRecordsLoaded(it)
                    Logger2.logInfo("about_chat", "拉礼物信息成功 数量为${it.size}")
                }
            } else {
                presenter.onGiftRecordsLoaded(ArrayList())
                Logger2.logInfo("about_chat", "拉礼物信息成功 数量为0")
            }
        }, networkErrorCBList = { i, s ->
            presenter.onGiftRecordsLoaded(ArrayList())
            Logger2.logInfo("about_chat", "拉礼物信息失败 $i  $s")
        })
    }


    /**
     * Maps entrance to an index and uploads it with targetId. FROM_MOMENT_DETAILS and FROM_MOMENT
     * share index 4, and "FROM_RANK", for example, uploads 2.
     */
    override fun setStatusText(targetId: Int, entrance: String) {
        val index = when (entrance) {
            "FROM_MATCH" -> 3
            "FROM_WHO_SEE_ME" -> 7
            "FROM_WHO_LIKE_ME" -> 6
            "FROM_SPEED" -> 1
            "FROM_RANK" -> 2
            "FROM_DETAILS" -> 0
            "FROM_MOMENT_DIRECT" -> 5
            "FROM_MOMENT_DETAILS", "FROM_MOMENT" -> 4
            "FROM_CHAT_ROOM" -> 8
            else -> -1
        }
        logInfoTagged("about_chat", "开始记录用户会话创建入口，入口：$entrance 目标：$targetId")
        // An unknown entrance maps to -1. It is still logged above, but no request is sent for it.
        if (index == -1) return
        val flow = api.uploadConversationEntrance(
            FunUploadConversationRequest(
                targetId,
                index
            ), UserProfile.getInstance().userId2
        )
        flow.launchApi(this, success = {})
    }


    /**
     * Sends message to triggerDuplicateMessage and ignores the outcome: the success handler is
     * empty and no failure handler is given.
     */
    override fun setNickname(message: String) {
        val request = api.triggerDuplicateMessage(
            LikeDuplicateMessageRequest(message),
            UserProfile.getInstance().userId2
        )
        request.launchApiDetached(
            success = {

            }
        )
    }

    /**
     * Marks msg as read for aimId on the server. After success, type 1 or type 2 also sends aimId
     * a custom IM message, and any other type only logs. Nothing goes to the other side when the
     * server call fails.
     */
    override fun saveDraft(msg: String, aimId: String, type: Int) {
        Logger2.logInfo("about_chat", "上传已读消息id$msg")
        api.markPayMessageRead(
            MeetPayMessageReadRequest(msg, aimId.toInt(), userId),
            userId
        ).launchApi(
            this, success = {
                if (type == 1) {
                    Logger2.logInfo("about_chat", "通知对方图片已读")
                    // The payload is JSON text built around msg and sent as bytes. The image case
                    // uses kPhotoHasView with inst 3; the video branch uses kVideoHasView with
                    // inst 7.
                    val bytes = "{\"type\":\"kPhotoHasView\",\"msgId\":\"$msg\"}".toByteArray()
                    val message = ImManager.getMessageSender().createCustomMessage(bytes)
                    message.inst = 3
                    ImManager.getMessageSender().sendCustomMessage(
                        message,
                        aimId,
                        null,
                        0,
                        UserProfile.getInstance().nickName2,
                        getAppString(R.string.am9)
                    )
                } else if (type == 2) {
                    Logger2.logInfo("about_chat", "通知对方视频已读")
                    val bytes = "{\"type\":\"kVideoHasView\",\"msgId\":\"$msg\"}".toByteArray()
                    val message = ImManager.getMessageSender().createCustomMessage(bytes)
                    message.inst = 7
                    ImManager.getMessageSender().sendCustomMessage(
                        message,
                        aimId,
                        null,
                        0,
                        UserProfile.getInstance().nickName2,
                        getAppString(R.string.am_)
                    )
                }

                Logger2.logInfo("about_chat", "上传已读消息id$msg,成功")
            }, networkErrorCBList = { i, s ->
                Logger2.logError("about_chat", "上传已读消息id$msg,失败$i $s")
            }
        )
    }

    /**
     * Reads the list that sendImagesToUser stored under keyFemaleLoadingMeg_<targetId> and parses
     * it through BitmapPoolHolder.getPool().fromJson. A missing row or a null parse result gives
     * an empty list.
     */
    override fun getHistoryImages(targetId: String): ArrayList<String> {
        val chatCardValue =
            UsersDatabase.getDatabase()
                .getGiftDao().findByKey("keyFemaleLoadingMeg_$targetId")
        return if (chatCardValue.isNotEmpty()) {
            val fromJson =
                BitmapPoolHolder.getPool().fromJson<ArrayList<String>>(
                    chatCardValue[0].value,
                    object : TypeToken<ArrayList<String>>() {}.type
                )
            Logger2.logInfo(
                "about_chat",
                "拉到上响应退出时正在loading的消息id$fromJson 目标：keyFemaleLoadingMeg_$targetId"
            )
            fromJson ?: ArrayList()
        } else {
            ArrayList()
        }
    }

    /**
     * Reports targetId's sameSexChat flag from the call config. A null result or a false flag
     * gives false, a true flag gives true, and a network error also gives true.
     */
    override fun checkPermission(targetId: Int, callBack: (Boolean) -> Unit) {
        api.getCallConfig(LikeCallConfiigRequest(targetId), userId).launchApiDetached(
            success = { result ->
                if (result == null || !result.sameSexChat) {
                    callBack.invoke(false)
                } else {
                    callBack.invoke(true)
                }
            }, networkErrorCBList = { i, s ->
                callBack.invoke(true)
            }
        )
    }

    /**
     * Loads id's profile and then requests the friend relation, passing the result and the profile
     * to RelationResultHandler. If only the relation request fails, heat is reset to 0 and
     * getChatInfo gets code 0 with the profile. If the profile request fails, getChatInfo gets the
     * error code and null.
     */
    override fun loadAvatar(id: String) {
        Logger2.logInfo("about_chat", "开始请求对方用户信息")
        val request = LikeProfileRRequest(id.toInt())
        val flow = api.getUserProfile(request, userId)
        flow.launchApi(this, success = { info ->
            info?.userId = id
            val friendRequest = MeetFriendShiipRequest(arrayListOf(id.toInt()))
            // 给热度值0
            api.getFriendRelation(friendRequest, userId).launchApi(
                this,
                success = {
                    RelationResultHandler(this, info, id).invoke(it)
                },
                networkErrorCBList = { i, s ->
                    presenter.updateHeat(BigDecimal(0))
                    presenter.getChatInfo(0, data = info)
                })

            GlobalScope.launch(
                Dispatchers.IO,

                ) {
                // Runs alongside the relation request, so it can finish before or after it; when
                // id has no friend conversation, nothing is changed.
                val friend = FriendManager.getFriendConversation(id)
                friend?.relationship = BigDecimal(0)
            }
        }, networkErrorCBList = { code, s ->
            presenter.getChatInfo(code, data = null)
            Logger2.logInfo("about_chat", "拉取用户信息失败")
        })
    }

    /**
     * Stores count under MaleChatCard_<userId>, the key getMomentCount reads, on a background
     * coroutine, so the write may land after this call returns.
     */
    fun updateChatCardCount(count: Int, userId: Int) {
        GlobalScope.launch(
            Dispatchers.IO,

            ) {
            UsersDatabase.getDatabase().getGiftDao().insertSuspend(
                UserRelated("MaleChatCard_$userId", count.toString())
            )
        }
    }

    /**
     * Asks the server to add amount for toAimId with balance 6 and a single MeetFemaleTalkV2
     * entry. Success only refreshes the wallet without editing local values, and failure is just
     * logged.
     */
    override fun updateCount(toAimId: Int, amount: Int) {
        Logger2.logInfo("about_chat", "响应方增加积分")
        val chatCardListTmp = ArrayList<MeetFemaleTalkV2>()
        chatCardListTmp.add(
            MeetFemaleTalkV2(
                toAimId,
                0,
                amount
            )
        )
        val flow = api.addAssets(
            MeetAddAssetssRequest(
                balance = 6,
                funMessageAddV2 = chatCardListTmp
            ), userId
        )
        flow.launchApiDetached(success = {
            Logger2.logInfo("about_chat", "响应方增加积分成功")
            Wallet.getInstance().refreshWallet()
        }, networkErrorCBList = { i, s ->
            Logger2.logInfo("about_chat", "i:$i  s:$s")
        })
    }


    /**
     * Shows the locally stored heat first, using 0 when targetId has no conversation row. It then
     * loads intimacy thresholds followed by the server degree, and decides which value to show and
     * store.
     */
    override fun setRoomTitle(targetId: String) {
        Logger2.logInfo("about_chat", "开始准备热度")
        val friend = FriendManager.getFriendConversation(targetId)
        val friendGender = friend?.gender ?: -1
        Logger2.logInfo("about_chat", "gender=$friendGender")
        val localConversation = UsersDatabase.getDatabase().getConversationDao()
            .findById(targetId) ?: UserConversationExt(targetId, relationship = BigDecimal(0.0))
        // Gives the screen a heat value right away, before either network call answers.
        presenter.updateHeat(localConversation.relationship)
        // The degree is asked for once the thresholds it is compared with have arrived.
        IntimacyManager.INSTANCE.loadThresholds().andThen(api.getRelationDegrees(
            LikeDegreesRequest(
                arrayListOf(targetId.toInt())
            ), userId
        )).launchApi(
            this, success = { result ->
                if (!result.isNullOrEmpty()) {
                    Logger2.logError("about_chat", "拉取热度成功 网络缓存:${result[0].degree} 本地缓存:${localConversation.relationship} (注意策略，那个大，选那个热度！)")
                    val networkVo = result[0]
                    // The local value is kept only when the server degree is both smaller and
                    // non-zero. With a local value of 8, a server value of 5 shows 8, while a
                    // server value of 0 or 9 is stored and shown.
                    if (networkVo.degree < localConversation.relationship
                        && networkVo.degree.toFloat() != 0f
                    ) {
                        presenter.updateHeat(localConversation.relationship)
                    } else {
                        updateBalance(targetId, networkVo.degree)
                        presenter.updateHeat(networkVo.degree)
                    }
                } else {
                    Logger2.logError("about_chat", "拉取热度成功 网络缓存:0 本地缓存:${localConversation.relationship} 只会出现删除好友的情况")
                    val profile = UserProfile
                    // An empty server list keeps the local heat only when the current user's
                    // gender2 is not 1 and differs from the friend's gender; the friend's gender
                    // is -1 when no friend conversation exists. Otherwise 0 is stored and shown.
                    if (profile.getInstance().gender2 != 1 && friendGender != profile.getInstance().gender2) {
                        presenter.updateHeat(localConversation.relationship)
                    } else {
                        updateBalance(targetId, BigDecimal(0.0))
                        presenter.updateHeat(BigDecimal(0.0))
                    }
                }
            }, networkErrorCBList = { i, s ->
                presenter.updateHeat(localConversation.relationship)
            }
        )
    }

    /**
     * Writes relationship into targetId's stored conversation through
     * FriendManager.updateUserConversation on an IO coroutine, so the call returns before the
     * write. The lambda edits the conversation it receives and returns that same object.
     */
    override fun updateBalance(targetId: String, relationship: BigDecimal) {
        GlobalScope.launch(
            Dispatchers.IO,

            ) {
            FriendManager.updateUserConversation(targetId) {
                this.relationship = relationship
                this
            }
        }
    }

    /**
     * Asks the server to deduct amount chat_card items for friendId with request type 12 under
     * userId2. After success the bag gets addProp(-amount) and consumeProp(amount) and is then
     * reloaded; no failure handler is passed.
     */
    override fun setSelection(friendId: Int, amount: Int) {
        Logger2.logInfo("about_chat", "发起方扣聊天卡,数量:$amount")
        val chatCardListTmp = ArrayList<LikeConsumeItem>()
        chatCardListTmp.add(LikeConsumeItem("chat_card", amount, friendId))
        val flow = api.deductAssets(
            MeetDeductAsseetsRequest(
                type = 12,
                consumeItem = chatCardListTmp
            ), UserProfile.getInstance().userId2
        )
        flow.launchApiDetached(success = {
            Logger2.logInfo("about_chat", "发起方扣聊天卡成功")
            val instance = BagManager.INSTANCE
            BagManager.addProp("chat_card", -amount)
            BagManager.consumeProp("chat_card", amount)
            instance.loadProps()
        })
    }

    /**
     * Reports ids for aimId in a MeetReplyData whose first argument is 0; otherwise it matches
     * setImageList. An empty list returns before any request, and ids is copied into the request.
     */
    override fun updateImages(aimId: Int, ids: ArrayList<String>) {
        if (ids.isEmpty()) return
        Logger2.logInfo("about_chat", "上传发起方搭讪msg $ids")
        val flow = api.sendOrReplyPayMessage(
            MeetSendOrReplyRequest(arrayListOf(MeetReplyData(0, aimId, ArrayList(ids)))),
            userId

        )
        flow.launchApi(null, success = {
            Logger2.logInfo("about_chat", "上传发起方搭讪msg $ids" + " 成功")
        }, networkErrorCBList = { code, s ->
            Logger2.logError("about_chat", "上传发起方搭讪msg $ids" + " 失败 $code $s")
        })

    }


    /**
     * Sends blackListAction for friendId with first argument 0. Only success is logged, and no
     * failure handler is given.
     */
    override fun setVisibility(friendId: Int) {
        Logger2.logInfo("about_chat", "拉黑$friendId")
        api.blackListAction(
            MeetBlackUserActtionRequest(0, friendId), userId
        ).launchApiDetached(
            success = {
                Logger2.logInfo("about_chat", "拉黑成功")
            }
        )
    }

    /**
     * Serializes msg to JSON and stores it under keyFemaleLoadingMeg_<targetId> for
     * getHistoryImages to read back. Unlike the counter writes, this insert runs on the calling
     * thread.
     */
    override fun sendImagesToUser(targetId: String, msg: List<String>) {
        val json = BitmapPoolHolder.getPool().toJson(msg)
        Logger2.logInfo("about_chat", "响应loading消息缓存:$json 目标：keyFemaleLoadingMeg_$targetId")
        UsersDatabase.getDatabase().getGiftDao().insert(
            UserRelated("keyFemaleLoadingMeg_$targetId", json)
        )
    }

    /** The chat card count under the name ChatActionsView gives it. */
    override fun refreshItem(position: Int, count: Int) = updateChatCardCount(position, count)

    /**
     * Passes text to handleUserId and does nothing else with it.
     */
    override fun sendTextMessage(text: String) = handleUserId(text)

    fun handleUserId(id: String) {

    }

}
