/*
 * Keeps the signed-in user's friend and conversation-extension state in one in-memory map keyed by
 * user id string, backed by conversationDao rows, and answers friend, pending and blacklist
 * questions with messageDao queries. syncFriendsFromServer rebuilds the map from the database,
 * then flags as friends only the uids the server returns. addFriend and saveMatchedUser flag
 * single users, write them through putConversationExt and post a UserShowInfoHolder on EventBus.
 * findConversationExt reads the cache first, then the database. Profile, pendant and direct-friend
 * requests go through api and report through callbacks; requestDirectFriends first asks the user
 * to approve a server cleanup when more than 5000 friends are cached.
 */
package app.friend

import android.app.Activity

import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeDirectFriendRequest
import com.melvalia.xmeet.bean.LikeGetUserProfileV2Request
import com.melvalia.xmeet.bean.LikeProfileRRequest
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.bean.MeetDirectFriendResponse
import com.melvalia.xmeet.bean.MeetFacaade
import com.melvalia.xmeet.bean.MeetUserShoowInfo
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.Ooo.OO.api.FunmeApi
import app.chat.callback.requestAsync
import app.chat.callback.requestQuietly
import app.chat.callback.requestWithCallbacks
import app.data.db.UserRelationship
import app.obf.core.util.UserShowInfoHolder
import app.image.BitmapPoolHolder
import app.network.ApiServiceProvider
import app.settings.ClearCacheDialog
import app.ui.dialog3.CommonDialog
import app.util.Logger2
import app.util.PrefDelegate
import app.util.logInfoTagged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

import java.math.BigDecimal

object FriendManager {

    const val TAG = "FriendManager"

    /**
     * Read in syncFriendsFromServer as the id sent with getFriendIds and getUserDetails; it
     * defaults to 0 when nothing is stored.
     */
    private val myUserIdPref = PrefDelegate("FunMe_ME_USER_ID", 0)
    private val userId by myUserIdPref

    /**
     * Holds non-friends too, which is why friend lookups check isFriend; syncFriendsFromServer
     * clears and refills it.
     */
    val friendCache = HashMap<String, UserConversationExt>()

    /** The same cache under the names other callers use. */
    @JvmField
    val userConversationExtMap: HashMap<String, UserConversationExt> = friendCache
    /**
     * Same map object as friendCache, so a change made through any of these names shows in all of
     * them.
     */
    val extensions: HashMap<String, UserConversationExt> get() = friendCache

    @JvmField
    val instance = this

    @JvmStatic
    fun getInstance() = this

    /**
     * The service is created on the first use of api, not when the object loads.
     */
    private val apiLazy = lazy { ApiServiceProvider.getService(FunmeApi::class.java) }
    val api: FunmeApi by apiLazy

    /**
     * Runs a messageDao query on each call instead of reading friendCache, so the answer follows
     * the stored relationship rows.
     */
    fun isFriendId(id: Int) = getFriendIds().contains(id)

    /**
     * True only for a cached entry flagged as friend; an id that was never loaded into friendCache
     * gives false even if a database row exists.
     */
    fun isFriend2(userId: String): Boolean {
        return getFriendConversation(userId)?.isFriend == true
    }

    fun isFriend(userId: String) = isFriend2(userId)

    /** Ids of the users the signed-in user has put on the blacklist (meCancelLike rows). */
    fun blockedIds(): Array<Int> {
        return UsersDatabase.getDatabase().messageDao.findMeCancelLike().map { it.userId }.toTypedArray()
    }

    fun isBlocked(userId: Int) = blockedIds().contains(userId)

    /** The Java callers' name for blockedIds. */
    fun getBlockedIds() = blockedIds()

    /** Ids of the users who have put the signed-in user on their blacklist (cancelLikeMe rows). */
    fun getBlockedByIds(): Array<Int> {
        return UsersDatabase.getDatabase().messageDao.findCancelLikeMe().map { it.userId }.toTypedArray()
    }

    /** The conversation with [userId] when the two are friends, so a chat with them can open directly. */
    fun getSession(userId: String) = getFriendConversation(userId)

    /** Stores [userId] as blacklisted by the signed-in user. */
    fun block(userId: String) {
        // A non-numeric id is ignored.
        val id = userId.toIntOrNull() ?: return
        GlobalScope.launch(Dispatchers.IO) {
            val dao = UsersDatabase.getDatabase().messageDao
            // Reuses the first stored relationship row for the id, so its other flags are kept;
            // otherwise a new row with only userId set is started.
            val row = dao.findListByUserId(id).firstOrNull() ?: UserRelationship().also { it.userId = id }
            row.meCancelLike = true
            dao.insert(row)
        }
    }

    fun addUser(userShowInfo: MeetUserShoowInfo, weight: Int?) = addFriend(userShowInfo, weight)

    fun addFriend(userShowInfo: MeetUserShoowInfo, weight: Int?) {
        val cachedEntity = friendCache[userShowInfo.userId.toString()]
        // An entry already in the cache is kept as it is, without the fields of userShowInfo being
        // copied in; only a new entry is built from them.
        val entity = cachedEntity ?: userShowInfo.toUserConversationExt()
        entity.isFriend = true
        putConversationExt(userShowInfo.userId.toString(), entity)
        UsersDatabase.getDatabase().conversationDao.insert(entity)
        // Subscribers get the show info, with weight carried as level.
        val holder = UserShowInfoHolder().also {
            it.showInfo = userShowInfo
            it.level = weight
        }
        EventBus.getDefault().post(holder)
    }

    fun removeFriend(userId: String) = deleteFriend(userId)

    fun deleteFriend(userId: String) {
        // The database row is removed only when the id is in the cache.
        if (friendCache[userId] != null) {
            friendCache.remove(userId)
            val dao = UsersDatabase.getDatabase().conversationDao
            val conv = dao.findById(userId)
            if (conv != null) {
                dao.delete(conv)
            }
        }
    }

    /**
     * Entries with isFriend false give null, so getSession and isFriend2 treat them as strangers.
     */
    fun getFriendConversation(userId: String) = friendCache[userId]?.takeIf { it.isFriend }

    fun getPendingFriendIds(): Array<Int> {
        return UsersDatabase.getDatabase().messageDao.findPendingUsers().map {
            it.userId
        }.toTypedArray()
    }

    fun getFriendIds(): Array<Int> {
        return UsersDatabase.getDatabase().messageDao.findFriendUsers().map {
            it.userId
        }.toTypedArray()
    }

    fun fetchFriendProfile(targetId: String, callback: (Boolean, Int, LikeUserPrevviewInfo?) -> Unit) {
        // toInt throws NumberFormatException on a non-numeric targetId before any request is made.
        val req = LikeProfileRRequest(targetId.toInt())
        FriendManager.api.getUserProfile(req, UserProfile.instance.userId6).requestWithCallbacks(null, false,
                { data ->
                    if (data != null) {
                        // The callback gets (ok, code, data): data gives (true, 0, data), null
                        // data gives (false, 0, null), and an error gives (false, server code,
                        // null), with the message dropped.
                        callback(true, 0, data)
                        // The callback has already run before the save starts on the main
                        // dispatcher.
                        GlobalScope.launch(Dispatchers.Main) {
                            // A successful fetch also stores targetId as a friend.
                            saveMatchedUser(targetId.toInt(), data)
                        }
                    } else {
                        callback(false, 0, null)
                    }
                },
                { code, msg ->
                    callback(false, code, null)
                }
        )
    }

    fun fetchFriendInfo(targetId: String, callback: (Boolean, Int, LikeUserPrevviewInfo?) -> Unit) =
        fetchFriendProfile(targetId, callback)

    /** The cache, the lookup and the store under the names the chat model's sync uses. */
    val userExtCache: HashMap<String, UserConversationExt> get() = friendCache
    fun loadUserExt(userId: String): UserConversationExt? = findConversationExt(userId)
    fun putCacheUserExt(userId: String, entity: UserConversationExt) = putConversationExt(userId, entity)

    fun findConversationExt(userId: String): UserConversationExt? {
        val cached = friendCache[userId]
        // A hit in the database is returned but is not put into friendCache.
        return cached ?: UsersDatabase.getDatabase().conversationDao.findById(userId)
    }

    /** Rewrites the stored conversation row of [userId] with [update]; no row, no change. */
    fun updateConversationExt(userId: String, update: (UserConversationExt) -> UserConversationExt) {
        val entity = findConversationExt(userId) ?: return
        // The entity that update returns is the one cached and inserted, so update may return
        // either a copy or the same object.
        putConversationExt(userId, update(entity))
    }

    private fun putConversationExt(userId: String, entity: UserConversationExt) {
        Logger2.logInfo(TAG, "putConvExtWithId:$userId $entity")
        // Writes both the map and the conversation table, and is the write path used by the add,
        // save, update and clear methods.
        friendCache[userId] = entity
        UsersDatabase.getDatabase().conversationDao.insert(entity)
    }

    private fun MeetUserShoowInfo.toUserConversationExt(): UserConversationExt {
        // Starts from the cached entity when there is one, so any field not set below keeps its
        // old value.
        val entity = friendCache[this.userId.toString()] ?: UserConversationExt(id = this.userId.toString())
        entity.authState = authenticateState
        entity.realName = nickname
        entity.isVip = isVip
        // A null pendant, degree or maxDegree becomes "" or BigDecimal 0.
        entity.pendant = pendant ?: ""
        entity.vipType = getVipType()
        entity.goldIdentify = getGoldIdentify()
        entity.relationship = degree ?: BigDecimal(0)
        entity.gender = gender
        entity.maxDegree = maxDegree ?: BigDecimal(0)
        // Only the first facade supplies faceUrl; an empty list gives "".
        val facade: MeetFacaade? = facades.getOrNull(0)
        entity.faceUrl = facade?.path ?: ""
        entity.fraudMsgs = ""
        return entity
    }

    // 先从数据库加载缓存，再从服务器端同步好友信息
    fun syncFriendsFromServer() {
        // 清空内存中的好友缓存
        friendCache.clear()
        logInfoTagged(this, TAG, "尝试获取好友信息")
        // Every stored conversation row is loaded, friend or not, keyed by its id.
        friendCache += UsersDatabase.getDatabase().conversationDao.findAll().map {
            it.id to it
        }
        logInfoTagged(this, TAG, "尝试从缓存获取好友信息成功:" + friendCache.size)
        api.getFriendIds(FunmeBaseRequest(
        ), userId).requestQuietly(null, false, { it ->
            it?.let {
                // pending and syncing on UserProfile come from whether officialAccount lists those
                // entries; a null list sets both to false.
                UserProfile.instance.pending = it.officialAccount?.contains("customer_service") == true
                UserProfile.instance.syncing = it.officialAccount?.contains("business_promotion") == true

                // All cached entries are reset first, so only uids in this response end up as
                // friends; a null response leaves the cache as it was loaded from the database.
                friendCache.values.forEach { it.isFriend = false }
                it.contents?.forEach {
                    val cachedEntity = friendCache[it.uid.toString()]
                    val entity: UserConversationExt = cachedEntity
                            ?: UserConversationExt(id = it.uid.toString(), relationship = it.degree.toString().toBigDecimal())
                    entity.isFriend = true
                    entity.relationship = it.degree.toString().toBigDecimal()
                    // These changes stay in memory; this loop writes nothing to conversationDao.
                    friendCache[it.uid.toString()] = entity
                }
                val friendCaches = friendCache.filter { it.value.isFriend }
                Logger2.logInfo(TAG, "获取所有好友id成功，共获取到了${friendCaches.size}个好友")
                val ids = mutableListOf<Int>()
                friendCaches.forEach {
                    // The friend ids go as Int in a single getUserDetails call for the
                    // specify_message_tab detail type, whose callbacks do nothing here.
                    ids.add(it.value.id.toInt())
                }
                api.getUserDetails(LikeGetUserProfileV2Request(ids, detailTypes = listOf("specify_message_tab")), userId)
                        .requestWithCallbacks(null, false, { }, { _, _ -> })
                Logger2.logInfo(TAG, "用户匹配列表获取成功ids: " + friendCache.size + " 显示客服入口:" + UserProfile.instance.pending + " 显示商务入口:" + UserProfile.instance.syncing)
            }
        })
    }

    fun saveMatchedUser(userId: Int, userPreviewInfo: LikeUserPrevviewInfo) {
        logInfoTagged(this, "about_chat", "insertOrUpdateMatchUserInfo:$userId")
        val gson = BitmapPoolHolder.getPool()
        // Round-trips the preview through JSON to copy fields with matching names into a
        // MeetUserShoowInfo; isVip and userId are then set directly.
        val originalModel = gson.fromJson(gson.toJson(userPreviewInfo), MeetUserShoowInfo::class.java)
        originalModel.isVip = userPreviewInfo.isVip
        originalModel.userId = userId
        // Stamps the record with the current time in milliseconds and fixed friendType and
        // friendSource values.
        originalModel.friendTime = System.currentTimeMillis()
        originalModel.friendType = 1
        originalModel.friendSource = 0

        val cachedEntity = friendCache[originalModel.userId.toString()]
        // As in addFriend, an entry already in the cache keeps its fields; only isFriend changes.
        val entity = cachedEntity ?: originalModel.toUserConversationExt()
        entity.isFriend = true
        putConversationExt(originalModel.userId.toString(), entity)
        // Unlike addFriend, this sets no level on the holder.
        val holder = UserShowInfoHolder().also {
            it.showInfo = originalModel
        }
        EventBus.getDefault().post(holder)
    }

    /**
     * block runs on the found entity; its result is cached and inserted, then passed to update as
     * well. With no cached or stored row, block never runs.
     */
    fun updateUserConversation(userId: String, block: UserConversationExt.() -> UserConversationExt) {
        findConversationExt(userId)?.let {
            val updated = it.block()
            putConversationExt(userId, updated)
            UsersDatabase.getDatabase().conversationDao.update(updated)
        }
    }

    fun fetchPendant(userId: String, success: (String?) -> Unit) {
        val cached = friendCache[userId]
        // A non-numeric userId returns before the cache is checked, so success is not called.
        val targetId = userId.toIntOrNull() ?: return
        if (cached != null) {
            success(cached.pendant)
        } else {
            // On a cache miss the pendant comes from the server profile, and the response is not
            // cached.
            FriendManager.api.getUserProfile(LikeProfileRRequest(targetId), UserProfile.instance.userId6).requestAsync(null, null, false,
                    {
                        success(it?.pendant)
                    }
            )
        }
    }

    fun clearFriendFlag(userId: String) {
        // The entry stays in the cache and the table, so findConversationExt still finds it while
        // getFriendConversation returns null.
        friendCache[userId]?.let {
            it.isFriend = false
            putConversationExt(userId, it)
        }
    }

    fun requestDirectFriends(activity: Activity?,
                             request: LikeDirectFriendRequest,
                             success: (MeetDirectFriendResponse) -> Unit,
                             onError: ((Int, String) -> Unit)?,
                             onCancel: (() -> Unit)? = null) {
        // Only cached entries flagged as friend are counted: 5001 opens the dialog, while 5000
        // goes straight to the request.
        val dbFriends = friendCache.filter { it.value.isFriend }
        logInfoTagged(this, TAG, "开始加好友，当前好友数量:${dbFriends.size}")
        // 好友数量超过上限时，先弹窗让用户确认自动清理
        if (dbFriends.size > 5000) {
            // Without an activity the call ends silently, and none of success, onError or onCancel
            // runs.
            activity ?: return
            CommonDialog(activity).also {
                it.setTitleRes(R.string.x6)
                it.setCancelTextRes(R.string.kw)
                it.setOkTextColor(R.color.dr)
                it.setOkTextRes(R.string.qw)
                // Back presses and outside taps can't dismiss the dialog, so one of the two
                // buttons decides.
                it.setCancelable(false)
                it.setCanceledOnTouchOutside(false)
                // Starts the cleanup request and the friend list request together; the list
                // request does not wait for FriendCleanupHandler.
                it.okCallback = {
                    logInfoTagged(this, TAG, "开始自动清理好友，只保留最近聊天的2000条好友记录")
                    val progressDialog = ClearCacheDialog(activity)
                    api.autoClearMatchFriends(FunmeBaseRequest(), UserProfile.instance.userId6).requestQuietly(null, false, FriendCleanupHandler(progressDialog))
                    progressDialog.state = 1
                    progressDialog.updateView()
                    progressDialog.show()
                    requestDirectFriendList(request, success, onError)
                }
                // Cancelling skips the friend list request entirely.
                it.cancelCallback = {
                    onCancel?.invoke()
                }
            }.show()
        } else {
            requestDirectFriendList(request, success, onError)
        }
    }

    private fun requestDirectFriendList(request: LikeDirectFriendRequest,
                                        success: (MeetDirectFriendResponse) -> Unit,
                                        onError: ((Int, String) -> Unit)?) {
        // onError may be null and is passed on as it is.
        api.getDirectFriend(request, UserProfile.instance.userId6).requestWithCallbacks(null, false, success, onError)
    }

}
