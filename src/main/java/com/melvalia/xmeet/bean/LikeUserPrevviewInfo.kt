/*
 * Holds one user's profile preview as read from JSON through Gson, with each constructor property
 * bound to a snake_case key by its SerializedName. Being Serializable, an instance can also travel
 * through Java serialization. The class body adds a userId that no key fills and three read-only
 * properties. Each of those three getters works its value out from constructor fields on every
 * read, so they follow later changes to facades, goldIdentifyFromNet, isVip or vipTypeFromNet.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import app.chat.callback.RequestHelper

import java.io.Serializable

/**
 * Only the constructor properties take part in the generated equals, hashCode, toString, copy and
 * componentN functions, and the parameters without defaults must be passed whenever Kotlin code
 * builds an instance.
 */
data class LikeUserPrevviewInfo(

    @SerializedName("nick_name")
    var nickName: String?,
    @SerializedName("gender")
    var gender: Int?,
    @SerializedName("school")
    var school: String = "",
    @SerializedName("introduction")
    var introduction: String = "",
    @SerializedName("age")
    var age: Int = 0,
    @SerializedName("coins")
    var coins: Int = 0,
    @SerializedName("weight")
    var weight: Int = 0,
    @SerializedName("height")
    var height: Int = 0,
    @SerializedName("constellation")
    var constellation: Int = 0,
    @SerializedName("total_like_me_count")
    var total_like_me_count: Int = 0,
    @SerializedName("today_like_me_count")
    var today_like_me_count: Int = 0,
    @SerializedName("interests")
    var interests: String?,
    @SerializedName("character")
    var character: String?,
    @SerializedName("facades")
    var facades: ArrayList<MeetFacaade> = arrayListOf(),
    @SerializedName("birthday")
    var birthday: String = "",

    @SerializedName("voice_introduction")
    var voice: String?,
    @SerializedName("invite_user_id")
    var inviteUserId: Int,
    @SerializedName("invite_code")
    var inviteCode: String?,
    @SerializedName("authenticate_state")
    var authState: Int = 0,
    @SerializedName("authenticate_photo")
    var authenticatePhoto: String?,
    @SerializedName("voice_call_open")
    var voiceCallOpen: Boolean,
    @SerializedName("video_call_open")
    var videoCallOpen: Boolean,
    @SerializedName("gifts_received")
    var giftReceived: List<MeetGiftDto> = arrayListOf(),

    @SerializedName("show_age")
    var showAge: Int = 1,
    @SerializedName("subscription_status")
    var isVip: Int = 0,
    @SerializedName("today_mood")
    var todayMood: String = "lively",
    @SerializedName("user_level")
    var level: Int = 0,
    @SerializedName("avatar_pendant")
    var pendant: String? = null,
    @SerializedName("card_frame_dress")
    var card: String? = null,
    @SerializedName("car_dress")
    var car: String? = null,
    @SerializedName("bubble_dress")
    var bubble: String? = null,
    @SerializedName("device_type")
    var deviceType: Int? = null,
    @SerializedName("app_version")
    var appVersion: Int? = null,
    @SerializedName("app")
    var app: Int = 0,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("ip_country")
    var ipCountry: String? = null,
    @SerializedName("register_time")
    var registerTime: Long? = null,

    @SerializedName("video_cover")
    var videoCover: String? = null,
    @SerializedName("video_cover_status")
    var videoCoverStatus: Int = 2,

    @SerializedName("last_active_time")
    var last_active_time: Long = 0,
    @SerializedName("online_status")
    var onlineStatus: Int = 0,
    @SerializedName("identity_code")
    var identityCode: String = "",

    @SerializedName("nickname_gold_identify")
    var goldIdentifyFromNet: Boolean?,
    @SerializedName("subscription_goods_type")
    var vipTypeFromNet: Int

) : Serializable {
    // Declared in the body, so no JSON key is bound here by annotation, and two previews that
    // differ only in userId still compare equal.
    var userId: String = "0"

    // Derived from the first facade's path
    var avatar: String = ""
        get() {
            // An empty facades list or a null path on the first entry yields an empty string, and
            // any other path goes through RequestHelper.resolvePath first.
            return facades.getOrNull(0)?.path?.let { RequestHelper.resolvePath(it) } ?: ""
        }
        // The stored initial value is never read back by the getter, and the private setter stops
        // outside code from assigning one.
        private set

    var goldIdentify: Boolean = true
        get() {
            // A missing or null nickname_gold_identify counts as true, so only an explicit false
            // gives false.
            return goldIdentifyFromNet ?: true
        }
        private set

    // Subscription status 0 and 2 count as no VIP
    var vipType: Int = 0
        get() {
            // For example, isVip 1 with vipTypeFromNet 3 gives 3, while isVip 2 gives 0 whatever
            // vipTypeFromNet holds.
            return when (isVip) {
                0, 2 -> {
                    0
                }
                else -> {
                    vipTypeFromNet
                }
            }
        }
        private set
}
