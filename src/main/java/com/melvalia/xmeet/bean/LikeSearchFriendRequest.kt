package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * 搜索好友
 */
data class LikeSearchFriendRequest(
    @SerializedName("identity_code")
    val code: String
) : FunmeBaseRequest()
