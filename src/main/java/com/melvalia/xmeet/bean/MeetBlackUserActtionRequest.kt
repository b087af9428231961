/*
 * Request body with an integer action type and a target user ID, for JSON serialization by Gson.
 */
package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Gson writes target_user_id under the JSON key "target_id", not under its property name.
 */
data class MeetBlackUserActtionRequest constructor(
    @SerializedName("type")
    var type: Int,
    @SerializedName("target_id")
    var target_user_id: Int
) : FunmeBaseRequest()
