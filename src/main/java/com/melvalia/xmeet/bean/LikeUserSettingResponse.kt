package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * The request has no counterpart to fbAccount and appleAccount. Only locationShowFlag and pushFlag
 * are non-null, and every other field may be null.
 */
data class LikeUserSettingResponse(
    @field:SerializedName("phone")
    var phone:String?,
    @field:SerializedName("location_name")
    var locationName:String?,
    @field:SerializedName("location_show_flag")
    var locationShowFlag:Boolean,
    @field:SerializedName("push_flag")
    var pushFlag:Boolean,
    @field:SerializedName("push_options")
    var pushOptions:String?,
    @field:SerializedName("fb_account")
    var fbAccount:String?,
    @field:SerializedName("apple_account")
    var appleAccount:String?,
    @field:SerializedName("email")
    var email:String?,
    @field:SerializedName("cupid_switch")
    var cupidSwitch:Boolean?,
    @field:SerializedName("rank_anonymity")
    var rankAnonymity:Boolean?,
    @field:SerializedName("nickname_gold_identify")
    var nicknameGoldIdentify:Boolean?
)
