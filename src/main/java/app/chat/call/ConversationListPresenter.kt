/*
 * Holds the chat conversation list in memory and pushes a filtered, sorted view of it to the page.
 * Most mutators (merging pages, deleting, blocking, pinning, call records, unread clearing, match
 * users) change conversationList and then call refreshList. refreshList attaches friend data, adds
 * or removes the built-in entries, drops blocked, cleared and expired rows, applies pins, sorts
 * and removes duplicates. It then reports the unread total, shows the list for the current
 * listType, caches it and picks the latest unread avatar. attachView seeds the list from the
 * stored cache, and initConversations then does the first refresh once. While a search is active,
 * refreshList returns early so the search results stay on screen.
 */
package app.chat.call

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import d.Ooo.OO.api.FunmeApi
import app.ui.dialog3.SingleButtonDialog
import app.ui.base.BaseActivity
import app.ui.base.BasePresenterImpl
import app.network.ApiServiceProvider
import app.base.util.AppUtils
import app.util.Logger2
import app.util.PrefDelegate
import app.util.TimeSync
import app.call.CallSettings
import app.call.CallSession as CallManager
import app.util.CacheValueDelegate as StoredValue
import app.data.db.UserPinned
import app.data.db.OtherUserInfo
import d.Ooo.OO.track.BaseTrackData
import app.config2.FeatureRegistry
import app.chat.callback.ChatStarter
import app.chat.callback.launchRequest
import app.chat.callback.reportEvent
import app.chat.callback.subscribeRequest
import app.chat.callback.toast
import app.chat.callback.toastRes
import app.chat.im.ImManager
import app.image.TaskExecutor as ThreadPool
import app.chat.im.ImManager as ConnectionState
import app.friend.FriendManager
import app.friend.UserProfile
import app.friend.UserTimeTracker
import app.friend.Wallet
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeDeleteFrienndsRequest
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.bean.MeetUserShoowInfo
import com.melvalia.xmeet.bean.map2Conversation
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.im.conversation.bean.Conversation
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.TextMessage
import app.common.view.CommonHelpers
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.regex.Pattern

class ConversationListPresenter : BasePresenterImpl<ConversationListPageView, ConversationListView>(), ConversationView {
    /**
     * Snapshot of the type-filtered list that the current search filters from; it is rebuilt on
     * every new rule.
     */
    var searchList = ArrayList<Conversation>()
    /**
     * Last rule given to search. An identical rule returns at once, so a first search with an
     * empty rule does nothing.
     */
    var searchRule = ""
    /**
     * Stored in seconds: refreshList multiplies it by 1000 before comparing with UserTimeTracker's
     * millisecond clock. It is taken from the existing customer_service conversation's lastTime.
     */
    var customerServiceTime = 0L
    /**
     * Expected to be one of the four LIST_TYPE constants. filterByType's when has no else branch,
     * so any other value yields an empty list.
     */
    var listType = LIST_TYPE_ALL
    /**
     * Master list. refreshList replaces it with a new ArrayList near its end, so a reference kept
     * from before a refresh no longer tracks later changes.
     */
    @JvmField var conversationList = ArrayList<Conversation>()
    /**
     * Pinned user ids. setTop(true) appends without checking for duplicates, and setTop(false)
     * removes only the first match. refreshList only tests membership.
     */
    var pinnedList = ArrayList<UserPinned>()
    /**
     * Scratch flag reused for each conversation inside refreshList's pin pass.
     */
    var isPinned = false
    /**
     * Per-user call-record entries that updateCallRecord edits in place or appends to.
     */
    var conversationExts = ArrayList<UserConversationExt>()
    var idCache: Array<Int>? = null
    /**
     * Null means not loaded yet. refreshList then loads the ids from the model, and onUserBlocked
     * only appends to an array that is already loaded.
     */
    var blockedIds: Array<Int>? = null
    /**
     * Passed as needRefresh by most refreshes. onLoadComplete, initConversations, addMatchUsers
     * and one branch of onMatchUsersLoaded pass true instead.
     */
    @JvmField var refreshFlag = false
    @JvmField var initialized = false
    @JvmField var loadTimestamp = 0L

    /**
     * Created lazily, on the first deleteFriends call.
     */
    private val networkService by lazy { ApiServiceProvider.create(FunmeApi::class.java) }

    /**
     * Current user's id read from preferences, 0 if absent. refreshList compares it against
     * conversation ids.
     */
    private val userId: Int by PrefDelegate("FunMe_ME_USER_ID", 0)
    /**
     * Cached list restored in attachView. refreshList writes it only for the All type and a
     * non-empty list.
     */
    private var savedConversationList: Array<Conversation> by StoredValue(
        "keyUserConversation_v2",
        arrayOf<Conversation>()
    )
    private var shouldShowPresetDialog: Boolean by StoredValue("keyBeautyPresetDialog", true)

    companion object {
        private const val TAG = "about_message_list"
        val LIST_TYPE_ALL = "list_type_all"
        val LIST_TYPE_UNREAD = "list_type_unread"
        val LIST_TYPE_VIDEO = "list_type_video"
        val LIST_TYPE_BOSOM_FRIEND = "list_type_bosom_friend"
    }

    override fun createModel(): ConversationListView = ChatModel(this)

    /**
     * Nullable getters over the base presenter's view and model, so every call through them is
     * skipped when either is absent.
     */
    private val mView: ConversationListPageView? get() = view
    private val mModel: ConversationListView? get() = model

    // ---- ConversationView: the names the list's actions call ---------------------------------

    override fun showConversations(list: ArrayList<Conversation>) = updateConversations(list)

    /** The action confirmed deleting this conversation. */
    override fun addConversation(conversation: Conversation) = deleteConversation(conversation)

    /** Blocking a user, first on the server ... */
    override fun removeConversation(userId: String) = blockUser(userId)

    /** ... then in the local data. */
    override fun deleteConversation(userId: String) = onUserBlocked(userId)

    /**
     * Delegates to search, so the argument becomes the search rule.
     */
    override fun markConversationRead(userId: String) = search(userId)

    /**
     * Delegates to setTop, so isOnline becomes the pin state.
     */
    override fun setOnlineStatus(userId: String, isOnline: Boolean) = setTop(userId, isOnline)

    override fun openUserProfile(context: Activity, userId: String, userName: String, avatarUrl: String, likeSource: Int) =
        openChat(context, userId, userName, avatarUrl, likeSource)

    /**
     * Delegates to clearUnread: the conversation stays in the list and only its unread count is
     * zeroed.
     */
    override fun removeUserFromList(userId: String) = clearUnread(userId)

    override fun onFriendAccepted(userId: String) = onUserUpdated(userId)

    override fun showLoading() {
        mView?.showLoading()
    }

    override fun hideLoading() {
        mView?.hideLoading()
    }

    override fun dismissLoading() {
        mView?.hideLoading()
    }

    /**
     * Shows an empty list with refresh requested.
     */
    override fun showEmptyView() {
        mView?.showConversations(ArrayList(), true)
    }

    override fun showNoNetwork() {
        mView?.showNetworkError()
    }

    /**
     * Only the message reaches the view.
     */
    override fun showError(code: String, msg: String) {
        mView?.showErrorMsg(msg)
    }

    override fun onLoadComplete() = refreshList(true)

    /**
     * targetUserId must be numeric; toInt throws otherwise. Local list and blocked-id changes
     * happen in onUserBlocked, not here.
     */
    override fun blockUser(targetUserId: String) {
        CallManager.getInstance().removeUser(targetUserId)
        mModel?.requestBlock(targetUserId.toInt(), userId)
            ?.subscribeRequest(mModel, mView, false, {})
    }

    /**
     * Reports a voice event for type 0 and a video event for any other type. It then requires both
     * device connectivity and a connected IM link, refuses while a call is busy, and resolves the
     * peer's gender from the local friend table or, failing that, from a remote preview. A peer
     * with the same gender as the current user goes through checkAndStartCall; any other peer goes
     * straight to startCall.
     */
    override fun openChatPage(
        context: Context, userId: String, rel: BigDecimal, type: Int,
        name: String,
        faceUri: String
    ) {
        if (type == 0) {
            val event = BaseTrackData()
            event.operateCode = "t000_chat_call_voice"
            event.statisticsObj = CommonHelpers.userStatValue(UserProfile, 1)
            reportEvent(event)
        } else {
            val event = BaseTrackData()
            event.operateCode = "t000_chat_call_video"
            event.statisticsObj = CommonHelpers.userStatValue(UserProfile, 1)
            reportEvent(event)
        }

        val manager = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = manager.activeNetworkInfo

        // A null activeNetworkInfo gives null from ?., which is not true, so it counts as
        // unavailable.
        if (activeNetworkInfo?.isAvailable != true || !ConnectionState.getInstance().isConnected()) {
            mView?.showNetworkError()
            return
        }

        if (CallManager.getInstance().isBusy) {
            mView?.let { it.toastRes(R.string.lm) }
            return
        }
        // The branches below that stop without starting a call hide this loading state themselves.
        mView?.showLoading()
        val userDao = UsersDatabase.getInstance().getFriendDao()
        // userId.toInt throws for a non-numeric id. The first row returned is the one used.
        val user: List<OtherUserInfo>? = userDao.findByUserId(userId.toInt())
        if (user.isNullOrEmpty()) {
            mModel?.loadUserPreview(userId) { b, buseInfo, userShowInfo: LikeUserPrevviewInfo? ->
                if (b) {
                    // A null preview counts as a different gender and falls back to gender 0 for
                    // startCall.
                    val isSendCall =
                        userShowInfo != null && userShowInfo.gender == UserProfile.getInstance().gender()
                    if (isSendCall) {
                        // userShowInfo is non-null here because isSendCall required it.
                        checkAndStartCall(context, userId, rel, type, name, faceUri, userShowInfo!!.gender ?: 0)
                    } else {
                        startCall(context, userId, type, name, faceUri, userShowInfo?.gender ?: 0)
                    }
                } else {
                    mView?.hideLoading()
                    mView?.showNetworkError()
                }
            }
        } else {
            if (user[0].gender == UserProfile.getInstance().gender()) {
                checkAndStartCall(context, userId, rel, type, name, faceUri, user[0].gender)
            } else {
                startCall(context, userId, type, name, faceUri, user[0].gender)
            }
        }
    }

    /**
     * Hands the call details and this presenter to the model's prepareCall through a
     * CallAvailabilityCallback.
     */
    fun startCall(
        context: Context,
        userId: String,
        type: Int,
        name: String,
        faceUri: String,
        gender1: Int
    ) {
        mModel?.prepareCall(userId, CallAvailabilityCallback(type, gender1, this, userId, name, context, faceUri))
    }

    /**
     * Same-gender path. The server check from checkCanCall must pass, and then the local
     * sameSexChat setting must also allow it. A server refusal shows a one-button dialog whose
     * message depends on whether gender is 0.
     */
    fun checkAndStartCall(
        context: Context,
        userId: String,
        rel: BigDecimal,
        type: Int,
        name: String,
        faceUri: String,
        gender: Int
    ) {
        mModel?.checkCanCall(userId.toInt()) { canCall ->
            if (canCall) {
                if (CallSettings.getInstance().sameSexChat) {
                    startCall(context, userId, type, name, faceUri, gender)
                } else {
                    mView?.hideLoading()
                    mView?.toast(AppUtils.getString(R.string.an3))
                }
            } else {
                mView?.hideLoading()
                val dialog = SingleButtonDialog(context)
                dialog.setTitle(AppUtils.getString(R.string.auh))
                if (gender == 0) {
                    dialog.setMessage(AppUtils.getString(R.string.a6_))
                } else {
                    dialog.setMessage(AppUtils.getString(R.string.vz))
                }
                dialog.setOkText(AppUtils.getString(R.string.add))
                dialog.show()
            }
        }
    }

    override fun refresh() {
        mModel?.refresh()
    }

    override fun sync() {
        mModel?.sync()
    }

    /**
     * toCollection appends into the existing list. Attaching twice would add the cached rows again
     * until refreshList removes duplicates by userID.
     */
    override fun attachView(view: ConversationListPageView) {
        super.attachView(view)
        //先使用缓存
        val cacheLists = savedConversationList
        conversationList = cacheLists.toCollection(conversationList)
    }

    /**
     * The first refresh shows the cached rows. ResetLoadRunnable then runs on the thread pool, and
     * the initialized flag keeps later calls from repeating this.
     */
    override fun initConversations() {
        if (initialized) {
            return
        }
        initialized = true
        Logger2.logInfo(TAG, "获得列表信息")
        refreshList(true)
        ThreadPool.getInstance().execute(ResetLoadRunnable(this))
    }

    /**
     * Removes only the first conversation with this userId. The blocked array is copied one
     * element larger: [3, 7] with "9" becomes [3, 7, 9] and is saved. userId.toInt throws for a
     * non-numeric id.
     */
    override fun onUserBlocked(userId: String) {
        Logger2.logInfo(TAG, "拉黑（数据操作）")
        CallManager.getInstance().removeUser(userId)
        val delUser = conversationList.firstOrNull { conversation -> conversation.userID == userId }
        delUser?.run { conversationList.remove(this) }

        val deluserId = userId.toInt()

        blockedIds?.let {
            val temp = Array<Int>(size = it.size + 1, { 0 })
            for (i in it.indices) {
                temp[i] = it[i]
            }
            temp[it.size] = deluserId
            blockedIds = temp
            mModel?.saveBlockedIds(blockedIds!!)
        }

        FriendManager.block(userId)
        refreshList(refreshFlag)
    }

    /**
     * isInitialized tells whether addMatchUsers has ever built matchUserList. If it has, the match
     * users are merged again after reload; if not, only a forced refresh runs.
     */
    override fun onMatchUsersLoaded() {

        if (::matchUserList.isInitialized) {
            AppUtils.logTag(this, TAG, "matchUserList数据返回，重新刷新列表")
            mModel?.reload()
            addMatchUsers()
        } else {
            mModel?.reload()
            refreshList(true)
        }
    }

    override fun reloadBlockedIds() {

        // Null here makes refreshList reload the ids from the model.
        blockedIds = mModel?.getBlockedIds()

        refreshList(refreshFlag)
    }

    override fun update() {
        mModel?.update()
    }

    /**
     * Stamps the friend's clearTime in seconds and zeroes the unread count before saving the clear
     * time. userID must be non-null because of the !!.
     */
    override fun deleteConversation(conversation: Conversation) {

        conversation.friend?.run {
            clearTime = (TimeSync.getInstance().now() / 1000.toLong()).toInt()
        }
        conversation.unreadCount = 0
        mModel?.saveClearTime(conversation.userID!!, conversation.lastClearTime)

        conversationList.remove(conversation)
        // These flags stop refreshList from adding the built-in entries back after the user
        // deletes them.
        if (conversation.userID == "business_promotion") {
            UserProfile.getInstance().isBusinessPromotionDeleted = true
        }

        if (conversation.userID == "customer_service") {
            UserProfile.getInstance().isCustomerServiceDeleted = true
        }
        ImManager.getConversationManager().deleteConversation(conversation.conversationID, null)

        // For rel at or below zero, the friend is also removed locally. A numeric id is also sent
        // to deleteFriends, whose result is ignored. BigDecimal's <= uses compareTo, so 0.00
        // counts as zero.
        if (conversation.rel <= BigDecimal(0)) {
            conversation.userID?.let {
                FriendManager.removeFriend(it)
                if (TextUtils.isDigitsOnly(it)) {
                    val likeDeleteFrienndsRequest = LikeDeleteFrienndsRequest(
                        arrayListOf(
                            it.toInt()
                        )
                    )
                    networkService.deleteFriends(
                        likeDeleteFrienndsRequest,
                        UserProfile.getInstance().token()
                    ).launchRequest(null, false, {})
                }
            }
        }
        refreshList(refreshFlag)
    }

    override fun clearUnread(targetId: String) {
        conversationList.forEach { conversation ->
            if (conversation.userID == targetId) {
                conversation.unreadCount = 0
            }
        }
        refreshList(refreshFlag)
    }

    override fun updateCallRecord(userId: String, record: String) {
        // Edits the first entry for this user, or appends a new one if none exists.
        val conversation = conversationExts.firstOrNull { conversion -> conversion.id == userId }
        conversation?.run {
            conversation.lastCallRecord = record
        } ?: run {
            val userConversationExt =
                UserConversationExt(userId, lastCallRecord = record)
            conversationExts.add(userConversationExt)
        }

        refreshList(refreshFlag)
    }


    /**
     * Searches only the rows of the current list type. A blank rule leaves search mode and
     * refreshes normally. Otherwise each space-separated token matches showName case-insensitively
     * and the matches are combined. Example: "an bo" matches "Anna Bolt" twice, and the set keeps
     * one copy. Two spaces in a row make an empty token, which matches every row with a showName.
     */
    override fun search(rule: String) {
        if (searchRule == rule) return
        searchRule = rule
        searchList.clear()
        searchList.addAll(filterByType(conversationList))
        if (rule.trim().isEmpty()) {
            // Cleared before refreshList, which would otherwise return early.
            isSearching = false
            refreshList(refreshFlag)
        } else {
            isSearching = true
            val ruleSplit = rule.trim().split(" ")
            val ruleFilterlists = ArrayList<Conversation>()
            var result = ArrayList<Conversation>()
            ruleSplit.forEach { or ->
                var temp = searchList.filter {
                    it.showName?.lowercase(Locale.getDefault())
                        ?.contains(or.lowercase(Locale.getDefault())) ?: false
                }
                result.addAll(temp)

            }
            // Duplicates are removed by Conversation equality, keeping first-seen order.
            var result2 = LinkedHashSet(result as List<Conversation>).toList()
            ruleFilterlists.addAll(result2)
            mView?.showConversations(ruleFilterlists, true)

        }
    }

    /**
     * Filters the list as of the last refresh without calling refreshList. The cache and unread
     * total are therefore not touched, and this runs even during a search.
     */
    override fun changeListType(type: String) {
        listType = type

        var lists = conversationList
        lists = filterByType(lists)
        mView?.showConversations(lists, refreshFlag)
    }

    /**
     * Matches each incoming row by conversationID or userID and replaces the first hit, keeping
     * the old pin state. Rows with no match are appended.
     */
    override fun updateConversations(list: ArrayList<Conversation>) {
        list?.forEach { rPViewInerface ->
            var b = false
            var u = 0
            while (u < conversationList.size) {
                val conversation = conversationList[u]
                if ((rPViewInerface.conversationID == conversation.conversationID) || (rPViewInerface.userID == conversation.userID)) {
                    b = true
                    //同一会话
                    rPViewInerface.top = conversation.top
                    //保存有消息类型
                    if (rPViewInerface.lastMessage is TextMessage) {
                        // An incoming "「User Matched!」" text does not replace the previous last
                        // message.
                        if ((rPViewInerface.lastMessage as TextMessage).text == "「User Matched!」") {
                            rPViewInerface.lastMessage =
                                conversation.lastMessage
                        }
                    }
                    conversationList[u] = rPViewInerface

                    break
                }
                u++

            }

            if (!b) {
                conversationList.add(rPViewInerface)
            }
        }
        refreshList(refreshFlag)
    }

    override fun onUserUpdated(userId: String) {
        refreshList(refreshFlag)
    }

    /**
     * Always returns a new list, even for All, where it is a shallow copy. Unread skips the four
     * system ids and keeps rows whose last message exists and was not sent by the user. Bosom
     * friend keeps rel strictly above 4: 4.5 is kept, 4 is not.
     */
    fun filterByType(list: ArrayList<Conversation>): ArrayList<Conversation> {
        var lists = ArrayList<Conversation>()
        when (listType) {
            LIST_TYPE_UNREAD -> {
                list?.forEach { conversation ->
                    if ((conversation.userID == "assistant_prod") ||
                        (conversation.userID == "customer_service") ||
                        (conversation.userID == "business_promotion") ||
                        (conversation.userID == "guider_test")
                    ) {
                        return@forEach
                    }
                    if (conversation.lastMessage != null && !conversation.lastMessage!!.isSelf) {
                        lists.add(conversation)
                    }
                }
            }
            LIST_TYPE_VIDEO -> {
                list?.forEach { conversation ->
                    if (conversation.lastCallRecord != "") {
                        lists.add(conversation)
                    }
                }
            }
            LIST_TYPE_ALL -> {
                lists.addAll(list)
            }
            LIST_TYPE_BOSOM_FRIEND -> {
                list?.forEach { conversation ->
                    if ((conversation.rel).compareTo(BigDecimal(4)) > 0) {
                        lists.add(conversation)
                    }
                }
            }
        }
        return lists
    }

    /**
     * Built by addMatchUsers; onMatchUsersLoaded checks whether it is initialized before using it.
     */
    lateinit var matchUserList: ArrayList<MeetUserShoowInfo>

    override fun setTop(userId: String, isTop: Boolean) {
        Logger2.logInfo(TAG, "目标userId$userId 是否置顶$isTop")

        // Unpinning saves state 0 even if the user was not in pinnedList.
        if (!isTop) {
            val find = pinnedList.find { pinned -> pinned.userId == userId }
            find?.run {
                pinnedList.remove(find)
            }
            mModel?.savePinned(UserPinned(userId, 0))
        } else {
            pinnedList.add(UserPinned(userId, 1))
            mModel?.savePinned(UserPinned(userId, 1))
        }

        refreshList(refreshFlag)
    }

    /** After the last conversation page: the matched users join the list. */
    fun loadMatchUsers() = addMatchUsers()

    fun addMatchUsers() {

        // Cloning keeps removeAll from changing the profile's own list. UserInConversationFilter
        // decides which match users already have a conversation.
        matchUserList = UserProfile.getInstance().matchUsers.clone() as ArrayList<MeetUserShoowInfo>
        matchUserList.removeAll { UserInConversationFilter(this).invoke(it) == true }
        AppUtils.logTag(this, TAG, "丢失配对用户：" + matchUserList)

        val userPinned = ArrayList<Conversation>()
        matchUserList.forEach {
            userPinned.add(it.map2Conversation())
        }
        // Only mapped match users whose lastClearTime is 0 are added.
        conversationList.addAll(userPinned.filter { conversationFilter ->
            conversationFilter.lastClearTime == 0
        })

        refreshList(true)
    }

    //搜索中不刷新列表
    var isSearching = false

    //刷新列表
    fun refreshList(needRefresh: Boolean) {
        if (isSearching) {
            return
        }
        // Attaches friend extensions. findLast is set when the clear time is later than the last
        // message, and it is never reset to false here.
        conversationList.forEach {
            var fr = FriendManager.extensions[it.userID ?: ""]
            if (fr != null) {
                it.friend = fr
                if (it.lastMessage != null && it.lastClearTime > it.lastMessage!!.timestamp) {
                    it.findLast = true
                }
            }
        }


        var business = conversationList.find { conversation -> conversation.userID == "business_promotion" }
        //开启商务营销只弹一次
        if (UserProfile.getInstance().businessPromotionEnabled) {
            if (business == null && !UserProfile.getInstance().isBusinessPromotionDeleted) {
                business = Conversation()
                business.userID = "business_promotion"
                business.showName = AppUtils.getString(R.string.jy)
                val message = TextMessage()
                message.text = ""
                business.lastMessage = message
                business.let {
                    conversationList.add(it)
                }
            }
        } else {
            //关闭
            business?.run {
                conversationList.remove(business)
            }
        }


        var customerService = conversationList.find { conversation -> conversation.userID == "customer_service" }
        // With the feature disabled, an entry is added only within 24 hours of
        // customerServiceTime, with no purchase and no user delete. An existing entry is removed
        // after 3 days or after any purchase. Example: lastTime 1,000,000 s allows display until a
        // clock reading of 1,000,000,000 + 259,200,000 ms.
        if (!UserProfile.getInstance().customerServiceEnabled) {
            customerService = conversationList.find { conversation -> conversation.userID == "customer_service" }
            if (customerService == null) {
                //弹出客服提示
                if (
                    (UserTimeTracker.instance.getCurrentTime() - customerServiceTime * 1000 < 24 * 60 * 60 * 1000) &&
                    Wallet.getInstance().hasNoPurchase() &&
                    !UserProfile.getInstance().isCustomerServiceDeleted
                ) {
                    customerService = Conversation()
                    customerService.userID = "customer_service"
                    customerService.showName = AppUtils.getString(R.string.fs)
                    val message = TextMessage()
                    message.text = ""
                    customerService.lastMessage = message
                    customerService.let {
                        conversationList.add(it)
                    }
                }
            } else {
                customerServiceTime = customerService.lastTime
                //有客服会话并且超过3天或已购买则移除
                if ((UserTimeTracker.instance.getCurrentTime() - customerServiceTime * 1000 >= 3 * 24 * 60 * 60 * 1000) ||
                    !Wallet.getInstance().hasNoPurchase()
                ) {
                    conversationList.remove(customerService)
                }
            }
        } else {
            // With the feature enabled, the entry is always present unless the user deleted it.
            if (customerService == null && !UserProfile.getInstance().isCustomerServiceDeleted) {
                customerService = Conversation()
                customerService.userID = "customer_service"
                customerService.showName = AppUtils.getString(R.string.fs)
                val message = TextMessage()
                message.text = ""
                customerService.lastMessage = message
                customerService.let {
                    conversationList.add(it)
                }
            }
        }


        //过滤掉某些类型
        val clist1 = ArrayList<Conversation>()
        // "[0-9]*" matches all-digit ids (and an empty id). Those ids and the four system ids are
        // kept unless they equal the current user's own id; every other id is removed. Example:
        // "123" is kept, own "777" is removed, "abc" is removed. A null userID throws.
        conversationList.forEach { con ->
            var p = Pattern.compile("[0-9]*")
            if (p.matcher(con.userID!!).matches()
                || (con.userID == "assistant_prod")
                || (con.userID == "business_promotion")
                || (con.userID == "guider_test")
                || (con.userID == "customer_service")
            ) {
                if (con.userID == userId.toString()) {
                    clist1.add(con)
                }


            } else {
                clist1.add(con)
            }
        }

        clist1.forEach {
            conversationList.remove(it)
            Logger2.logInfo(TAG, "过滤了" + it.userID)
        }


        if (blockedIds == null) {
            //数据还未加载
            blockedIds = mModel?.getBlockedIds() ?: arrayOf()
            Logger2.logInfo(TAG, "初始化 我拉黑 从数据库" + blockedIds!!.size)
        }
        //过滤拉黑用户
        val tempList = ArrayList<Conversation>()
        // toInt throws for the remaining non-numeric system ids, and the exception is swallowed,
        // so those rows survive this pass.
        conversationList.forEach { con ->
            if (con.userID == "assistant_prod" || con.userID == "guider_test") {
                return@forEach
            }
            try {
                if (blockedIds!!.contains(con.userID!!.toInt())) {
                    tempList.add(con)
                }
            } catch (e: Exception) {
            }
        }
        tempList.forEach {
            conversationList?.remove(it)
        }

        tempList?.clear()

        //移除掉已被删除的会话内容
        conversationList.forEach {
            if (it.lastClearTime != 0) {
                val message = it.lastMessage
                if (null == message) {
                    tempList.add(it)
                } else {
                    if (message.messageType == 0 &&
                        (message as TextMessage).text == "「User Matched!」"
                    ) {
                        tempList.add(it)
                    } else {
                        // lastClearTime and the message timestamp are both in seconds. A
                        // conversation whose last message predates the clear is removed.
                        if (it.lastClearTime > message.timestamp) {
                            tempList.add(it)
                        }
                    }
                }
            }
        }

        tempList?.forEach { deletedConer ->
            conversationList.remove(deletedConer)
        }

        // top mirrors pinnedList membership and is reset to false for any row that is not pinned.
        conversationList.forEach {
            isPinned = false
            for (temptop in pinnedList) {
                if (temptop.userId == it.userID) {
                    it.top = true
                    isPinned = true
                    break
                }
            }
            if (!isPinned) {
                it.top = false
            }
        }

        conversationList?.let {
            //排序
            Collections.sort(it, ConversationSortComparator())
        }


        val tempList1 = ArrayList<Conversation>()
        // lastTime is in seconds here. A CustomMessage with inst 9 disappears once 172,800 seconds
        // have passed since it.
        conversationList.forEach {
            if ((it.lastMessage is CustomMessage)
                && ((it.lastMessage as CustomMessage).inst == 9)
            ) {
                if (
                    UserTimeTracker.instance.getCurrentTime() / 1000 - it.lastTime >= 2 * 24 * 60 * 60
                ) {//两天后消失
                    return@forEach
                }
            }

            tempList1.add(it)
        }
        conversationList.clear()
        conversationList.addAll(tempList1)


        val tempList2 = ArrayList<Conversation>()
        conversationList.forEach {

            // Rows whose last message came from guider_test are hidden unless that entrance is
            // enabled.
            if (it.lastMessage?.userID == "guider_test" && !FeatureRegistry.isShow937Entrance()) {
                return@forEach
            }

            tempList2.add(it)
        }
        conversationList.clear()
        conversationList.addAll(tempList2)


        //去除重复会话
        val newClist = ArrayList<Conversation>()
        // After sorting, the first row per userID wins. A null userID also counts once.
        val userids = HashSet<String?>()
        conversationList.forEach {
            if (userids.add(it.userID)) {
                newClist.add(it)
            }
        }

        // The unread total covers every remaining row, not just those of the current list type.
        var total = 0
        conversationList = ArrayList(newClist.toList())
        for (conversation in conversationList) {
            total += conversation.unreadCount
        }
        mView?.showUnreadCount(total)

        val lists = filterByType(conversationList)
        AppUtils.log(this, "upDataList:" + lists.size)

        mView?.showConversations(lists, needRefresh)


        // Only the full, non-empty list is cached, so a filtered or empty view never overwrites
        // it.
        if (listType == LIST_TYPE_ALL && conversationList.isNotEmpty()) {
            val conList = conversationList.toTypedArray()
            savedConversationList = conList
        }


        //最近一条未读会话的头像
        var position = -1
        var lastTime = 0
        for (loop in 0 until lists.size) {
            var conversation = lists[loop]
            if (conversation.userID == "chat_room" || conversation.userID == "who_like_me" ||
                conversation.userID == "recent_visitor"
            ) {
                continue
            }
            if (conversation.unreadCount > 0) {
                if (conversation.lastTime.toInt() > lastTime) {
                    lastTime = conversation.lastTime.toInt()
                    position = loop
                }
            }
        }
        if (position != -1) {
            var lastUserId = lists?.getOrNull(position)?.userID
            if (null != lastUserId) {
                // Built-in ids show a fixed drawable and return. Any other row shows its faceUrl,
                // or an empty string if it has none.
                when (lastUserId) {
                    "assistant_prod" -> {
                        mView?.showLatestIcon(R.drawable.a88)
                        return
                    }
                    "guider_test" -> {
                        mView?.showLatestIcon(R.drawable.ai_)
                        return
                    }
                    "customer_service" -> {
                        mView?.showLatestIcon(R.drawable.a_4)
                        return
                    }
                    "business_promotion" -> {
                        mView?.showLatestIcon(R.drawable.a9l)
                        return
                    }
                }
            }

            mView?.showLatestAvatar(lists?.getOrNull(position)?.faceUrl ?: "")

        }


    }

    /**
     * The Activity must be a BaseActivity or the cast throws. The origin tag and the value 1111
     * are fixed.
     */
    override fun openChat(c: Activity, userId: String, faceUri: String, name: String, source: Int) {
        ChatStarter.openChat(c as BaseActivity, userId, "FROM_MESSAGE", faceUri, name, 1111)
    }
}
