package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Every nested section is nullable, so any of them may be absent; only userId is required. The
 * albums property holds the mini_basic section, not a list.
 */
data class MeetUserProfileeV2Response(
    @oo("user_id")
    var userId: Int,
    @oo("mini_basic")
    var albums: MiniBasic?,

    @oo("dress")
    var dress: Dress?,

    @oo("subscription")
    var subscription: Subscription?,

    @oo("settings")
    var settings: Settings?,
    @oo("specify_message_tab")
    var specifyMessageTab: SpecifyMessageTab?
) {

    data class MiniBasic(
        @oo("nickname")
        var nickname: String,
        @oo("avatar")
        var avatar: String,
        @oo("gender")
        var gender: Int,
        @oo("age")
        var age: Int,
        @oo("authenticate_state")
        val authState: Int,
        @oo("last_active_time")
        var last_active_time: Long?
    )
    data class Subscription(
        @oo("subscription_status")
        var subscriptionStatus: Int,
        @oo("subscription_goods_type")
        var subscriptionGoodsType: Int
    )

    data class Dress(
        @oo("head_wear")
        var headWear: String?,

        @oo("card_frame")
        var cardFrame: String?,

        @oo("car")
        var car: String?,

        @oo("bubble")
        var bubble: String?
    )

    /**
     * Each switch is a nullable Boolean, so a null value has to be handled separately from false.
     */
    data class Settings(
        @oo("voice_switch")
        var voiceSwitch: Boolean?,
        @oo("video_switch")
        var video_switch: Boolean?,
        @oo("show_age_switch")
        var show_age_switch: Boolean?,

        @oo("show_location_switch")
        var show_location_switch: Boolean?,
        @oo("nickname_gold_switch")
        var nickname_gold_switch: Boolean?,


        @oo("rank_anonymity_switch")
        var rank_anonymity_switch: Boolean?,
        @oo("cupid_message_switch")
        var cupid_message_switch: Boolean?,
        @oo("push_switch")
        var push_switch: Boolean?,
        @oo("same_sex_chat_switch")
        var same_sex_chat_switch: Boolean?,

        @oo("push_options")
        var push_options: List<Int>?,
    )

    /**
     * Repeats fields from MiniBasic, Subscription, Dress and Settings in one flat object, but most
     * of them are nullable here. Avatar falls back to an empty string only when this is built in
     * Kotlin without that argument.
     */
    data class SpecifyMessageTab(
        @oo("nickname")
        var nickname: String,
        @oo("avatar")
        var avatar: String? = "",
        @oo("gender")
        var gender: Int,
        @oo("authenticate_state")
        var authenticate_state: Int?,
        @oo("subscription_status")
        var subscription_status: Int?,
        @oo("subscription_goods_type")
        var subscription_goods_type: Int?,
        @oo("head_wear")
        var head_wear: String?,
        @oo("nickname_gold_switch")
        var nickname_gold_switch: Boolean?,

    )
}
