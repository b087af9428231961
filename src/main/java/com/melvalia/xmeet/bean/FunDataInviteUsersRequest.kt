package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Sent as a JSON array under target_ids; an empty list sends an empty array.
 */
data class FunDataInviteUsersRequest(@SerializedName("target_ids") var targetIds: List<Int>) :
    FunmeBaseRequest()
