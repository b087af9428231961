package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * dressType is required, while dressCode may be null.
 */
data class MeetWearDressRequest (
        @SerializedName("dress_type")
        var dressType: Int,
        @SerializedName("dress_code")
        var dressCode: String?

) : FunmeBaseRequest()
