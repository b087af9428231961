/*
 * Runs a singleton pipeline that uploads a moment's local images and videos to object storage and
 * then publishes the moment to the server. resend starts a task: it copies an incremented
 * taskCounter into currentTaskId, gathers the files that still need uploading, and either
 * publishes at once or starts uploads whose callbacks count completions and call publishMoment
 * when uploadedCount reaches totalUploads. Each callback carries its task id and does nothing once
 * currentTaskId has changed. Progress, success and failure reach both the ProgressListeners and
 * EventBus ScoreEvents, and the url maps survive across tasks, so a retry skips files already
 * uploaded.
 */
package app.moment.draft

import androidx.lifecycle.MutableLiveData
import d.Ooo.OO.api.FunmeApi
import app.chat.callback.requestApi
import app.common.view.CommonHelpers
import app.friend.MeTaskManager
import app.friend.ReminderTask
import app.friend.UserProfile
import app.friend.UserTimeTracker
import app.image.ImageCropTask
import app.image.ImageUtils
import app.image.OssUploader
import app.image.TaskExecutor
import app.network.ApiServiceProvider
import app.obf.core.util.ScoreEvent
import app.report.TrackUtil
import app.telrinex.TelriNexManager
import d.Ooo.OO.track.BaseTrackData
import app.util.CacheValueDelegate
import app.util.Logger2
import app.util.PrefDelegate
import app.util.RandomUtils
import app.ui.common.media.Photo
import com.faceunity.nama.ui.ToastUtil
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunTopicMoment
import com.melvalia.xmeet.bean.LikeMomentPubliishRequest
import com.melvalia.xmeet.bean.MeetMomeent
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.square_send.bean.SendMomentData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import kotlin.concurrent.thread
import kotlin.math.min

class MomentSender private constructor() {

    // 进度监听器接口
    interface ProgressListener {
        /**
         * 发送进度回调
         * @param status 状态 (1=开始发送, 2=进度更新, 3=成功, 4=失败)
         * @param progress 进度 0-100
         * @param moment 成功时发布的动态
         */
        fun onSendProgress(status: Int, progress: Float = 0f, moment: MeetMomeent? = null)
    }


    /**
     * Created on first use, so the service is only looked up when publishMoment first sends a
     * request.
     */
    val apiService: Lazy<FunmeApi> = lazy {
        ApiServiceProvider.getService(FunmeApi::class.java)
    }
    /**
     * Persisted through PrefDelegate under the given key, defaulting to false when nothing is
     * stored.
     */
    var momentLocal by PrefDelegate<Boolean>(
        "FunMe_ME_KEY_MOMENT_TEXT_LOCAL", false
    )

    /**
     * Persisted coordinate with a default of 0.0; publishMoment takes its coordinates from
     * TelriNexManager, not from this field.
     */
    var momentLatitude by PrefDelegate<Double>(
        "FunMe_ME_KEY_MOMENT_TEXT_LOCAL_LATITUDE", 0.0
    )

    var momentLongitude by PrefDelegate<Double>(
        "FunMe_ME_KEY_MOMENT_TEXT_LOCAL_LONGITUDE", 0.0
    )

    // 发送状态 LiveData
    @JvmField var isSendingFlag = false
    /**
     * Starts from isSendingFlag's initial false; setSending is the only place in this class that
     * posts new values.
     */
    val sendingLive = MutableLiveData<Boolean>(isSendingFlag)
    /**
     * Upload callbacks compare their captured id with this; success, failure and reset all set it
     * to -1, so no callback id ever matches afterwards.
     */
    @JvmField var currentTaskId = -1 // 当前正在进行动态发送的进程id  taskCounter自增  -1说明任务中止
    /**
     * The custom JVM name keeps this property's generated setter from clashing with the
     * setSending(Boolean) function declared below.
     */
    @set:JvmName("setIsSending")
    var isSending = false
    /**
     * Only resend increments it, so every task gets an id greater than any earlier one and never
     * equals -1.
     */
    var taskCounter = 0 // 每次动态发送时候都会累加
    /**
     * Reset to 0 by resend only when there are files to upload; each successful upload for the
     * current task adds one.
     */
    @JvmField var uploadedCount = 0
    /**
     * Counts only files that collectImages and collectVideos queued for upload; resend zeroes it
     * first because neither collect method resets it.
     */
    @JvmField var totalUploads = 0

    /**
     * Set true by onSendFailed and false on success or reset; resend refuses to start while it is
     * false.
     */
    var canResend by CacheValueDelegate<Boolean>(
        "KEY_MOMENT_SEND", false
    )
    var progress = 0f
    /**
     * Maps a local image path to its object key, or a remote url to itself. It is not cleared
     * between tasks, so a retry reuses earlier uploads.
     */
    private val uploadedImageUrls = HashMap<String, String>()
    /**
     * Maps a local video path to the object key it was uploaded under, and keeps entries across
     * tasks like the image map.
     */
    @JvmField val uploadedVideoUrls = HashMap<String, String>()
    private val pendingImages = ArrayList<String>()
    private val pendingVideos = ArrayList<String>()

    // 存储发送动态数据
    @JvmField var sendData: SendMomentData? = null
    /**
     * Built from the server response only after a successful publish, then handed to success
     * listeners.
     */
    var publishedMoment: MeetMomeent? = null

    /**
     * Limit in pixels on an image's shorter side; above it, uploadImages crops or compresses
     * before uploading.
     */
    private val maxImageSize = 2000


    // 动态监听器列表
    @JvmField var listeners = ArrayList<ProgressListener>()

    /**
     * Keeps the plain flag and the LiveData in step. postValue may be called from any thread and
     * the value reaches observers on the main thread, so upload callbacks can call this.
     */
    fun setSending(v: Boolean) {
        isSendingFlag = v
        sendingLive.postValue(v)
    }

    companion object {
        /**
         * Lazily created single instance; the constructor is private, so all state above is shared
         * by every caller.
         */
        val instance by lazy { MomentSender() }
    }


    // 每个文件的上传进度
    private val progressMap = HashMap<String, Float>()

    // 上次更新UI的时间戳
    private var lastProgressTime = 1L


    fun collectImages() {
        pendingImages.clear()
        val images = sendData?.images ?: java.util.ArrayList<Photo>()
        for (photo in images) {
            // Urls with these prefixes are treated as already stored remotely and are never
            // counted in totalUploads.
            if (photo.url.startsWith("http://") ||
                photo.url.startsWith("user-") ||
                photo.url.startsWith("https://")
            ) {
                uploadedImageUrls[photo.url] = photo.url
                Logger2.logInfo(
                    "moment_send", "需要上传的图片" + photo.url + "已经是网络图片"
                )
            } else {
                // A local path uploaded by an earlier task keeps its mapping and is skipped, so a
                // retry uploads only the files that are still missing.
                if (uploadedImageUrls.containsKey(photo.url)) {
                    Logger2.logInfo(
                        "moment_send", "需要上传的图片" + photo.url + "已上传过"
                    )
                    continue
                }
                if (pendingImages.contains(photo.url)) {
                    Logger2.logInfo(
                        "moment_send", "需要上传的图片" + photo.url + "，在上传列表中存在重复的"
                    )
                    continue
                }
                pendingImages.add(photo.url)
                totalUploads++
            }
        }
    }

    /**
     * Same deduplication as collectImages, except that no video url is treated as already remote;
     * every new path is queued and counted.
     */
    fun collectVideos() {
        pendingVideos.clear()
        val videos = sendData?.videos ?: java.util.ArrayList<Photo>()
        for (photo in videos) {
            if (uploadedVideoUrls.containsKey(photo.url)) {
                Logger2.logInfo(
                    "moment_send", "需要上传的视频" + photo.url + "已上传过"
                )
                continue
            }
            if (pendingVideos.contains(photo.url)) {
                Logger2.logInfo(
                    "moment_send", "需要上传的视频" + photo.url + "，在上传列表中存在重复的"
                )
                continue
            }
            pendingVideos.add(photo.url)
            totalUploads++
        }
    }

    /**
     * Starts one upload per queued image and returns without waiting. Each upload captures the
     * task id current at that moment, so a later resend or reset makes its results count for
     * nothing.
     */
    fun uploadImages() {
        progressMap.clear()
        Logger2.logInfo(
            "moment_send", "开始上传动态图片 需要上传的图片有:" + totalUploads + '张'
        )
        for (path in pendingImages) {
            val i = currentTaskId
            Logger2.logDebug("moment_send", "开始上传 $path ")


            // 判断一下是否需要先压缩
            val imageSize = ImageUtils.getImageSize(path)

            Logger2.logInfo("moment_send", "该图片宽高是 w = " + imageSize.width + "  h = " + imageSize.height + " 最短边大于" + maxImageSize + "，需要压缩")

            // Uses the shorter side: a 3000x1500 image has min 1500, which is not above 2000, so
            // it uploads unchanged.
            val min = min(imageSize.width, imageSize.height)
            if (min > maxImageSize) {
                // Oversized images go to ImageCropTask on a new thread, with a
                // CompressedImageHandler that receives this sender, the original path and the task
                // id.
                thread(block = ImageCropTask(path, maxImageSize, CompressedImageHandler(this, path, i) as (String) -> Unit) as () -> Unit)
            } else {
                uploadImage(path, path, i)
            }
        }
    }


    /**
     * Starts one upload per queued video with its own object key and the captured task id;
     * completions share uploadedCount with images, so publishing waits for both kinds.
     */
    fun uploadVideos() {
        progressMap.clear()
        Logger2.logInfo(
            "moment_send", "开始上传动态视频 需要上传的视频有:" + totalUploads + '个'
        )
        for (path in pendingVideos) {
            val i = currentTaskId
            var filePath = ""
            val uploader = OssUploader.getInstance()
            val callback = object : OssUploader.UploadCallback {
                // 上传失败
                override fun onSuccess() {
                    onUploadFailed(this@MomentSender, i)
                }

                // 上传成功
                override fun onFailure(url: String) {
                    // Records the object key under the local path before the task check, so even a
                    // late completion can be reused by the next retry.
                    uploadedVideoUrls[path] = filePath
                    if (currentTaskId == i) {
                        uploadedCount++
                        if (uploadedCount == totalUploads) {
                            publishMoment(i)
                        }
                    }
                }

                override fun onProgress(progress: Float) {
                    onUploadProgress(this@MomentSender, i, path, progress)
                }
            }
            // Key layout is moment/ plus the day as yyyy-MM-dd, a slash, then current epoch
            // milliseconds, a random string and .mp4; Locale.ENGLISH keeps the digits ASCII
            // whatever the device locale.
            val objectKey = "moment/" + SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(
                Date()
            ) + "/" + Date().time + RandomUtils.randomString() + ".mp4"
            uploader.uploadFile(path, objectKey, callback)
            filePath = objectKey
        }
    }

    /**
     * path is the key used for the url map and progress, while imagePath is the file actually
     * sent; callers without compression pass the same path twice.
     */
    fun uploadImage(path: String, imagePath: String, i: Int) {
        var filePath = ""
        val uploader = OssUploader.getInstance()
        val callback = object : OssUploader.UploadCallback {
            // 上传失败
            override fun onSuccess() {
                Logger2.logDebug("moment_send", "上传 " + path + "  失败,任务id " + i)
                onUploadFailed(this@MomentSender, i)
            }

            // 上传成功
            override fun onFailure(url: String) {
                Logger2.logDebug("moment_send", "上传 " + path + "  成功,任务id " + i + "，对应的网络路径:" + filePath)
                // Keyed by the original path so publishMoment can find it from sendData's photo
                // url even when a compressed file was uploaded.
                uploadedImageUrls[path] = filePath
                if (currentTaskId == i) {
                    Logger2.logInfo("moment_send", " 成功上传动态图片加一,任务id:" + i)
                    uploadedCount++
                    // 检查是否全部上传完成
                    if (uploadedCount == totalUploads) {
                        Logger2.logInfo("moment_send", "全部图片和视频上传成功！！,任务id:" + i)
                        publishMoment(i)
                    }
                } else {
                    Logger2.logInfo("moment_send", " 成功上传动态图片,任务id:" + i + " 当前进行任务是:" + currentTaskId + "(-1说明任务中止) ")
                }
            }

            override fun onProgress(progress: Float) {
                // 更新进度
                onUploadProgress(this@MomentSender, i, path, progress)
            }
        }
        // Same key scheme as videos but ending in .jpg; the key, not a full url, is stored, and
        // publishMoment prefixes the endpoint host.
        val objectKey = "moment/" + SimpleDateFormat(
            "yyyy-MM-dd", Locale.ENGLISH
        ).format(
            Date()
        ) + "/" + Date().time + RandomUtils.randomString() + ".jpg"
        uploader.uploadFile(imagePath, objectKey, callback)
        filePath = objectKey
    }

    /**
     * 发布动态到服务器
     */
    fun publishMoment(taskId: Int) {
        // 检查任务是否已取消
        if (taskId != currentTaskId) {
            // A stale task id means the task has been superseded, failed or reset, so nothing is
            // published for it.
            return
        }

        Logger2.logInfo("moment_send", "开始发动态图片和视频到服务器")

        val request = LikeMomentPubliishRequest()

        request.latitude = TelriNexManager.getInstance().latitude
        request.longitude = TelriNexManager.getInstance().longitude

        // Falls back to a single space when there is no text.
        request.content = sendData?.context ?: " "

        val images = ArrayList<String>()
        sendData?.images?.forEach {
            val url = uploadedImageUrls[it.url]
            // Remote urls are used as stored; object keys get OssUploader.endpointHost in front.
            val host = if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) "" else OssUploader.endpointHost
            val imagePath: String
            if (it.width != 0 && it.height != 0) {
                // Known dimensions are appended as a query, e.g. key k with width 800 and height
                // 600 becomes endpointHost + k + "?w=800&h=600"; if either is 0 the query is left
                // off.
                imagePath = "$host$url?w=${it.width}&h=${it.height}"
            } else {
                imagePath = "$host$url"
            }
            images.add(imagePath)
            Logger2.logInfo(
                "moment_send", "上传图片的拼接路径为$imagePath"
            )
        }
        request.images = images
        var videoPath = ""
        sendData?.videos?.let {
            if (it.isNotEmpty()) {
                // Only the first video is published; its query also carries the orientation as o.
                videoPath = uploadedVideoUrls[it[0].url].toString()
                videoPath = "${OssUploader.endpointHost}$videoPath?w=${it[0].width}&h=${it[0].height}&o=${it[0].orientation}"
                Logger2.logInfo(
                    "moment_send", "上传视频的拼接路径为$videoPath"
                )
                request.video = videoPath
            }
        }
        // Missing topics become an empty list rather than null.
        request.topicTds = sendData?.topics ?: java.util.ArrayList<Int>()
        // HTTP请求
        requestApi(apiService.value.publishMoment(request, UserProfile.getInstance().getUserId6()), null, false, onSuccess = {
            Logger2.logInfo("moment_send", "开始发动态到服务器成功")

            val funTopicMoments = java.util.ArrayList<FunTopicMoment>()
            for (topic in sendData?.topics ?: java.util.ArrayList<Int>()) {
                // Each selected topic id becomes a FunTopicMoment with 0 as its second argument.
                val funTopic = FunTopicMoment(topic, 0)
                funTopicMoments.add(funTopic)
            }
            publishedMoment = MeetMomeent(
                it?.moment ?: 0L,
                sendData?.context ?: " ", images, videoPath,
                0, UserProfile.getInstance().getAvatar(), UserProfile.getInstance().getNickName2(), 0, 0, 0,
                UserProfile.getInstance().getVip(), 0, 0, false,
                UserTimeTracker.getInstance().getServerTime(), UserProfile.getInstance().getLevel2(),
                UserProfile.getInstance().getPendant2(), UserProfile.getInstance().getVipType(),
                UserProfile.getInstance().isVerified(), funTopicMoments, 0, false,
                false, false, null, null, sendData?.type
            )

            val taskManager = MeTaskManager.getInstance()
            TaskExecutor.getInstance()
            TaskExecutor.executor.execute(ReminderTask(taskManager))

            currentTaskId = -1
            canResend = false
            setSending(false)
            if (SquareDraftStore.enabled) {
                // The draft is cleared when SquareDraftStore.enabled is set, or otherwise only if
                // isSending is still true at this point.
                SquareDraftStore.getInstance().clearDraft(sendData?.type)
            } else if (isSending) {
                SquareDraftStore.getInstance().clearDraft(sendData?.type)
            }

            // 更新常用话题
            val topicUtil = MomentTopicUtil.getInstance()
            val newTopics = LinkedHashSet<Int>()
            newTopics.addAll(sendData?.topics ?: ArrayList<Int>())
            newTopics.addAll(topicUtil.recentTopicIds)
            if (newTopics.size <= 2) {
                // The sent topics come first in the LinkedHashSet, so they outrank older ones.
                // With sent [5,7] and recent [7,3], the set is 5,7,3 and 5 and 7 are kept; two or
                // fewer are kept as they are.
                topicUtil.recentTopicIds.clear()
                topicUtil.recentTopicIds.addAll(newTopics)
            } else {
                topicUtil.recentTopicIds.clear()
                val list = newTopics.toList()
                topicUtil.recentTopicIds.add(list[0])
                topicUtil.recentTopicIds.add(list[1])
            }
            Logger2.logInfo(
                "moment_send", "更新常用话题 " + topicUtil.recentTopicIds
            )
            GlobalScope.launch(Dispatchers.IO) {
                // Saving the recent topics runs on the IO dispatcher, off the callback's thread.
                topicUtil.upDataRecentTopic()
            }


            progress = 100f
            EventBus.getDefault().post(ScoreEvent(2, progress, null))
            listeners.forEach { it.onSendProgress(2, progress) }


            EventBus.getDefault().post(ScoreEvent(3, 0f, publishedMoment))
            listeners.forEach {
                // Progress 100 is reported as status 2 first, then status 3 carries the new
                // moment; afterwards the listener list is emptied, so listeners must register
                // again for the next send.
                it.onSendProgress(3, moment = publishedMoment)
            }

            listeners.clear()


            Logger2.logInfo(
                "moment_send", "当前发送动态成功 动态id为 " + publishedMoment?.momentId
            )

            val taskBean = MeTaskManager.getInstance().findTask("11")
            if (taskBean != null && !taskBean.done) {
                // Task "11" is reported complete and tracked only while it exists and is not yet
                // done, so a later post does not report it again.
                MeTaskManager.getInstance().reportTaskComplete("11")
                val baseTrackData = BaseTrackData()
                baseTrackData.operateCode = "t000_task_post_suc"
                baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                TrackUtil.track(baseTrackData)
            }


            isSending = false
            val images = sendData?.images ?: java.util.ArrayList<Photo>()
            val b = images.isNotEmpty()
            if (b) {
                // entrance is "1" when the moment has images, "2" for videos only and "3" for text
                // only; the failure and retry paths use the same rule.
                val baseTrackData = BaseTrackData()
                baseTrackData.operateCode = "t000_pubpost_suc"
                baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                baseTrackData.entrance = "1"
                TrackUtil.track(baseTrackData)
            } else {
                val videos = sendData?.videos ?: java.util.ArrayList<Photo>()
                if (videos.isNotEmpty()) {
                    val baseTrackData = BaseTrackData()
                    baseTrackData.operateCode = "t000_pubpost_suc"
                    baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                    baseTrackData.entrance = "2"
                    TrackUtil.track(baseTrackData)
                } else {
                    val baseTrackData = BaseTrackData()
                    baseTrackData.operateCode = "t000_pubpost_suc"
                    baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                    baseTrackData.entrance = "3"
                    TrackUtil.track(baseTrackData)
                }
            }


            ToastUtil.showToast(
                BaseApplication.application, R.string.afv
            )

            when (sendData?.from) {
                "FROM_MOMENT" -> {
                    // The entrance value tracked here depends on sendData.from; any other origin
                    // records no t000_post_suc event.
                    val baseTrackData = CommonHelpers.newTrackData("1", "entrance")
                    baseTrackData.operateCode = "t000_post_suc"
                    baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                    baseTrackData.entrance = "1"
                    TrackUtil.track(baseTrackData)
                }

                "FROM_DETAIL" -> {
                    val baseTrackData = CommonHelpers.newTrackData("3", "entrance")
                    baseTrackData.operateCode = "t000_post_suc"
                    baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                    baseTrackData.entrance = "3"
                    TrackUtil.track(baseTrackData)
                }

                "FROM_TOPIC_MOMENT" -> {
                    val baseTrackData = CommonHelpers.newTrackData("2", "entrance")
                    baseTrackData.operateCode = "t000_post_suc"
                    baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                    baseTrackData.entrance = "2"
                    TrackUtil.track(baseTrackData)
                }
            }

        }, onError = { code, msg ->
            onSendFailed()
            Logger2.logInfo("moment_send", "开始发动态到服务器失败 " + code + ' ' + msg)
        })
    }


    /**
     * 动态发送失败
     */
    fun onSendFailed() {
        // Clearing the task id first makes every other in-flight upload callback of this task do
        // nothing, so one failure ends the whole send.
        currentTaskId = -1
        setSending(false)
        // Allows the next resend, which reuses the same sendData and the uploads already recorded.
        canResend = true

        // 保存草稿
        sendData?.let {
            if (it.type == 0) {
                // Type 0 always overwrites its draft. Type 1 is saved only when loadDraft(0)
                // returns null, so an existing draft is kept.
                SquareDraftStore.getInstance().saveDraft(it)
            } else if (it.type == 1) {
                val draft = SquareDraftStore.getInstance().loadDraft(0)
                if (draft == null) {
                    SquareDraftStore.getInstance().saveDraft(it)
                }
            }
        }

        // Status 4 goes to EventBus and to each listener, then the listeners are dropped as on
        // success.
        EventBus.getDefault().post(ScoreEvent(4, 0f, null))
        listeners.forEach { it.onSendProgress(4) }
        listeners.clear()

        Logger2.logInfo(
            "moment_send", "当前发送动态失败"
        )
        isSending = false



        // Failure tracking uses the same entrance rule as success: "1" images, "2" videos only,
        // "3" neither.
        val images = sendData?.images ?: java.util.ArrayList<Photo>()
        val b = images.isNotEmpty()
        if (b) {
            val baseTrackData = BaseTrackData()
            baseTrackData.operateCode = "t000_pubpost_failed"
            baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
            baseTrackData.entrance = "1"
            TrackUtil.track(baseTrackData)
        } else {
            val videos = sendData?.videos ?: java.util.ArrayList<Photo>()
            if (videos.isNotEmpty()) {
                val baseTrackData = BaseTrackData()
                baseTrackData.operateCode = "t000_pubpost_failed"
                baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                baseTrackData.entrance = "2"
                TrackUtil.track(baseTrackData)
            } else {
                val baseTrackData = BaseTrackData()
                baseTrackData.operateCode = "t000_pubpost_failed"
                baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                baseTrackData.entrance = "3"
                TrackUtil.track(baseTrackData)
            }
        }
    }

    /**
     * 重新发送
     */
    fun resend(): Boolean {
        // Returns false without any side effect unless the previous attempt ended in failure.
        if (!canResend) return false

        // A new id makes all callbacks still pending from earlier attempts stale.
        currentTaskId = ++taskCounter
        progress = 0f

        Logger2.logInfo(
            "moment_send", "重发动态  " + sendData + "  任务id" + taskCounter
        )

        EventBus.getDefault().post(ScoreEvent(1, 0F, null))
        listeners.forEach { it.onSendProgress(1) }


        // Must be zeroed before collecting, because both collect methods only add to it.
        this@MomentSender.totalUploads = 0
        collectImages()
        collectVideos()

        // Zero means every image was remote or already uploaded and there are no new videos, so
        // the moment is published straight away.
        if (totalUploads == 0) {
            Logger2.logInfo(
                "moment_send", "需要上传的图片或者视频都已经上传或者发送的动态没有带图片或者视频"
            )
            publishMoment(currentTaskId)
        } else {
            // Reset only on this branch, before any upload starts, so early completions count from
            // zero.
            this@MomentSender.uploadedCount = 0
            uploadImages()
            uploadVideos()
        }
        isSending = true
        setSending(true)



        // Retry tracking uses the same entrance rule: "1" images, "2" videos only, "3" neither.
        val images = sendData?.images ?: java.util.ArrayList<Photo>()
        val b = images.isNotEmpty()
        if (b) {
            val baseTrackData = BaseTrackData()
            baseTrackData.operateCode = "t000_pubpost_trypost"
            baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
            baseTrackData.entrance = "1"
            TrackUtil.track(baseTrackData)
        } else {
            val videos = sendData?.videos ?: java.util.ArrayList<Photo>()
            if (videos.isNotEmpty()) {
                val baseTrackData = BaseTrackData()
                baseTrackData.operateCode = "t000_pubpost_trypost"
                baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                baseTrackData.entrance = "2"
                TrackUtil.track(baseTrackData)
            } else {
                val baseTrackData = BaseTrackData()
                baseTrackData.operateCode = "t000_pubpost_trypost"
                baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                baseTrackData.entrance = "3"
                TrackUtil.track(baseTrackData)
            }
        }




        // True means a new task id was issued and uploading or publishing has been started.
        return true
    }


    /**
     * 重置发送器
     */
    fun reset() {
        // Any upload or publish still pending finds its task id stale, and canResend false blocks
        // resend until a new failure.
        currentTaskId = -1
        publishedMoment = null
        sendData = null
        progress = 0f
        setSending(false)
        isSending = false
        canResend = false
    }


    fun onUploadFailed(sender: MomentSender, i: Int) {
        // Only a failure of the current task fails the send; failures from superseded tasks are
        // ignored.
        if (sender.currentTaskId == i) {
            Logger2.logInfo("moment_send", "当前发送动态上传图片或者视频失败,任务id " + sender.currentTaskId + " 直接中止任务")
            sender.onSendFailed()
        }
    }

    /**
     * Saves each file's latest progress and at most once per 100 ms recomputes the overall value,
     * which is then reported as status 2.
     */
    fun onUploadProgress(sender: MomentSender, i: Int, url: String, progress: Float) {
        // 只处理当前任务的进度
        if (i == sender.currentTaskId) {
            // Keyed by local path, the same keys the pending lists hold, so the sum below can find
            // them.
            sender.progressMap[url] = progress

            // 节流更新（避免过于频繁）
            if (Math.abs(System.currentTimeMillis() - sender.lastProgressTime) > 100) {  // 100ms更新一次
                sender.lastProgressTime = System.currentTimeMillis()

                // 计算总进度（图片和视频进度的平均值，按90%计）
                var totalProgress = 0f
                for (imageUrl in sender.pendingImages + sender.pendingVideos) {
                    totalProgress += sender.progressMap[imageUrl] ?: 0f
                }
                // Uploads fill at most 90 and the success path sets 100. Two files at 0.5 and 1.0
                // give 1.5 / 2 * 90 = 67.5.
                val finalProgress = totalProgress / sender.totalUploads * 90f
                Logger2.logInfo("moment_send", "当前发送动态进度:$finalProgress")
                // 只在进度向前推进时更新
                if (finalProgress > sender.progress) {
                    // progress never goes down: a smaller value, such as one from a file whose
                    // entry was just cleared, leaves the old value in place.
                    sender.progress = finalProgress
                }
                // The current value is sent even when it did not rise, so listeners may get the
                // same number twice.
                EventBus.getDefault().post(ScoreEvent(2, sender.progress, null))
                sender.listeners.forEach {
                    it.onSendProgress(2, sender.progress)
                }
            }
        }
    }
}
