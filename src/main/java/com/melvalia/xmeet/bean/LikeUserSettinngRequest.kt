package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Longitude, latitude and the location and push flags are non-null and always required. The
 * strings and the remaining Boolean switches may be null.
 */
data class LikeUserSettinngRequest (
    @field:oo("phone")
    var phone:String?,
    @field:oo("location_name")
    var locName: String?,
    @field:oo("location_longitude")
    var longitude:Double,
    @field:oo("location_latitude")
    var latitude:Double,
    @field:oo("location_show_flag")
    var locShow:Boolean,
    @field:oo("push_flag")
    var pushFlag:Boolean,
    @field:oo("push_options")
    var pushOpts:String?,
    @field:oo("email")
    var email:String?,
    @field:oo("cupid_switch")
    var cupidSwitch:Boolean?,
    @field:oo("rank_anonymity")
    var rankAnonymity:Boolean?,
    @field:oo("nickname_gold_identify")
    var nicknameGoldIdentify:Boolean?
):FunmeBaseRequest()
