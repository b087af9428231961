/*
 * Triggers server-side assistant guide messages for the stored user and reads guide timing values
 * out of chat message extras. The two read methods scan the message list in order and return the
 * number after the last colon of the first marker that parses. If none parses, they fall back to
 * PriceScaleManager.instance.scaledPrice(false). The send methods wrap a numeric MeetFemaleGuider
 * type in a chatService call and hand it to RequestHelper.
 */
package app.chat.util

import app.api.ApiService
import app.chat.callback.RequestHelper
import app.friend.PriceScaleManager
import app.network.ApiServiceProvider
import app.util.PrefDelegate
import app.util.logInfoTagged
import com.melvalia.xmeet.bean.MeetFemaleGuider
import com.melvalia.xmeet.im.message.bean.IMMessage
import org.json.JSONObject

/**
 * 女性需要用到的引导
 */
class FemaleGreetGuider {

    /**
     * Read through PrefDelegate under this key, defaulting to 0; every request below sends it as
     * the user id.
     */
    val userId by PrefDelegate("FunMe_ME_USER_ID", 0)
    /**
     * Looked up on first use, so creating the instance alone makes no service lookup.
     */
    val chatService by lazy {
        ApiServiceProvider.getService(ApiService::class.java)
    }

    companion object {
        val instance by lazy { FemaleGreetGuider() }
    }

    /**
     * Only a non-empty ext containing "reply_over_time:" counts. For message types 3 and 4 the ext
     * is parsed as JSON and the value comes from its "reply_guide" field. Example: ext
     * "reply_over_time:30" splits into ["reply_over_time", "30"] and yields 30.0. A parse failure
     * is swallowed and scanning continues.
     */
    fun getReplyOverTime(chatData: List<IMMessage>): Float {
        val ids = chatData.iterator()
        while (ids.hasNext()) {
            val msg = ids.next()
            if (msg.ext.isNotEmpty()) {
                if (msg.ext.contains("reply_over_time:")) {
                    try {
                        return if (msg.messageType == 3 || msg.messageType == 4) {
                            val jsonObj = JSONObject(msg.ext)
                            jsonObj.optString("reply_guide").split(":").last().toFloat()
                        } else {
                            msg.ext.split(":").last().toFloat()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
        return PriceScaleManager.instance.scaledPrice(false)
    }

    /**
     * The first matching message decides. If it holds "reply_over_time:", the delay is 0 even when
     * "reply_guide:" is also present. Otherwise a "reply_guide:" value is read as in
     * getReplyOverTime, and a failed parse keeps scanning.
     */
    fun getReplyGuideDelay(chatData: List<IMMessage>): Float {
        val iterator = chatData.iterator()
        while (iterator.hasNext()) {
            val msg = iterator.next()
            if (msg.ext.isNotEmpty()) {
                if (msg.ext.contains("reply_over_time:")) {
                    return 0.0f
                } else if (msg.ext.contains("reply_guide:")) {
                    try {
                        val time: Float = if (msg.messageType == 3 || msg.messageType == 4) {
                            val jsonObj = JSONObject(msg.ext)
                            jsonObj.optString("reply_guide").split(":").last().toFloat()
                        } else {
                            msg.ext.split(":").last().toFloat()
                        }
                        return time
                    } catch (e: Exception) {
                    }
                }
            }
        }
        return PriceScaleManager.instance.scaledPrice(false)
    }

    fun sendReplyGuide(time: Float) {
        logInfoTagged(this, "about_chat", "女性注册调起女性引导(发送信息回复成功后的引导)$userId")
        // The float is widened to Double for the request, and the empty success callback means
        // delivery is not tracked.
        val guider = chatService.tirggerAssistantMsg(MeetFemaleGuider(105, time.toDouble()), userId)
        RequestHelper.enqueueRequest(guider, null, false, onSuccess = {})
    }

    fun sendGiftReceiveGuide() {
        logInfoTagged(this, "about_chat", "女性注册调起女性引导(礼物接受引导)$userId")
        val featureSubscription = chatService.tirggerAssistantMsg(MeetFemaleGuider(102), userId)
        RequestHelper.subscribeRequest(featureSubscription, null, false, onSuccess = {
            logInfoTagged(this, "about_chat", "女性注册调起女性引导(礼物接受引导) 成功")
        }, onError = { code, message ->
            logInfoTagged(this, "about_chat", "女性注册调起女性引导(礼物接受引导) 失败 $code : $message")
        })
    }

    fun sendMessageGuide() {
        logInfoTagged(this, "about_chat", "女性注册调起女性引导(发送信息引导)$userId")
        val guider = chatService.tirggerAssistantMsg(MeetFemaleGuider(104), userId)
        RequestHelper.enqueueRequest(guider, null, false, onSuccess = {})
    }

    fun sendGuideByType(type: Int) {
        // This calls triggerAssistant rather than tirggerAssistantMsg, and both of its callbacks
        // are empty.
        val featureSubscription = chatService.triggerAssistant(MeetFemaleGuider(type), userId)
        RequestHelper.subscribeRequest(featureSubscription, null, false, onSuccess = {

        }, onError = { code, message ->

        })
    }
}
