package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * dressType has no default, so every caller must supply one. Other request fields come from
 * FunmeBaseRequest.
 */
data class MeetDressRequest(
    @SerializedName("dress_type")
    var dressType: Int
) : FunmeBaseRequest()
