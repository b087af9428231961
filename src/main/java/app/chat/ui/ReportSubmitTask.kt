/*
 * Submits a user report as a coroutine started by the report screen. It first uploads the attached
 * photos in parallel on the IO dispatcher and joins the returned ids with "|". It then sends the
 * report request with the sorted chat records and the typed description. On success it saves the
 * report locally, tracks the event, sends a follow-up tags request, and returns RESULT_OK. Loading
 * is never shown here, but it is hidden on every exit path: upload failure, request success and
 * request error.
 */
package app.chat.ui

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import d.Ooo.OO.api.FunmeApi
import app.chat.callback.RequestHelper
import app.friend.UserProfile
import app.image.BitmapPoolHolder
import app.image.OssUploader
import app.network.ApiServiceProvider
import app.res2.ViewIds
import app.util.PrefDelegate
import app.settings.FeedbackRequestBuilder
import d.Ooo.OO.track.BaseTrackData
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunNewReportRequest
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.melvalia.xmeet.report.MeetNewSkinRepoortActivity
import app.common.view.CommonHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ReportSubmitTask(
    private val activity: MeetNewSkinRepoortActivity,
    private val reportRecord: ReportRecord
) : Function2<CoroutineScope, Continuation<*>, Any?> {
    // The form the Java submit listener launches: the third argument is the (unused) completion.
    constructor(activity: MeetNewSkinRepoortActivity, reportRecord: ReportRecord, completion: Continuation<*>?) :
        this(activity, reportRecord)

    // Lets launch run this task as its block: it runs run() as the coroutine's body.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? =
        this::run.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    suspend fun run() {
        val photosId = StringBuilder()
        val uploaded = withContext(Dispatchers.IO) {
            try {
                val uploads = activity.photos.map {
                    async {
                        // Each photo path is uploaded in its own async on the IO dispatcher, so
                        // the uploads overlap.
                        OssUploader.getInstance().uploadFeedback(it.path)
                    }
                }
                // Results are awaited in photo order, so the ids keep that order even when uploads
                // finish out of order.
                uploads.forEachIndexed { index, upload ->
                    val photoId = upload.await()
                    // Empty ids are skipped, and "|" is added only between ids. For example, ids
                    // "a", "" and "b" give "a|b".
                    if (photoId.isNotEmpty()) {
                        if (photosId.isNotEmpty()) {
                            photosId.append("|")
                        }
                        photosId.append(photoId)
                    }
                }
                true
            } catch (E: Exception) {
                false
            }
        }
        // If uploading fails, the report is not sent. Only loading is hidden and the screen stays
        // open.
        if (!uploaded) {
            activity.hideLoading()
            return
        }

        // The chat records are sorted by their natural order before they go into the request.
        val chatRecords = activity.chatRecords.sorted()
        // description 从 EditText 中获取
        val description = activity.findViewById<EditText>(ViewIds.et_descriptions).text.toString()
        // 创建请求对象
        val request = FunNewReportRequest(
            activity.targetUserId, activity.selectedType, activity.selectedReason,
            activity.fromType, activity.targetId, photosId.toString(),
            chatRecords, description
        )
        val observable =
            ApiServiceProvider.getService(FunmeApi::class.java)
                .initiateUserReport(request, UserProfile.UserSession.getInstance().userId6)

        // On success, the handler first starts the tags request, whose result goes to
        // FeedbackRequestBuilder. It then appends this report to ReportRecordStore.records and
        // writes the whole list as JSON to the store's preference. After that it tracks the event,
        // shows the toast and finishes. The error handler only hides loading.
        RequestHelper.execute(
            call = observable,
            context = activity,
            onSuccess = {
                activity.hideLoading()
                val desc = activity.findViewById<EditText>(ViewIds.et_descriptions).text.toString() as String
                // 封装反馈请求体
                val reportRequest = FunmeBaseRequest()
                val apiService = ApiServiceProvider.getService(FunmeApi::class.java)
                RequestHelper.executeRequest(
                    call = apiService.getUserTags(reportRequest, UserProfile.UserSession.getInstance().userId6),
                    data = null, showLoading = false, loadingDialog = null,
                    onSuccess = FeedbackRequestBuilder(activity, desc, apiService,null))
                ReportRecordStore.records.add(reportRecord)
                val reportRecordStorageContent = BitmapPoolHolder.getPool().toJson(ReportRecordStore.records)
                (ReportRecordStore.reportRecordStorage as PrefDelegate<String>).setValue(ReportRecordStore.reportRecordJson[0], reportRecordStorageContent)
                val track = BaseTrackData().apply {
                    // Event code sent with the tracking data for a successful report.
                    this.operateCode = "t000_report_suc"
                    statisticsObj = CommonHelpers.userStatValue(UserProfile.UserSession, 1)
                }
                RequestHelper.track(track)

                RequestHelper.showToast(activity, R.string.akm)
                val intent = Intent().apply {
                    // The caller gets the report's fromType back in the result under "from".
                    putExtra("from", activity.fromType)
                }
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }) { e, message ->
            activity.hideLoading()
        }
    }
}
