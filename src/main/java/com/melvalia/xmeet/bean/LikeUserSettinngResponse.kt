package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * The request has no counterpart to fbAccount and appleAccount. Only locationShowFlag and pushFlag
 * are non-null, and every other field may be null.
 */
data class LikeUserSettinngResponse(
    @field:oo("phone")
    var phone:String?,
    @field:oo("location_name")
    var locationName:String?,
    @field:oo("location_show_flag")
    var locationShowFlag:Boolean,
    @field:oo("push_flag")
    var pushFlag:Boolean,
    @field:oo("push_options")
    var pushOptions:String?,
    @field:oo("fb_account")
    var fbAccount:String?,
    @field:oo("apple_account")
    var appleAccount:String?,
    @field:oo("email")
    var email:String?,
    @field:oo("cupid_switch")
    var cupidSwitch:Boolean?,
    @field:oo("rank_anonymity")
    var rankAnonymity:Boolean?,
    @field:oo("nickname_gold_identify")
    var nicknameGoldIdentify:Boolean?
)
