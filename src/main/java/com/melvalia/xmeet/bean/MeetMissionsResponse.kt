package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * hasMission has no JSON key and is set locally. Because id has no default, Gson skips the
 * constructor, so missing keys don't get these defaults.
 */
data class MeetMissionsResponse(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("done")
    var done: Boolean = true, // 是否完成
    @SerializedName("reward")
    var reward: Boolean = true, // 是否领取了

    @SerializedName("currency_code")
    var code: String = "diamond",
    @SerializedName("amount")
    var amount: Float = 0f,

    @SerializedName("item_info")
    var pro: FunProops? = null,
    @SerializedName("reward_info")
    var currency: FunDiscountCurrency? = null,

    /**
     * 本地使用
     */
    var hasMission: Boolean = true
)
