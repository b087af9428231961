package com.melvalia.xmeet.bean

import app.friend.UserProfile
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * userId is read from UserProfile.service.userId6 on each construction, and type goes out as
 * call_log_source.
 */
data class FunPriceRequest(
    @SerializedName("user_id")
    var userId:Int = UserProfile.service.userId6,
    @SerializedName("target_user_id")
    var targetUserId:Int? =1,
    @SerializedName("call_log_source")
    var type: Int = 1,
): FunmeBaseRequest()
