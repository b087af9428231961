/*
 * Supplies the moment screens' data. Detail, list and like-user requests return the API's
 * Observables unchanged. The two notification loaders do not return anything; they push results
 * into the host presenter through handleNotifyResult. deleteMoment reads the cached notification
 * JSON from the local database on a background coroutine and delivers it on the main thread as a
 * refresh with cursor 0. likeMoment loads one page of 20 from the server, reports it, and on a
 * refresh hands that page off for caching, which deleteMoment can later read back.
 */
package app.moment.notification

import d.Ooo.OO.api.FunmeApi
import app.chat.callback.handleResponse
import app.data.db.UserRelated as CuxioCacheBean
import app.data.db.UserRelatedDao
import app.friend.UserProfile
import app.image.BitmapPoolHolder
import app.moment.api2.MomentApi
import app.moment.notify.MomentNotifyPresenterImpl
import app.network.ApiServiceProvider
import app.ui.base.BaseModelImpl
import app.util.Logger2
import app.util.PrefDelegate
import com.melvalia.xmeet.bean.FunMomentNotifyResponse
import com.melvalia.xmeet.bean.FunMomentNotifyRequest
import com.melvalia.xmeet.bean.LikeProfileRRequest
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.bean.MeetMomeent
import com.melvalia.xmeet.bean.MeetMomentDetaailRequest
import com.melvalia.xmeet.bean.MeetMomentReesponse
import com.melvalia.xmeet.bean.MeetNotiify
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MomentNotificationRepository(private val host: MomentNotifyPresenterImpl) :
    BaseModelImpl(),
    MomentApi {
    /**
     * Read from preferences on each access and 0 when nothing is stored; it is sent with every
     * notification page request.
     */
    private val userId: Int by PrefDelegate("FunMe_ME_USER_ID", 0)

    /**
     * The service is built on the first access of api, so constructing the repository does not
     * create it, and every later call shares it.
     */
    private val apiLazy = lazy { ApiServiceProvider.getService(FunmeApi::class.java) }

    val api: FunmeApi get() = apiLazy.value

    /**
     * Subclassed so the generic list type survives erasure and can be passed to fromJson as a
     * Type.
     */
    private class NotifyListTypeToken : TypeToken<ArrayList<MeetNotiify?>?>()

    override fun fetchMomentDetail(
        body: MeetMomentDetaailRequest,
        opCode: Int
    ): Observable<FunmeBaseeResponse<MeetMomeent?>?> {
        return api.getOfficialMomentDetail(
            body,
            opCode
        )
    }

    override fun fetchLikeUsers(
        opCode: Int
    ): Observable<FunmeBaseeResponse<LikeUserPrevviewInfo?>?> {
        val fetchLikeUsers = LikeProfileRRequest(opCode)
        return api.getUserProfile(fetchLikeUsers, UserProfile.getInstance().userId6)
    }

    override fun deleteMoment(opCode: Int) {
        Logger2.logInfo("moment_send", "开始拉动态通知 $opCode 成功（缓存）")
        // The database read and JSON parsing run on Default; only the host callback below switches
        // back to the main thread.
        GlobalScope.launch(Dispatchers.Default) {
            val notifyList = ArrayList<MeetNotiify>()
            val momentDao: UserRelatedDao =
                UsersDatabase.getDatabase().giftDao()
            val notifyCacheList: List<CuxioCacheBean> = momentDao.findByKeySuspend(
                "keyMomentNotifyCache"
            )
            // Only the first row stored under the key is parsed; with no row the host still
            // receives an empty list, so it is called either way.
            if (notifyCacheList.isNotEmpty()) {
                notifyList.addAll(
                    BitmapPoolHolder.getPool().fromJson<ArrayList<MeetNotiify>>(
                        notifyCacheList[0].value,
                        NotifyListTypeToken().type
                    )
                )
            }

            withContext(Dispatchers.Main) {
                Logger2.logInfo("moment_send", "拉动态通知 $opCode 成功（缓存）")
                // Cached data carries no paging position, so it is reported as a successful
                // refresh with cursor 0.
                host.handleNotifyResult(true, true, opCode, 0, notifyList)
            }
        }
    }

    override fun fetchMomentList(
        body: MeetMomentDetaailRequest,
        opCode: Int
    ): Observable<FunmeBaseeResponse<MeetMomentReesponse?>?> {
        return api.getMomentDetail(body, opCode)
    }

    override fun likeMoment(pageId: Long, isRefresh: Boolean, opCode: Int) {
        Logger2.logInfo("moment_send", "开始拉动态通知 $opCode 是否是下拉事件 $isRefresh")
        // pageId is sent as the cursor taken from the previous result, and 20 is the page size.
        api.getCommentList(FunMomentNotifyRequest(pageId, 20), userId)
            .handleResponse(
                this,
                null,
                false,
                onSuccess = { data ->
                    val result: FunMomentNotifyResponse? = data
                    if (result?.notifyList != null) {
                        Logger2.logInfo(
                            "moment_send",
                            "开始拉动态通知 $opCode 成功 分页:${result.cursor} 通知数量:${result.notifyList.size}"
                        )
                        // The host is told before caching starts, so the UI does not wait on the
                        // database; the server's cursor it receives drives the next pageId.
                        host.handleNotifyResult(
                            true,
                            isRefresh,
                            opCode,
                            result.cursor,
                            result.notifyList
                        )
                        // Only refreshes are cached, so the cache keeps the newest first page
                        // rather than appended later pages.
                        if (isRefresh) {
                            val notifyList: List<MeetNotiify> = result.notifyList
                            Logger2.logInfo("moment_send", "开始缓存动态通知（缓存）")
                            GlobalScope.launch(Dispatchers.Default) {
                                CacheMomentNotifyAction(notifyList, null).invokeSuspend(Unit)
                            }
                        }
                    } else {
                        Logger2.logInfo("moment_send", "开始拉动态通知 $opCode 成功（数据为空）")
                        // A missing list is treated as success with no items and cursor 0, not as
                        // a failure.
                        host.handleNotifyResult(
                            true,
                            isRefresh,
                            opCode,
                            0,
                            ArrayList<MeetNotiify>()
                        )
                    }
                },
                onFail = { code, message ->
                    Logger2.logInfo("moment_send", "开始拉动态通知 $opCode 失败 $code $message")
                    host.handleNotifyResult(false, isRefresh, opCode, 0, ArrayList<MeetNotiify>())
                }
            )
    }

}
