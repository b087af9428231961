/*
 * Connects a TopicView to the network service and to a local cache of topic moments.
 * Profile-preview and translate requests are passed straight through. Topic moments are fetched
 * page by page, and every outcome is reported through view.showTopicList. showTopicMoments writes
 * a topic's moment list as JSON under a per-topic key, and onTopicFollowed reads that key back.
 * Both cache methods run on GlobalScope with the IO dispatcher, and the read switches to Main
 * before it calls the view.
 */
package app.moment.api

import com.melvalia.xmeet.bean.LikeProfileRRequest
import com.melvalia.xmeet.bean.LikeToppic
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.bean.LiketopicsMomenntsResponse
import com.melvalia.xmeet.bean.MeetMomeent
import com.melvalia.xmeet.bean.MeetTopicsMomenntsRequest
import com.melvalia.xmeet.bean.MeetTranslateRequest
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse

import app.friend.UserProfile
import app.chat.callback.handleResponse
import app.image.BitmapPoolHolder
import app.util.Logger2
import moment.api.TopicApi
import moment.api.TopicView

import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.Single

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MomentTopicModel(val view: TopicView) : MomentApi(), TopicApi {
    override fun requestUserPreview(
        body: LikeProfileRRequest,
        id: Int
    ): Observable<FunmeBaseeResponse<LikeUserPrevviewInfo>> {
        // Returns the service Observable without subscribing, so the caller decides when the
        // request runs.
        return getService().getUserProfile(body, id)
    }

    override fun showTopicMoments(topic: LikeToppic, list: ArrayList<MeetMomeent>) {
        Logger2.logInfo("moment_send", "存放缓存话题动态")
        // The write is fire-and-forget and gives no completion signal, so an onTopicFollowed call
        // made right afterwards may not see this list yet.
        GlobalScope.launch(Dispatchers.IO) {
            val db = UsersDatabase.getDatabase()
            val dao = db.getGiftDao()
            // The key is the prefix joined with topicId, so topic 7 becomes
            // "keyTopicMomentCache7". onTopicFollowed reads exactly this key.
            dao.insertSuspend(app.data.db.UserRelated(
                "keyTopicMomentCache${topic.topicId}",
                BitmapPoolHolder.getPool().toJson(list)
            )
            )
        }
    }

    /**
     * i goes into the request. It is handed back as i + 1 only on success, so after a failure the
     * view gets the same i again.
     */
    override fun onTopicLiked(
        topic: LikeToppic,
        page: Int,
        pullUp: Boolean,
        i: Int,
        currentCount: Int,
    ) {
        Logger2.logInfo("moment_send", "开始拉话题动态 ${topic.topicId} 是否上拉 $pullUp 当前任务 $currentCount")
        getService().getTopicMoments(
            MeetTopicsMomenntsRequest(
                topic.topicId,
                page,
                0,
                20,
                i
            ), UserProfile.getInstance().userId6
        ).handleResponse(
            this, null,
            pullUp,
            onSuccess = { it: LiketopicsMomenntsResponse? ->
                if (it != null) {
                    Logger2.logInfo(
                        "moment_send",
                        "开始拉话题动态成功 ${topic.topicId} 是否上拉 $pullUp 当前任务 $currentCount 数量 ${it.moment}",
                    )
                    // Only page 2 results have every moment flagged isHot. Other pages are passed
                    // through unchanged.
                    if (page == 2) {
                        it.moment.forEach {
                            it.isHot = true
                        }
                    }
                    // Passes the next index (i = 3 gives 4) and the server's hasNext.
                    view.showTopicList(
                        true,
                        it.moment,
                        page,
                        pullUp,
                        currentCount,
                        topic,
                        i + 1,
                        it.hasNext
                    )
                } else {
                    Logger2.logInfo(
                        "moment_send",
                        "开始拉话题动态失败 ${topic.topicId} 是否上拉 $pullUp 当前任务 $currentCount"
                    )
                    // A null body is treated as a failure. The view gets an empty list, the
                    // unchanged i and hasNext true, the same as the onFail branch.
                    view.showTopicList(false, arrayListOf(), page, pullUp, currentCount, topic, i, true)
                }
            },
            onFail = { _, _ ->
                Logger2.logInfo(
                    "moment_send",
                    "开始拉话题动态失败 ${topic.topicId} 是否上拉 $pullUp 当前任务 $currentCount"
                )
                view.showTopicList(false, arrayListOf(), page, pullUp, currentCount, topic, i, true)
            })

    }

    /**
     * Returns the Single unsubscribed, like requestUserPreview.
     */
    override fun requestTranslate(body: MeetTranslateRequest): Single<FunmeBaseeResponse<String>> {
        return getService().translate(body)
    }

    override fun onTopicFollowed(topic: LikeToppic) {
        Logger2.logInfo("moment_send", "拿缓存话题动态")
        GlobalScope.launch(Dispatchers.IO) {
            val db = UsersDatabase.getDatabase()
            val dao = db.getGiftDao()
            val list = dao.findByKeySuspend("keyTopicMomentCache${topic.topicId}")
            // With no cached row the view is never called.
            if (list.isNotEmpty()) {
                // Uses a TypeToken so the generic element type MeetMomeent survives
                // deserialization.
                val type = object : TypeToken<ArrayList<MeetMomeent>>() {}.type
                // If parsing yields null, this falls back to an empty list, which is still
                // reported as success.
                val finalList: ArrayList<MeetMomeent> =
                    BitmapPoolHolder.getPool().fromJson(list.get(0).value, type) ?: arrayListOf()

                withContext(Dispatchers.Main)
                {
                    Logger2.logInfo(
                        "moment_send",
                        "拿缓存话题动态成功"
                    )
                    // The cached list is shown as page 2, pull-up, with currentCount 0, index 0
                    // and hasNext true.
                    view.showTopicList(
                        true,
                        finalList,
                        2,
                        true,
                        0,
                        topic,
                        0,
                        true
                    )
                }
            }
        }
    }

}
