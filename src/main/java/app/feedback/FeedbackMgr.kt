/*
 * Sends user feedback with optional photos and loads the latest feedback reply into observable
 * data, through one shared instance from getInstance. sendFeedback checks connectivity first, then
 * uploads all photos in a background coroutine and builds a MeetFeedbackRequest from the
 * arguments, the collected URLs and the useLogInfo and useDeviceInfo flags. Callers should set
 * those flags before calling sendFeedback. The outcome comes back only through the optional
 * Boolean callback, while loadLikeReply's result arrives through replyLiveData.
 */
package app.feedback

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import app.account.AccountHelper
import d.Ooo.OO.api.FunmeApi
import app.friend.UserProfile
import app.image.OssUploader
import app.network.ApiServiceProvider
import app.request.requestData
import app.request.requestNoData
import app.ui.common.media.Photo
import com.melvalia.xmeet.bean.LikeNewFeedbackReply
import com.melvalia.xmeet.bean.MeetFeedbackRequest
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FeedbackMgr {
    /**
     * The service is obtained once per instance, and because getInstance always returns the same
     * lazily created object, every caller shares it.
     */
    @JvmField val apiService: FunmeApi = ApiServiceProvider.getService(FunmeApi::class.java)
    val replyLiveData = MutableLiveData<LikeNewFeedbackReply>()
    /**
     * Both flags are read only when the request is built inside the coroutine, so a change made
     * after sendFeedback is called but before the uploads finish still reaches that request.
     */
    var useDeviceInfo = false
    var useLogInfo = false

    fun loadLikeReply() {
        // postValue may be called from any thread and delivers the reply to observers on the main
        // thread.
        apiService.getNewFeedback(FunmeBaseRequest(), UserProfile.getInstance().userId6).requestData(
            null,
            false,
            successCallback = {
                replyLiveData.postValue(it)
            })
    }

    fun sendFeedback(
        feedbackType: Int,
        feedbackMsg: String,
        contactInfo: String,
        photoList: ArrayList<Photo>?,
        feedbackCode: Int,
        callback: ((Boolean) -> Unit)?
    ) {
        // Fail right away when no network is available
        val connect = BaseApplication.getContext().applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connect.activeNetworkInfo
        // Without an available network, the callback runs synchronously on the caller's thread,
        // and no upload or request starts.
        if (networkInfo == null || !networkInfo.isAvailable) {
            callback?.invoke(false)
            return
        }
        // GlobalScope ties this work to no lifecycle, so it keeps running after the calling screen
        // goes away, and a failed upload reports false from an IO thread.
        GlobalScope.launch(Dispatchers.IO) {
            val urlList = arrayListOf<String>()
            photoList?.let {
                // Upload all photos concurrently, then collect the non-empty URLs in order
                it.map { photo ->
                    async {
                        OssUploader.instance
                            .uploadFeedback(photo.path)
                    }
                }.forEach {
                    val url = it.await()
                    // An empty upload result is dropped rather than stored, which the size check
                    // below turns into a failure.
                    if (url.isNotEmpty()) {
                        urlList.add(url)
                    }
                }
                // For example, three photos yielding two URLs fail the whole send without calling
                // the API, while a null photoList skips this block and sends an empty URL list.
                if (it.size != urlList.size) {
                    callback?.invoke(false)
                    return@launch
                }
            }

            val feedbackRequest =
                MeetFeedbackRequest(
                    feedbackType,
                    feedbackMsg,
                    contactInfo,
                    urlList,
                    AccountHelper.instance.isRestrictVersion(),
                    useLogInfo,
                    useDeviceInfo
                )
            // Only feedbackCode 1 uses submitFeedback with userId6; every other value, including 0
            // and negatives, goes to submitAnonymousFeedback.
            when (feedbackCode) {
                1 -> {
                    apiService.submitFeedback(feedbackRequest, UserProfile.getInstance().userId6)
                }
                else -> {
                    apiService.submitAnonymousFeedback(feedbackRequest)
                }
            }.requestNoData(null, false,
                successCallback = {
                    callback?.invoke(true)
                },
                errorCallback = { code, msg ->
                    callback?.invoke(false)
                })
        }
    }

    companion object {
        /**
         * lazy uses synchronized initialization by default, so concurrent first calls still create
         * exactly one instance.
         */
        private val INSTANCE: FeedbackMgr by lazy { FeedbackMgr() }

        @JvmStatic
        fun getInstance(): FeedbackMgr = INSTANCE
    }
}
