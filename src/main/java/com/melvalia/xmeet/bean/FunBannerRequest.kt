package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Adds a mutable location to whatever fields FunmeBaseRequest already carries.
 */
data class FunBannerRequest(
        @SerializedName("location")
        var location: Int
) : FunmeBaseRequest()
