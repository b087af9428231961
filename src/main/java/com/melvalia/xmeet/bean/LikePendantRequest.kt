package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Property keeps the snake_case name; null must be passed explicitly.
 */
data class LikePendantRequest (

    @SerializedName("avatar_pendant")
    var avatar_pendant:String?

):FunmeBaseRequest()
