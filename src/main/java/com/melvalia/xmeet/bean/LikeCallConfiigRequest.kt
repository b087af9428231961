/*
 * Request payload naming one target user, whose id Gson writes under "target_user".
 */
package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

data class LikeCallConfiigRequest(
    @SerializedName("target_user")
    var targetUser: Int? = null
) : FunmeBaseRequest()
