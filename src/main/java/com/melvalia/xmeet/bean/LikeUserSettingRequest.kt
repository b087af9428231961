package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Longitude, latitude and the location and push flags are non-null and always required. The
 * strings and the remaining Boolean switches may be null.
 */
data class LikeUserSettingRequest (
    @field:SerializedName("phone")
    var phone:String?,
    @field:SerializedName("location_name")
    var locName: String?,
    @field:SerializedName("location_longitude")
    var longitude:Double,
    @field:SerializedName("location_latitude")
    var latitude:Double,
    @field:SerializedName("location_show_flag")
    var locShow:Boolean,
    @field:SerializedName("push_flag")
    var pushFlag:Boolean,
    @field:SerializedName("push_options")
    var pushOpts:String?,
    @field:SerializedName("email")
    var email:String?,
    @field:SerializedName("cupid_switch")
    var cupidSwitch:Boolean?,
    @field:SerializedName("rank_anonymity")
    var rankAnonymity:Boolean?,
    @field:SerializedName("nickname_gold_identify")
    var nicknameGoldIdentify:Boolean?
):FunmeBaseRequest()
