package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * targetId is a non-null Int, so target_id is always written, even when zero.
 */
data class LikeUploadConversation(
    @SerializedName("target_id")
    var targetId: Int
) : FunmeBaseRequest() {

}
