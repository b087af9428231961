package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo
import d.Ooo.OO.r.RequestHelper

import java.io.Serializable

/**
 * Only primary-constructor properties take part in the generated equals, hashCode, toString and
 * copy. Java serialization of this object fails at runtime if any facade or gift element isn't
 * Serializable.
 */
data class LikeUserPrevviewInfo(

    @oo("nick_name")
    var nickName: String?,
    @oo("gender")
    var gender: Int?,
    @oo("school")
    var school: String = "",
    @oo("introduction")
    var introduction: String = "",
    @oo("age")
    var age: Int = 0,
    @oo("coins")
    var coins: Int = 0,
    @oo("weight")
    var weight: Int = 0,
    @oo("height")
    var height: Int = 0,
    @oo("constellation")
    var constellation: Int = 0,
    @oo("total_like_me_count")
    var total_like_me_count: Int = 0,
    @oo("today_like_me_count")
    var today_like_me_count: Int = 0,
    @oo("interests")
    var interests: String?,
    @oo("character")
    var character: String?,
    @oo("facades")
    var facades: ArrayList<MeetFacaade> = arrayListOf(),
    @oo("birthday")
    var birthday: String = "",

    @oo("voice_introduction")
    var voice: String?,
    @oo("invite_user_id")
    var inviteUserId: Int,
    @oo("invite_code")
    var inviteCode: String?,
    @oo("authenticate_state")
    var authState: Int = 0,
    @oo("authenticate_photo")
    var authenticatePhoto: String?,
    @oo("voice_call_open")
    var voiceCallOpen: Boolean,
    @oo("video_call_open")
    var videoCallOpen: Boolean,
    @oo("gifts_received")
    var giftReceived: List<MeetGifttDto> = arrayListOf(),

    @oo("show_age")
    var showAge: Int = 1,
    @oo("subscription_status")
    var isVip: Int = 0,
    @oo("today_mood")
    var todayMood: String = "lively",
    @oo("user_level")
    var level: Int = 0,
    @oo("avatar_pendant")
    var pendant: String? = null,
    @oo("card_frame_dress")
    var card: String? = null,
    @oo("car_dress")
    var car: String? = null,
    @oo("bubble_dress")
    var bubble: String? = null,
    @oo("device_type")
    var deviceType: Int? = null,
    @oo("app_version")
    var appVersion: Int? = null,
    @oo("app")
    var app: Int = 0,
    @oo("country")
    var country: String? = null,
    @oo("ip_country")
    var ipCountry: String? = null,
    @oo("register_time")
    var registerTime: Long? = null,

    @oo("video_cover")
    var videoCover: String? = null,
    @oo("video_cover_status")
    var videoCoverStatus: Int = 2,

    @oo("last_active_time")
    var last_active_time: Long = 0,
    @oo("online_status")
    var onlineStatus: Int = 0,
    @oo("identity_code")
    var identityCode: String = "",

    @oo("nickname_gold_identify")
    var goldIdentifyFromNet: Boolean?,
    @oo("subscription_goods_type")
    var vipTypeFromNet: Int

) : Serializable {
    // Declared in the body, so copy() resets it to "0" and equality ignores it.
    var userId: String = "0"

    // Derived from the first facade's path
    var avatar: String = ""
        get() {
            // No facade, or a null first path, yields "" rather than null.
            return facades.getOrNull(0)?.path?.let { RequestHelper.resolvePath(it) } ?: ""
        }
        private set

    var goldIdentify: Boolean = true
        get() {
            // A missing flag counts as gold-identified. The getter ignores the stored field, so
            // the private setter has no visible effect.
            return goldIdentifyFromNet ?: true
        }
        private set

    // Subscription status 0 and 2 count as no VIP
    var vipType: Int = 0
        get() {
            return when (isVip) {
                0, 2 -> {
                    0
                }
                else -> {
                    // Example: isVip 1 with vipTypeFromNet 3 gives 3. isVip 2 gives 0 whatever
                    // vipTypeFromNet holds.
                    vipTypeFromNet
                }
            }
        }
        private set
}
