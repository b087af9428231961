package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * 登出反馈
 */
data class MeetLogoutReason(
    @SerializedName("content")
    var content: String
): FunmeBaseRequest()
