/*
 * Keeps the user's call preferences (audio and video switches, prices, same-sex chat, translate
 * switch) in preference-backed properties, and moves them to and from the server through one
 * shared instance. saveCallConfig pushes the switches and the same-sex flag for userId.
 * syncCallSettings pulls the server copy and overwrites the local values. Both go through
 * RequestHelper.execute with callbacks that only log, so callers see the outcome only through the
 * updated properties.
 */
package app.call

import android.annotation.SuppressLint
import d.Ooo.OO.api.FunmeApi
import app.chat.callback.RequestHelper
import app.friend.MeTaskManager
import app.main.core.friend.MeTaskRunnable as VoiceCoverTask
import app.image.TaskExecutor
import app.network.ApiServiceProvider
import app.util.Logger2
import app.util.PrefDelegate
import com.melvalia.xmeet.bean.LikeCallConfiigRequest
import com.melvalia.xmeet.bean.MeetSaveCallConfigRequest

/**
 * 维护通话相关的设置，并同步到服务器
 */
class CallSettings {

    /**
     * Read-only here. It comes from the stored key, defaults to 0, and is sent unchanged in both
     * server calls.
     */
    val userId: Int by PrefDelegate("FunMe_ME_USER_ID", 0)

    /**
     * Built on first use, so the service is looked up only when a save or sync actually runs.
     */
    val apiService: FunmeApi by lazy { ApiServiceProvider.getService(FunmeApi::class.java) }


    /**
     * 语音通话开关
     */
    var audioOpen by PrefDelegate("FunMe_ME_UESR_SETTING_AUDIO_OPEN", true)

    /**
     * 视频通话开关
     */
    var videoOpen by PrefDelegate("FunMe_ME_USER_SETTING_VIDEO_OPEN", true)

    /** The two switches above as the questions callers ask. */
    fun isAudioOpen(): Boolean = audioOpen

    fun isVideoOpen(): Boolean = videoOpen

    /**
     * 语音价格选项
     */
    @SuppressLint("UseValueOf")
    val audioPriceOptions = ArrayList<Int>().apply {
        // 15 is the only entry off the step of ten. The list is 15, 20, 30, ..., 200, 20 options
        // in all, and it includes the default audioPrice of 20.
        add(15)
        for (i in 20..200 step 10) {
            add(i)
        }
    }

    /**
     * 视频价格选项
     */
    @SuppressLint("UseValueOf")
    val videoPriceOptions = ArrayList<Int>().apply {
        // Yields 30, 40, ..., 200, which is 18 options; the default videoPrice of 40 is among
        // them.
        for (i in 30..200 step 10) {
            add(i)
        }
    }

    /**
     * 语音价格
     */
    var audioPrice by PrefDelegate("FunMe_ME_USER_SETTING_AUDIO_PRICE", 20)


    /**
     * 视频价格
     */
    var videoPrice by PrefDelegate("FunMe_ME_USER_SETTING_VIDEO_PRICE", 40)

    /**
     * 是否接收同性聊天
     */
    var sameSexChat by PrefDelegate("FunMe_ME_USER_SAME_SEX_CHAT", true)

    fun isSameSexChat(): Boolean = sameSexChat

    /** The same-sex chat setting under the name the greeting check uses (the target's own setting is matchOK). */
    fun isCallEnabled(): Boolean = sameSexChat


    /**
     * Stored locally only: neither server call reads or writes it.
     */
    var translateSwitch: Boolean by PrefDelegate("FunMe_KEY_TRANSLATE_SWITCH", false)


    /**
     * 保存通话设置到服务器
     */
    fun saveCallConfig() {
        Logger2.logInfo("agore", "更新聊天设置到服务器")
        // Prices are not part of this request. Only the two switches and sameSexChat travel, with
        // the third field sent as null.
        RequestHelper.execute(
            apiService.saveCallConfig(
                MeetSaveCallConfigRequest(
                    audioOpen,
                    videoOpen,
                    null,
                    sameSexChat
                ), userId
            ), null, false, onSuccess = {
                Logger2.logInfo("agore", "更新聊天设置到服务器成功")
            }, onFailure = { code, msg ->
                Logger2.logInfo("agore", "更新聊天设置到服务器失败 $code $msg")
            }
        )
    }



    /**
     * 同步通话设置
     */
    fun syncCallSettings() {
        Logger2.logInfo("agore", "同步聊天设置和价格")
        RequestHelper.execute(
            apiService.getCallConfig(
                LikeCallConfiigRequest(
                    null
                    // The request carries only the target user: null asks for the
                    // signed-in user's own settings.
                ), userId
            ), null, false, onSuccess = {
                it?.run {
                    // Inside run the response is the nearer receiver, so bare names on the right
                    // are response fields and the qualified targets are this object's properties.
                    // A null response skips every update, but the success log still runs.
                    audioOpen = voiceCallOpen
                    videoOpen = videoCallOpen
                    // The amount goes through Float and is truncated, so 25.9 becomes 25. A
                    // missing price or amount leaves the stored value unchanged.
                    voicePrice?.amount?.let { amount -> this@CallSettings.audioPrice = amount.toFloat().toInt() }
                    videoPrice?.amount?.let { amount -> this@CallSettings.videoPrice = amount.toFloat().toInt() }
                    this@CallSettings.sameSexChat = sameSexChat
                    // Only a status of exactly 2 schedules the task on TaskExecutor; any other
                    // value does nothing here.
                    if (voiceCoverStatus == 2) {
                        TaskExecutor.getInstance()
                            .execute(VoiceCoverTask(MeTaskManager.getInstance()))
                    }
                }
                Logger2.logInfo(
                    "agore",
                    StringBuilder().append("同步聊天设置和价格成功 语音状态").append(it?.voiceCallOpen)
                        .append(" 视频状态").append(it?.videoCallOpen)
                        .append(" 语音价格为").append(audioPrice).append(" 视频价格为")
                        .append(videoPrice).append(" 接受同性聊天").append(sameSexChat).toString()
                )
            }, onFailure = { code, msg ->
                Logger2.logInfo("agore", "同步聊天设置和价格失败 $code $msg")
            }
        )
    }

    companion object {
        /**
         * The JvmName rename keeps this property's getter from clashing with getInstance() on the
         * JVM. The lazy delegate builds the single instance on first access.
         */
        @get:JvmName("instanceValue") val instance: CallSettings by lazy { CallSettings() }

        fun getInstance() = instance
    }
}
