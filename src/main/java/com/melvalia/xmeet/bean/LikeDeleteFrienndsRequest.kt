/*
 * Request listing the user ids to remove, sent as the "user_ids" array.
 */
package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

data class LikeDeleteFrienndsRequest(
        @SerializedName("user_ids")
        var userId: List<Int>?
) : FunmeBaseRequest()
