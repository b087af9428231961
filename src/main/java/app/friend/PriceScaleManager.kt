/*
 * Keeps the current user's unit prices (message, revoke, voice, video), stored as negative values,
 * plus two sets of scale factors: one for the user themself and one for the chat target.
 * applyPriceResponse fills prices and one of the two scale sets from a FunPriceResponse. The init
 * block restores the self set from a cached JSON preference. loadTargetPrice applies a target's
 * cached response first and then asks the server. fetchPriceFromServer caches each response under
 * a self or per-target key before applying it. The target fields are shared by every chat and hold
 * whatever target was applied last.
 */
package app.friend

import d.Ooo.OO.api.FunmeApi
import app.chat.callback.RequestHelper
import app.chat.gift.GiftManager
import app.network.ApiServiceProvider
import app.util.Logger2
import app.util.PrefDelegate
import app.util.logInfoTagged
import com.melvalia.xmeet.bean.FunPriceRequest
import com.melvalia.xmeet.bean.FunPriceResponse
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.google.gson.Gson
import app.friend.UserProfile
import kotlin.math.absoluteValue

/**
 * 价格系数☆
 * 包含：当前用户自身价格、当前用户与目标聊天的价格、当前用户的礼物价格
 */
class PriceScaleManager {

    // 金币单价
    @JvmField var sendPrice = -8f         //发送信息价格（男性的原始价格）
    fun getSendPrice(): Float = sendPrice
    var revokePrice = -8f       //撤销价格
    @JvmField var voicePrice = -20f        //语音聊天的价格
    /**
     * Unlike voicePrice, the original price is copied from originAmount without forcing its sign,
     * so it keeps whatever sign the server sends.
     */
    @JvmField var voiceOriginalPrice = -20f
    @JvmField var videoPrice = -40f        //视频聊天的价格
    @JvmField var videoOriginalPrice = -40f

    // 与目标聊天时的系数☆
    var targetDefaultScale = 0.06f      //与目标聊天的默认系数
    var targetMessageScale = 0.06f        //与目标聊天的消息系数
    var targetVoiceScale = 0.06f        //语音聊天价格系数
    var targetGiftScale = 0.06f        //与目标聊天的礼物系数
    var targetVideoScale = 0.06f         //视频聊天价格系数

    // 用户自身价格系数☆
    var selfDefaultScale = 0.06f
    var selfMessageScale = 0.06f
    var selfVoiceScale = 0.06f
    var selfGiftScale = 0.06f
    var selfVideoScale = 0.06f

    // 老用户：自身价格未返回礼物、消息、语音、视频系数时为true
    private var isOldUser by PrefDelegate<Boolean>("FunMe_KEY_SCALE_PRICE_OLD_USER", false)

    /**
     * Exposes the preference-backed flag, which this class only ever sets to true, in
     * applyPriceResponse for the self scale set, and never clears.
     */
    fun isOldUser2(): Boolean = isOldUser

    /**
     * Uses the magnitude of the stored negative price, scaled by the target or self message scale;
     * for example, sendPrice -8 with scale 0.06 gives 8 × 0.06 = 0.48. BigDecimal works from each
     * float's decimal string, so the product is not hit by binary rounding before the final
     * toFloat.
     */
    fun scaledPrice(isTarget: Boolean): Float {
        return if (isTarget) {
            (sendPrice.absoluteValue.toBigDecimal().multiply(targetMessageScale.toBigDecimal())).toFloat()
        } else {
            (sendPrice.absoluteValue.toBigDecimal().multiply(selfMessageScale.toBigDecimal())).toFloat()
        }
    }

    /**
     * A null response, or a missing price or scale section, leaves those fields as they are.
     * Amounts are stored as the negated absolute value, so a server amount of 10 or -10 both
     * become -10.
     */
    fun applyPriceResponse(resp: FunPriceResponse?, applyToTarget: Boolean) {
        resp?.price?.sendMessage?.let {
            sendPrice = -it.amount.absoluteValue
            it.currencyCode
        }
        resp?.price?.revoke?.let {
            revokePrice = -it.amount.absoluteValue
            it.currencyCode
        }
        resp?.price?.agore_voice?.let {
            it.amount?.let { sum ->
                voicePrice = -sum.toFloat().absoluteValue
            }
            it.currencyCode
            it.originAmount?.let { orig -> voiceOriginalPrice = orig.toFloat() }
        }
        resp?.price?.agore_video?.let {
            it.amount?.let { sum ->
                videoPrice = -sum.toFloat().absoluteValue
            }
            it.currencyCode
            it.originAmount?.let { orig -> videoOriginalPrice = orig.toFloat() }
        }
        Logger2.d("user_info", "男性发送信息价格:$sendPrice  女性收取信息价格:$sendPrice  撤销价格:$revokePrice" +
                "语音聊天的价格:$voicePrice | ${voiceOriginalPrice}视频聊天的价格:$videoPrice | $videoOriginalPrice")
        // applyToTarget picks which set the scales go to; prices above are written either way.
        resp?.scale?.let { scale ->
            if (applyToTarget) {
                // Each specific scale falls back to the response's default and then to its current
                // value; for example, message null with default 0.1 gives 0.1, and both null keep
                // 0.06.
                targetGiftScale = scale.gift ?: scale.default ?: targetGiftScale
                targetMessageScale = scale.message ?: scale.default ?: targetMessageScale
                targetVoiceScale = scale.voice ?: scale.default ?: targetVoiceScale
                targetVideoScale = scale.video ?: scale.default ?: targetVideoScale
                targetDefaultScale = scale.default ?: targetDefaultScale
                logInfoTagged("user_info", "获取聊天时价格信息[礼物比例："+ targetGiftScale +"，" +
                        "消息比例："+ targetMessageScale+"，语音比例："+ targetVoiceScale+
                        "，视频比例："+ targetVideoScale+"，默认比例："+ targetDefaultScale+"]")
            } else {
                // The old-user flag is set when all four specific scales are missing, even if a
                // default scale is present.
                if (scale.gift == null && scale.message == null && scale.voice == null && scale.video == null) {
                    isOldUser = true
                }
                selfGiftScale = scale.gift ?: scale.default ?: selfGiftScale
                selfMessageScale = scale.message ?: scale.default ?: selfMessageScale
                selfVoiceScale = scale.voice ?: scale.default ?: selfVoiceScale
                selfVideoScale = scale.video ?: scale.default ?: selfVideoScale
                selfDefaultScale = scale.default ?: selfDefaultScale
                logInfoTagged("user_info", "获取用户自身价格信息[礼物比例："+ selfGiftScale+"，" +
                        "消息比例："+ selfMessageScale+"，语音比例："+ selfVoiceScale+"，视频比例："+ selfVideoScale+
                        "，默认比例："+ selfDefaultScale+"]")
            }
        }
    }

    /**
     * The API service is built on first use, so constructing the singleton does not touch the
     * network layer.
     */
    private val apiService by lazy(PriceServiceProvider)

    private object PriceServiceProvider : () -> FunmeApi {
        override fun invoke(): FunmeApi = ApiServiceProvider.getService(FunmeApi::class.java)
    }

    /**
     * Runs when the singleton is created, so the self scales come from the last cached server
     * response before any fetch; an empty string means nothing is cached yet.
     */
    init {
        // 先用本地缓存的自身价格信息
        val localScale by PrefDelegate<String>("FunMe_KEY_SELF_SCALE", "")
        if (localScale.isNotEmpty()) {
            logInfoTagged("user_info", "本地有数据，从本地获取用户自身的价格信息")
            applyPriceResponse(Gson().fromJson(localScale, FunPriceResponse::class.java), false)
        }
    }

    companion object {
        @JvmField
        val instance = PriceScaleManager()
        fun getInstance() = instance

        /**
         * Java form of calcGiftPrice with its defaults: bit 1 of [mask] gives toTarget its default
         * (true), bit 2 defaultPrice its default (false).
         */
        @JvmStatic
        fun `calcGiftPrice$default`(manager: PriceScaleManager, message: CustomMessage, toTarget: Boolean, defaultPrice: Boolean, mask: Int) =
            manager.calcGiftPrice(message, if (mask and 2 != 0) true else toTarget, if (mask and 4 != 0) false else defaultPrice)

        /** Java callers' name for `calcGiftPrice$default`. */
        @JvmStatic
        fun calcGiftPrice(manager: PriceScaleManager, message: CustomMessage, toTarget: Boolean, defaultPrice: Boolean, mask: Int) =
            `calcGiftPrice$default`(manager, message, toTarget, defaultPrice, mask)

        /** The points a received gift is worth: its price as calcGiftPrice gives it. */
        @JvmStatic
        fun `computeScore$default`(manager: PriceScaleManager, message: CustomMessage, toTarget: Boolean, defaultPrice: Boolean, mask: Int) =
            `calcGiftPrice$default`(manager, message, toTarget, defaultPrice, mask)
    }

    /**
     * When the gift's cost is non-zero, that cost is scaled by the gift scale. Otherwise the local
     * catalogue price times the gift's sum is scaled; for example, price 100 × sum 2 gives 200 ×
     * 0.06 = 12. If that total is 0, defaultPrice scales 9 instead. Failing that, the exchange
     * price times sum is returned unscaled.
     */
    fun calcGiftPrice(customMessage: CustomMessage, toTarget: Boolean = true, defaultPrice: Boolean = false) =
        if (customMessage.gift?.cost != 0f) {
            val rawPrice = customMessage.gift!!.cost
            val finalPrice = if (rawPrice != 0f) {
                scalePrice(rawPrice, toTarget)
            } else if (defaultPrice) {
                scalePrice(9f, toTarget)
            } else {
                val localPrice = GiftManager.getGift(customMessage.gift!!.id)?.exchangePrice ?: 0f
                localPrice * customMessage.gift!!.sum
            }
            finalPrice
        } else {
            val localPrice = GiftManager.getGiftOrEmpty(customMessage.gift!!.id).price
            val totalPrice = localPrice * customMessage.gift!!.sum
            val finalPrice = if (totalPrice != 0f) {
                scalePrice(totalPrice, toTarget)
            } else if (defaultPrice) {
                scalePrice(9f, toTarget)
            } else {
                val localPrice = GiftManager.getGift(customMessage.gift!!.id)?.exchangePrice ?: 0f
                localPrice * customMessage.gift!!.sum
            }
            finalPrice
        }

    /**
     * phase true uses the target gift scale, false the self gift scale; for example, the
     * default-price path gives 9 × 0.06 = 0.54.
     */
    fun scalePrice(price: Float, phase: Boolean): Float =
        if (phase) {
            (price.toBigDecimal().multiply(targetGiftScale.toBigDecimal())).toFloat()
        } else {
            (price.toBigDecimal().multiply(selfGiftScale.toBigDecimal())).toFloat()
        }


    /**
     * The cached response for this target is applied at once so prices are usable before the
     * network answers. onComplete is passed on and only runs from the server callback.
     */
    fun loadTargetPrice(targetUserId: Int, onComplete: (() -> Unit)? = null) {
        //本地读
        val localScale by PrefDelegate<String>("FunMe_KEY_TARGET_SCALE_" + targetUserId, "")
        if (localScale.isNotEmpty()) {
            logInfoTagged("user_info", "从本地获取该聊天的相关价格信息，targetUserId=$targetUserId")
            applyPriceResponse(Gson().fromJson(localScale, FunPriceResponse::class.java), true)
        }
        //服务器读取
        logInfoTagged("user_info", "从服务器获取该聊天的最新相关价格信息，targetUserId=$targetUserId")
        fetchPriceFromServer(targetUserId, onComplete)
    }

    /**
     * A null chatUserId means the user's own prices: the response is cached under the self key and
     * applied to the self scales. An id stores it under that target's key and applies it to the
     * target scales.
     */
    fun fetchPriceFromServer(chatUserId: Int?, onComplete: (() -> Unit)?) {
        Logger2.d("user_info", "开始请求价格")
        val reqKotlin = FunPriceRequest(targetUserId = chatUserId)
        RequestHelper.request(apiService.getPrice(reqKotlin, UserProfile.getInstance().userId6),
            null,
            false, { response ->
                response?.let {
                    chatUserId?.let { target ->
                        var targetObject by PrefDelegate<String>("FunMe_KEY_TARGET_SCALE_" + target, "")
                        // Assigning through the delegate persists the JSON that loadTargetPrice
                        // reads back on the next call for this target.
                        targetObject = Gson().toJson(it)
                    } ?: run {
                        var localObject by PrefDelegate<String>("FunMe_KEY_SELF_SCALE", "")
                        // This is the same self key the init block reads, so the next process
                        // start restores these scales.
                        localObject = Gson().toJson(it)
                    }
                }
                // Runs even for a null response, which changes no fields, so onComplete is still
                // invoked.
                applyPriceResponse(response, chatUserId != null)
                onComplete?.invoke()
            })
    }

}
