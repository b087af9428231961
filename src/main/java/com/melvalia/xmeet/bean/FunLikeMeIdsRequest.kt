package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * purge_unread has no default, so each request must choose true or false.
 */
data class FunLikeMeIdsRequest(
    @SerializedName("purge_unread")
    var purge_unread: Boolean
):FunmeBaseRequest()
