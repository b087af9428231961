/*
 * Holds the fields of a gift message and writes them by hand into a JSON object string through
 * toString, passing every string field through esc. createGiftBean builds an instance stamped with
 * the current time, with state fixed at 0 and the firstGift flag turned into 1 or 0. The string
 * form leaves out state and writes sum under the key "giftSum".
 */
package com.melvalia.xmeet.im.custom

data class GiftBean(
    var type: String = "gift",
    var content: String = "",
    var giftName: String = "",
    var id: Int = 0,
    var sum: Int = 1,
    var batterSum: Int = 1,//连击数量
    var giftID: String = "",
    var sendTime: Long = 0L,//发送时间
    var firstGift: Int = 0,
    var state: Int = 0,
    var isCupid: Boolean = false,
    var receiverName: String = "",
    var receiverAvatar: String = "",
    var receiverPendant: String = "",
    var receiver: String = "",
    var cost: Float = 0.0f
) {
    /**
     * Only an exactly empty content gets the fixed greeting, so content made only of spaces is
     * returned as it is.
     */
    fun getGreetContent(): String {
        return if (content == "") "Nice to meet you!"
        else content
    }

    private fun esc(s: String): String = buildString {
        for (c in s) when (c) {
            '"' -> append("\\\"")
            '\\' -> append("\\\\")
            '\n' -> append("\\n")
            '\r' -> append("\\r")
            '\t' -> append("\\t")
            else -> if (c < ' ') append(String.format("\\u%04x", c.code)) else append(c)
        }
    }

    /**
     * Replaces the toString that the data class would generate. Numbers and booleans are written
     * without quotes, and a float cost of 2.5f is written as 2.5.
     */
    override fun toString(): String {
        return buildString {
            append("{")
            append("\"type\":\"").append(esc(type)).append("\",")
            append("\"content\":\"").append(esc(content)).append("\",")
            append("\"giftName\":\"").append(esc(giftName)).append("\",")
            append("\"id\":").append(id).append(",")
            append("\"giftSum\":").append(sum).append(",")
            append("\"batterSum\":").append(batterSum).append(",")
            append("\"giftID\":\"").append(esc(giftID)).append("\",")
            append("\"sendTime\":").append(sendTime).append(",")
            append("\"firstGift\":").append(firstGift).append(",")
            append("\"receiver\":\"").append(esc(receiver)).append("\",")
            append("\"receiverAvatar\":\"").append(esc(receiverAvatar)).append("\",")
            append("\"receiverName\":\"").append(esc(receiverName)).append("\",")
            append("\"receiverPendant\":\"").append(esc(receiverPendant)).append("\",")
            append("\"isCupid\":").append(isCupid).append(",")
            // Cost is the last entry, so it has no comma after it.
            append("\"cost\":").append(cost)
            append("}")
        }
    }

    companion object {
        fun createGiftBean(
            id: Int,
            sum: Int,
            batterSum: Int,
            recodeId: String,
            giftName: String,
            firstGift: Boolean,
            content: String,
            receiver: String = "",
            receiverName: String = "",
            receiverAvatar: String = "",
            receiverPendant: String = "",
            isCupid: Boolean = false,
            cost: Float
        ): GiftBean {
            // Epoch milliseconds, read once when the bean is created.
            val lastSendTime = System.currentTimeMillis()
            val info =
                GiftBean(
                    type = "gift",
                    content = content,
                    giftName = giftName,
                    id = id,
                    sum = sum,
                    batterSum = batterSum,
                    giftID = recodeId,
                    sendTime = lastSendTime,
                    firstGift = if (firstGift) 1 else 0,
                    state = 0,
                    isCupid = isCupid,
                    receiverName = receiverName,
                    receiverAvatar = receiverAvatar,
                    receiverPendant = receiverPendant,
                    receiver = receiver,
                    cost = cost
                )
            return info
        }
    }
}
