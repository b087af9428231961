/*
 * Holds one visitor entry that Gson parses from JSON, with each field bound to its key by
 * SerializedName; two getters turn the raw fields into display values, the gold badge flag and the
 * effective VIP type.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * 最近访客数据实体bean
 */
data class LikeAccessRRecord(
    @SerializedName("user_id")
    var userId: Int = 0,
    @SerializedName("cover")
    var cover: String = "",
    @SerializedName("nick_name")
    var nickName: String = "",
    @SerializedName("gender")
    var gender: Int = 0,
    @SerializedName("age")
    var age: Int = 0,
    @SerializedName("authenticate_state")
    var authState: Int = 0,
    @SerializedName("subscription_state")
    var subscription_state: Int,
    @SerializedName("nickname_gold_identify")
    var goldIdentifyFromNet: Boolean?,
    @SerializedName("subscription_goods_type")
    var vipType: Int,
    @SerializedName("online")
    var online: Boolean = false,
    @SerializedName("last_active_time")
    var last_active_time: Long = 0,
    @SerializedName("user_level")
    var level: Int = 0,
) {
    //是否显示金V
    private var goldIdentify: Boolean = true
    fun getGoldIdentify(): Boolean {
        // A null or missing nickname_gold_identify counts as true, so the badge shows unless the
        // server sends false.
        return goldIdentifyFromNet ?: true
    }

    // 订阅状态为0或2时不算VIP
    fun getRealVipType(): Int {
        // For example, subscription_state 2 with vipType 3 gives 0, while subscription_state 1
        // with vipType 3 gives 3.
        return if (subscription_state == 0 || subscription_state == 2)
            0
        else
            vipType
    }
}
