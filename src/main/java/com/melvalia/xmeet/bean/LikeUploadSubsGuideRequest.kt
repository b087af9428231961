package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * scene is a non-null Int; Gson writes it even when it is zero.
 */
data class LikeUploadSubsGuideRequest(
    @SerializedName("scene")
    var scene: Int
) : FunmeBaseRequest() {

}
