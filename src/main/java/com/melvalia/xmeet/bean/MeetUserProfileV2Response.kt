package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Every nested section is nullable, so any of them may be absent; only userId is required. The
 * albums property holds the mini_basic section, not a list.
 */
data class MeetUserProfileV2Response(
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("mini_basic")
    var albums: MiniBasic?,

    @SerializedName("dress")
    var dress: Dress?,

    @SerializedName("subscription")
    var subscription: Subscription?,

    @SerializedName("settings")
    var settings: Settings?,
    @SerializedName("specify_message_tab")
    var specifyMessageTab: SpecifyMessageTab?
) {

    data class MiniBasic(
        @SerializedName("nickname")
        var nickname: String,
        @SerializedName("avatar")
        var avatar: String,
        @SerializedName("gender")
        var gender: Int,
        @SerializedName("age")
        var age: Int,
        @SerializedName("authenticate_state")
        val authState: Int,
        @SerializedName("last_active_time")
        var last_active_time: Long?
    )
    data class Subscription(
        @SerializedName("subscription_status")
        var subscriptionStatus: Int,
        @SerializedName("subscription_goods_type")
        var subscriptionGoodsType: Int
    )

    data class Dress(
        @SerializedName("head_wear")
        var headWear: String?,

        @SerializedName("card_frame")
        var cardFrame: String?,

        @SerializedName("car")
        var car: String?,

        @SerializedName("bubble")
        var bubble: String?
    )

    /**
     * Each switch is a nullable Boolean, so a null value has to be handled separately from false.
     */
    data class Settings(
        @SerializedName("voice_switch")
        var voiceSwitch: Boolean?,
        @SerializedName("video_switch")
        var video_switch: Boolean?,
        @SerializedName("show_age_switch")
        var show_age_switch: Boolean?,

        @SerializedName("show_location_switch")
        var show_location_switch: Boolean?,
        @SerializedName("nickname_gold_switch")
        var nickname_gold_switch: Boolean?,


        @SerializedName("rank_anonymity_switch")
        var rank_anonymity_switch: Boolean?,
        @SerializedName("cupid_message_switch")
        var cupid_message_switch: Boolean?,
        @SerializedName("push_switch")
        var push_switch: Boolean?,
        @SerializedName("same_sex_chat_switch")
        var same_sex_chat_switch: Boolean?,

        @SerializedName("push_options")
        var push_options: List<Int>?,
    )

    /**
     * Repeats fields from MiniBasic, Subscription, Dress and Settings in one flat object, but most
     * of them are nullable here. Avatar falls back to an empty string only when this is built in
     * Kotlin without that argument.
     */
    data class SpecifyMessageTab(
        @SerializedName("nickname")
        var nickname: String,
        @SerializedName("avatar")
        var avatar: String? = "",
        @SerializedName("gender")
        var gender: Int,
        @SerializedName("authenticate_state")
        var authenticate_state: Int?,
        @SerializedName("subscription_status")
        var subscription_status: Int?,
        @SerializedName("subscription_goods_type")
        var subscription_goods_type: Int?,
        @SerializedName("head_wear")
        var head_wear: String?,
        @SerializedName("nickname_gold_switch")
        var nickname_gold_switch: Boolean?,

    )
}
