/*
 * Presents the send-moment screen: it starts camera capture and the photo picker, and it publishes
 * a moment through the shared MomentSender singleton. The two capture methods record the resulting
 * file path in imagePath or videoPath only after the CAMERA request reports granted permissions.
 * getSourceTag and getDraftContent read those paths back. publishMoment refuses a second send
 * while one is in progress, checks connectivity and resets the sender's per-task state. It then
 * either publishes at once or starts uploads, reports a tracking event, may prompt for a rating,
 * and finally closes the activity.
 */
package d.Ooo.OO.x0.moment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.Toast
import app.common.view.CommonHelpers
import app.ui.dialog4.PermissionHelper.PermissionCallback
import app.ui.dialog4.PermissionHelper
import app.ui.base.BaseModel
import app.ui.base.BasePresenterImpl
import app.util.CameraCapture
import app.util.FileCache
import app.util.Logger2
import app.util.PrefDelegate
import app.util.getAppString
import app.ui.common.media.PhotoPicker
import app.obf.core.util.ScoreEvent as MomentSendEvent
import app.chat.callback.reportTrack
import app.moment.send.view.SendMomentScope
import app.moment.send.view.SendMomentView2
import app.moment.send.ext.SendMomentExtra
import app.moment.draft.MomentSender
import app.moment.draft.SquareDraftStore
import app.account.RatingManager
import d.Ooo.OO.track.BaseTrackData
import app.friend.UserProfile
import com.funme.lite.R
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity
import com.melvalia.xmeet.square_send.bean.SendMomentData
import org.greenrobot.eventbus.EventBus
import java.io.File

class SendMomentPresenter : BasePresenterImpl<SendMomentScope, BaseModel>(), SendMomentView2 {

    /**
     * Written by the takePhoto callback and returned by getSourceTag; it stays null until a photo
     * capture has started.
     */
    var imagePath: String? = null
    /**
     * Written by the pickImages callback, which records video, and returned by getDraftContent.
     */
    var videoPath: String? = null

    override fun getDraftContent(): String? = videoPath

    override fun getSourceTag(): String? = imagePath

    private val sendTimesPref = PrefDelegate(
        "FunMe_KEY_SEND_MOMENT_TIMES", 0
    )
    /**
     * Delegates to PrefDelegate under the given key with default 0. It is incremented once per
     * accepted publish and compared against the user level to decide on a rating prompt.
     */
    var sendTimes by sendTimesPref

    override fun createModel(): BaseModel {
        return SendMomentExtra()
    }

    /**
     * An empty permission list or a cancel leaves videoPath unchanged. Otherwise the cache
     * directory under FileCache.rootDir is created first, so the capture target folder exists.
     */
    override fun pickImages(activity: Activity, requestCode: Int) {
        PermissionHelper.request(activity, arrayListOf(Manifest.permission.CAMERA), arrayListOf(), object : PermissionCallback {
            override fun onResult(permissions: ArrayList<String>) {
                if (permissions.isNotEmpty()) {
                    val dir = FileCache.rootDir + File.separator + "cache"
                    File(dir).mkdirs()
                    videoPath = CameraCapture.captureVideo(activity, dir, requestCode)
                }
            }

            override fun cancel() {}
        })
    }

    override fun takePhoto(activity: Activity, requestCode: Int) {
        PermissionHelper.request(activity, arrayListOf(Manifest.permission.CAMERA), arrayListOf(), object : PermissionCallback {
            override fun onResult(permissions: ArrayList<String>) {
                if (permissions.isNotEmpty()) {
                    val dir = FileCache.rootDir + File.separator + "cache"
                    File(dir).mkdirs()
                    imagePath = CameraCapture.capturePhoto(activity, dir, requestCode)
                }
            }

            override fun cancel() {}
        })
    }

    override fun showPhotoPicker(activity: Activity, maxCount: Int, requestCode: Int) {
        // Passes maxCount and requestCode through to the picker, with the remaining arguments
        // fixed at 0 and true.
        PhotoPicker.instance.pickMedia(activity, maxCount, 0, true, requestCode)
    }

    override fun openPreview(activity: Activity, position: Int) {
        // Reuses the picker call, with position in the count slot, the next two arguments fixed at
        // 1 and false, and a request code of 0.
        PhotoPicker.instance.pickMedia(activity, position, 1, false, 0)
    }

    override fun publishMoment(activity: Activity, data: SendMomentData) {
        val sender = MomentSender.instance
        // Only one moment may be in flight at a time, so a second tap while sending just shows a
        // toast.
        if (sender.isSending) {
            view?.showToast(getAppString(R.string.aw5), Toast.LENGTH_SHORT)
            return
        }
        val connectivity = activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        // A null activeNetworkInfo means there is no active network, and that case is treated the
        // same as an unavailable one.
        if (network == null || !network.isAvailable) {
            view?.showNetworkError()
            return
        }
        val success: Boolean
        if (sender.isSending) {
            success = false
        } else {
            // The fields below reset the sender for a fresh task. For example, a taskCounter of 4
            // becomes 5, and currentTaskId is set to 5, so results from earlier tasks can be told
            // apart by id.
            sender.isSending = true
            sender.setSending(true)
            if (SquareDraftStore.enabled) {
                SquareDraftStore.getInstance().saveDraft(data)
            }
            sender.sendData = data
            sender.publishedMoment = null
            sender.currentTaskId = ++sender.taskCounter
            sender.progress = 0f
            sender.canResend = false
            Logger2.log("moment_send", "\u70b9\u51fb\u53d1\u9001\u52a8\u6001 " + data + " \u4efb\u52a1id" + sender.taskCounter)
            EventBus.getDefault().post(MomentSendEvent(1, 0f, null))
            for (listener in sender.listeners) {
                listener.onSendProgress(1)
            }
            // totalUploads is zeroed before the collect calls, so the test below sees only what
            // they add for this task.
            sender.totalUploads = 0
            sender.collectImages()
            sender.collectVideos()
            if (sender.totalUploads == 0) {
                // Nothing left to upload, so the moment is published right away
                Logger2.log(
                    "moment_send",
                    "\u9700\u8981\u4e0a\u4f20\u7684\u56fe\u7247\u6216\u8005\u89c6\u9891\u90fd\u5df2\u7ecf\u4e0a\u4f20\u6216\u8005\u53d1\u9001\u7684\u52a8\u6001\u6ca1\u6709\u5e26\u56fe\u7247\u6216\u8005\u89c6\u9891"
                )
                sender.publishMoment(sender.currentTaskId)
            } else {
                // uploadedCount restarts at 0 only when uploads are actually started.
                sender.uploadedCount = 0
                sender.uploadImages()
                sender.uploadVideos()
            }
            // Track type: 1 for images, 2 for videos, 3 for text only
            if (!sender.sendData?.images.isNullOrEmpty()) {
                val track = BaseTrackData()
                track.event = "t000_pubpost_trypost"
                track.extra = CommonHelpers.userTrackValue(UserProfile, 1)
                track.type = 1.toString()
                reportTrack(track)
            } else if (!sender.sendData?.videos.isNullOrEmpty()) {
                val track = BaseTrackData()
                track.event = "t000_pubpost_trypost"
                track.extra = CommonHelpers.userTrackValue(UserProfile, 1)
                track.type = 2.toString()
                reportTrack(track)
            } else {
                val track = BaseTrackData()
                track.event = "t000_pubpost_trypost"
                track.extra = CommonHelpers.userTrackValue(UserProfile, 1)
                track.type = 3.toString()
                reportTrack(track)
            }
            success = true
        }
        if (success) {
            // For a user whose level2 is 2 or more, a rating is attempted from the first send,
            // because sendTimes starts at 0. For other users it starts from the second send: the
            // first send leaves sendTimes at 1, and the next one passes the check.
            if (UserProfile.instance.level2 >= 2) {
                if (sendTimes >= 0) RatingManager.INSTANCE.tryShowRating()
            } else {
                if (sendTimes >= 1) RatingManager.INSTANCE.tryShowRating()
            }
            sendTimes += 1
            // Sends from the moment or topic-moment screens simply finish. All other sources also
            // open MeetMainActtivity with the inner-jump extras so the user lands on the moment
            // tab.
            if (data.from != "FROM_MOMENT" && data.from != "FROM_TOPIC_MOMENT") {
                val intent = Intent(activity, MeetMainActtivity::class.java)
                intent.putExtra("FROM_INNER", true)
                intent.putExtra("FROM_INNER_JUMP", "JUMP_MOMENT")
                activity.startActivity(intent)
            }
            activity.finish()
        } else {
            // Reached only when the sender was marked as sending between the first check and the
            // second.
            view?.showToast(getAppString(R.string.amh), Toast.LENGTH_SHORT)
        }
    }
}
