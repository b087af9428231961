package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Only gender is declared here; any other fields come from FunmeBaseRequest.
 */
data class FunInviteRewardRankRequest(
    @SerializedName("gender")
    var gender: Int
): FunmeBaseRequest()
