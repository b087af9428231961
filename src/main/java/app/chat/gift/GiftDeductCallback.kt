/*
 * Handles the reply to a bag-gift deduction request. On success, it builds a GiftBean from the
 * constructor values and the reply's recodeId, turns the bean's string form into a custom IM
 * message, and sends it through RequestHelper with a BagGiftSendCallback. On failure, it calls
 * BagManager.addGift with the negated count and reports code 3 to the callback.
 */
package app.chat.gift

import app.bag.BagManager
import app.chat.callback.RequestHelper
import app.chat.gift.GiftManager.GiftCallback
import app.chat.im.ImManager
import app.friend.UserProfile
import app.util.Logger2
import app.util.getAppString
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeDeductAssettsResponse
import com.melvalia.xmeet.im.custom.GiftBean
import java.math.BigDecimal

/**
 * The class is itself a function type, so an instance can be passed wherever a plain response
 * lambda is expected.
 */
internal class GiftDeductCallback(
    val content: String, val giftId: Int, val giftCount: Int, val giftType: Int, val giftName: String,
    val anonymous: Boolean, val senderAvatar: String, val senderNick: String,
    val receiverNick: String, val receiverAvatar: String, val userId: Int, val targetId: String?,
    val callback: GiftCallback?, val amount: BigDecimal
) : (LikeDeductAssettsResponse?) -> Unit {
    override fun invoke(it: LikeDeductAssettsResponse?) {
        // A null response or a null result is not read as success.
        if (it != null && it.result == true) {
            Logger2.logInfo(
                "about_chat", "发送背包礼物扣费成功，recodeId：${it.recodeId}"
            )
            // Double quotes in content become &quot; before it goes into the gift bean.
            val formatContent = content.replace("\"", "&quot;")
            val giftBean = GiftBean.createGiftBean(
                giftId,
                giftCount,
                giftType,
                it.recodeId.toString(),
                giftName,
                anonymous,
                formatContent,
                senderAvatar,
                senderNick,
                receiverNick,
                receiverAvatar,
                cost = GiftManager.getGiftPrice(giftId) * giftCount
            )
            // The string is built once, so the logged text and the message bytes come from the
            // same value.
            val giftBeanStr = giftBean.toString()
            Logger2.logInfo(
                "about_chat",
                "礼物信息：$giftBeanStr ,对应的字节信息：${giftBeanStr.toByteArray().contentToString()}"
            )

            ImManager.getAdvancedMsgListener().createCustomMessage(giftBeanStr.toByteArray()).also {
                val amount = amount
                it.gift = giftBean
                it.inst = 4
                it.rel = amount
                // The id 100000000 is sent as "guider_test", and any other id goes as its decimal
                // string.
                val toImId = if (userId == 100000000) "guider_test" else userId.toString()
                RequestHelper.sendGiftMessage(
                    ImManager.getAdvancedMsgListener(),
                    it,
                    // 只有 targetId 为空时才传用户 id
                    toImId.takeIf { _ -> targetId == null },
                    targetId,
                    0,
                    UserProfile.currentSession().userId,
                    getAppString(R.string.a8v),
                    BagGiftSendCallback(
                        giftId,
                        userId,
                        giftCount,
                        callback,
                        it
                    ),
                ) // 发送礼物消息
            }
        } else {
            // 扣费失败
            BagManager.addGift(giftId, -giftCount)
            // With a null callback, nobody is told about the failure.
            if (callback != null) {
                RequestHelper.notifyGiftResult(callback, 3, null)
            }
        }
    }
}
