/*
 * Bridges a conversation-list presenter to the remote FunmeApi and the local UsersDatabase.
 * Network calls go through request helpers whose callbacks write results into presenter fields and
 * then ask the presenter to refresh. Two server id lists are mirrored into UserRelationship rows
 * by removeIds and selectIds. Those two run on IO coroutines under one shared mutex and post an
 * EventBus marker when done. Pinned users and conversation extensions are read or written either
 * on background coroutines or synchronously on the caller's thread, and most requests pass the
 * stored userId as their last argument.
 */
package app.chat.call

import android.widget.Toast
import d.Ooo.OO.api.FunmeApi
import app.data.db.UserPinned
import app.data.db.UserRelationship
import app.obf.core.util.BlockMarker
import app.obf.core.util.StateMarker
import app.friend.FriendManager
import app.friend.UserProfile
import app.network.ApiServiceProvider
import app.chat.callback.request
import app.chat.callback.requestSilently
import app.chat.callback.requestWithOwner
import app.ui.base.BaseModelImpl
import app.common.view.CommonHelpers
import app.util.Logger2
import app.util.PrefDelegate
import app.util.getAppString
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunCallConfiggResponse
import com.melvalia.xmeet.bean.LikeCallConfiigRequest
import com.melvalia.xmeet.bean.LikeProfileRRequest
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.bean.LikegetWhoIsFriendPaidRequest
import com.melvalia.xmeet.bean.MeetBlackUserActtionRequest
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.greenrobot.eventbus.EventBus

class ChatModel(private var presenter: ConversationListPresenter) : BaseModelImpl(),
    ConversationListView {

    /**
     * Own user id, read through PrefDelegate under this key. It is 0 when nothing is stored.
     */
    private val userId: Int by PrefDelegate("FunMe_ME_USER_ID", 0)


    /**
     * Built on first access and then reused, so getApiService hands the same service object to
     * every call made by this instance.
     */
    private val modelLazy: FunmeApi by lazy {
        ApiServiceProvider.getService(FunmeApi::class.java)
    }

    fun getApiService(): FunmeApi {
        return modelLazy
    }

    /**
     * Kept in the companion so every ChatModel instance shares one lock, not one lock per
     * instance.
     */
    companion object {
        // Runs the read-modify-write of removeIds and selectIds one at a time.
        private val relationLock = Mutex()
    }

    /**
     * Fetches the cancelMatchMe id list. A non-null result is cached on the presenter, passed to
     * the presenter model's selectIds (skipped if that model is null), and then the list is
     * refreshed. refreshList runs before the IO write started by selectIds finishes. A null result
     * changes nothing.
     */
    override fun showLoading() {
        Logger2.logInfo("about_message_list", "开始拉 拉黑“我”")
        requestSilently(
            getApiService().cancelMatchMe(FunmeBaseRequest(), userId), null, false,
            callBack = {
                Logger2.logInfo("about_message_list", "获得拉黑我的${it?.size}")
                if (it != null) {
                    presenter.idCache = it
                    (presenter.model as ConversationListView?)?.selectIds(it)
                    presenter.refreshList(presenter.refreshFlag)
                }
            }
        )
    }

    /**
     * Same flow as showLoading for the cancelMyMatch list. The result goes to presenter.blockedIds
     * and then to removeIds, and the refresh again does not wait for the database write.
     */
    override fun hideLoading() {
        Logger2.logInfo("about_message_list", "开始拉 我拉黑的")
        requestSilently(
            getApiService().cancelMyMatch(FunmeBaseRequest(), userId), null, false,
            callBack = {
                Logger2.logInfo("about_message_list", "获得我拉黑的${it?.size}")
                if (it != null) {
                    presenter.blockedIds = it
                    (presenter.model as ConversationListView?)?.removeIds(it)
                    presenter.refreshList(presenter.refreshFlag)
                }
            }
        )
    }

    /**
     * Looks up profile i1 and decides which id to report. If the profile is missing, has no
     * gender, or differs from own gender2, it reports own userId when gender2 is 0 and i1
     * otherwise. For example, gender2 0 and target gender 1 gives userId. Matching genders hand
     * the decision to a paid-friends lookup for both ids, and a failed profile request reports 0.
     */
    override fun checkLevel(
        i1: Int,
        callBack: (Int) -> Unit
    ) {
        request(
            getApiService().getUserProfile(LikeProfileRRequest(i1), userId), null, false,
            callBack = { it ->
                // 性别是否是同性
                val targetGender = it?.gender
                val myGender = UserProfile.getInstance().gender2
                val isSameSex =
                    it != null && targetGender != null && targetGender == myGender
                if (!isSameSex) {
                    if (UserProfile.getInstance().gender2 == 0) {
                        callBack.invoke(userId)
                    } else {
                        callBack.invoke(i1)
                    }
                } else {
                    // 同性时查询两人之间的付费好友关系
                    request(
                        getApiService().getPaidFriends(
                            LikegetWhoIsFriendPaidRequest(
                                listOf(
                                    userId,
                                    i1
                                )
                            ), userId
                        ),
                        null, false,
                        callBack = FriendRelationCheckCallback(callBack),
                        onError = FriendRelationErrorCallback(callBack)
                    )
                }
            },
            onError = { code, msg ->
                callBack.invoke(0)
                if (code == 1004) {
                    // Only error code 1004 shows a toast; every error still reports 0 before this.
                    Toast.makeText(
                        BaseApplication.getContext(),
                        getAppString(R.string.awh),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
    }

    /**
     * aimId is parsed with toInt, so a non-numeric string throws before any request is sent. This
     * model is passed as the request owner. A null body and an error both report false with no
     * config.
     */
    override fun loadCallConfig(
        aimId: String,
        callBack: (Boolean, FunCallConfiggResponse?) -> Unit
    ) {
        requestWithOwner(getApiService().getCallConfig(LikeCallConfiigRequest(aimId.toInt()), userId), this, null, false, callBack = {
            if (it != null) {
                callBack.invoke(true, it)
            } else {
                callBack.invoke(false, null)
            }
        }, onError = { code, msg ->
            callBack.invoke(false, null)
        })
    }

    /**
     * Fire-and-forget insert on a GlobalScope IO coroutine; the caller gets no completion signal
     * or error.
     */
    override fun showFilter(it: UserPinned) {
        GlobalScope.launch(Dispatchers.IO) {
            UsersDatabase.getDatabase().settingDao().insert(it)
        }
    }

    /**
     * Runs the DAO query synchronously on the calling thread and returns only the userId of each
     * row found.
     */
    override fun getSelectedIds(): Array<Int> {
        Logger2.logInfo(
            "about_message_list",
            "开始从数据库拉 我拉黑 的缓存"
        )
        return UsersDatabase.getDatabase().messageDao().findMeCancelLike().map { it.userId }
            .toTypedArray()
    }

    /**
     * Sets clearTime of conversation id to i1 on an IO coroutine. The lambda returns the same
     * edited object to updateConversationExt.
     */
    override fun updateType(id: String, i1: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            FriendManager.updateConversationExt(id) { conversation: UserConversationExt ->
                conversation.clearTime = i1
                conversation
            }
        }
    }

    /**
     * Reports true when the call config has sameSexChat true. It reports false when that flag is
     * false or the body is null, and a request error reports true.
     */
    override fun checkStatus(i1: Int, callBack: (Boolean) -> Unit) {
        request(getApiService().getCallConfig(LikeCallConfiigRequest(i1), userId), null, false, callBack = {
            callBack.invoke(it?.sameSexChat == true)
        }, onError = { code, msg ->
            callBack.invoke(true)
        })
    }


    /**
     * Returns the Observable without subscribing, so nothing is sent until the caller subscribes.
     * Here id takes the place where other calls pass userId, and pageIndex goes into the request
     * body.
     */
    override fun fetchPreview(
        pageIndex: Int, id: Int
    ): Observable<FunmeBaseeResponse<Any>> {
        return getApiService().blackListAction(MeetBlackUserActtionRequest(0, pageIndex), id)
    }

    /**
     * Reads pinned users on IO, then switches to a Main child coroutine so presenter fields are
     * set and the refresh runs there.
     */
    override fun refreshList() {
        GlobalScope.launch(Dispatchers.IO) {
            val all = UsersDatabase.getDatabase().settingDao().getTopPinned()
            launch(Dispatchers.Main) {
                Logger2.logInfo("about_message_list", "拉取用于置顶用户${all.size}")
                // Replaces the presenter's previous pinned list with the freshly read one.
                presenter.pinnedList = all as ArrayList<UserPinned>
                presenter.refreshList(presenter.refreshFlag)
            }
        }
    }

    /**
     * Makes the meCancelLike flag in the table match ids exactly. Example: rows 1 and 2 are
     * flagged, row 3 is unflagged, and ids is [2, 3]. Row 1 is cleared into noneList, row 2 stays
     * flagged, row 3 becomes flagged, and all three are written back. An empty ids clears every
     * flagged row, and StateMarker is posted only after the write.
     */
    override fun removeIds(ids: Array<Int>) {
        GlobalScope.launch(Dispatchers.IO) {
            relationLock.withLock {
            val messageDao = UsersDatabase.getDatabase().messageDao()
            // Rows for the incoming ids, used to tell existing users apart from ones that need a
            // new row.
            val allFriend = messageDao.findByUserIdsSuspend(ids.toList())
            val meCancelLikeList: List<UserRelationship> = messageDao.findMeCancelLikeSuspend()
            val noneList = ArrayList<UserRelationship>()
            val updateList = ArrayList<UserRelationship>()
            meCancelLikeList.forEach {
                if (ids.contains(it.userId)) {
                    it.meCancelLike = true
                    updateList.add(it)
                } else {
                    it.meCancelLike = false
                    noneList.add(it)
                }
            }
            // 名单中的用户若不在数据库中则新建记录
            ids.forEach {
                // An id absent from the table gets a new row. If such an id appears twice in ids,
                // two new objects are added.
                if (allFriend.none { friend -> friend.userId == it }) {
                    updateList.add(UserRelationship().apply {
                        this.userId = it
                        this.meCancelLike = true
                    })
                } else {
                    // Skips ids already kept from the flagged list, so one user is not added twice
                    // from two separately loaded objects.
                    if (updateList.none { friend -> friend.userId == it }) {
                        allFriend.firstOrNull { friend -> friend.userId == it }?.let {
                            it.meCancelLike = true
                            updateList.add(it)
                        }
                    }
                }

            }
            val result = ArrayList<UserRelationship>()
            result.addAll(noneList)
            result.addAll(updateList)
            Logger2.logInfo(
                "about_message_list",
                "将 我拉黑 用户更新进数据库${updateList.map { it.userId }}"
            )
            // Writes cleared and flagged rows in one call. Rows that were not flagged and are not
            // in ids are left alone.
            messageDao.insertAllSuspend(result)
            EventBus.getDefault().post(StateMarker())
            }
        }
    }

    /**
     * Synchronous read on the caller's thread. It clears and refills the presenter's list in
     * place, so existing references to that list see the new content.
     */
    override fun reloadData() {
        val database = UsersDatabase.getDatabase()
        val messages = database.getConversationDao().all
        presenter.conversationExts.clear()
        presenter.conversationExts.addAll(messages)
    }

    /**
     * targetId is parsed with toInt, so a non-numeric id throws. Success reports (true, 0,
     * profile) and only then starts UserProfileCoroutine on IO, so the callback does not wait for
     * it. A null body reports (false, 0, null), and an error passes on the server code.
     */
    override fun loadPreview(
        targetId: String,
        callback: (Boolean, Int, LikeUserPrevviewInfo?) -> Unit
    ) {
        Logger2.logInfo("about_chat", "开始拉对方好友资料判断是否想聊天")

        request(
            getApiService().getUserProfile(
                LikeProfileRRequest(
                    targetId.toInt()
                ), userId
            ), null, false,
            callBack = {
                if (it != null) {

                    callback.invoke(true, 0, it)

                    GlobalScope.launch(Dispatchers.IO) {
                        UserProfileCoroutine(
                            it, targetId
                        )
                    }
                } else {
                    callback.invoke(false, 0, null)
                }

            }, onError = { code, it ->
                callback.invoke(false, code, null)
            })
    }

    /**
     * Applies the same reconciliation as removeIds to the cancelLikeMe flag and posts BlockMarker
     * after the write. It loads the flagged rows before the rows for ids, the reverse order of
     * removeIds. The shared lock keeps the two from interleaving their reads and writes.
     */
    override fun selectIds(ids: Array<Int>) {
        GlobalScope.launch(Dispatchers.IO) {
            relationLock.withLock {
            val messageDao = UsersDatabase.getDatabase().messageDao()
            val noneList = ArrayList<UserRelationship>()
            val updateList = ArrayList<UserRelationship>()
            val findById = messageDao.findCancelLikeMeSuspend()
            findById.forEach {
                if (ids.contains(it.userId)) {
                    it.cancelLikeMe = true
                    updateList.add(it)
                } else {
                    noneList.add(it)
                    it.cancelLikeMe = false
                }
            }
            // 名单中的用户若不在数据库中则新建记录
            val allFriend = messageDao.findByUserIdsSuspend(ids.toList())
            ids.forEach {
                if (allFriend.none { friend -> friend.userId == it }) {
                    updateList.add(UserRelationship().apply {
                        this.userId = it
                        this.cancelLikeMe = true
                    })
                } else {
                    if (updateList.none { friend -> friend.userId == it }) {
                        allFriend.firstOrNull { friend -> friend.userId == it }?.let {
                            it.cancelLikeMe = true
                            updateList.add(it)
                        }
                    }
                }

            }
            val result = ArrayList<UserRelationship>()
            result.addAll(noneList)
            result.addAll(updateList)
            Logger2.logInfo(
                "about_message_list",
                "将 拉黑我 的用户更新进数据库${updateList.map { it.userId }}"
            )
            // Cleared rows come first and flagged rows last in the single batch written here.
            messageDao.insertAllSuspend(result)
            EventBus.getDefault().post(BlockMarker())
            }
        }
    }

}
