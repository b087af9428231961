/*
 * Extends FunmeBaseRequest with a nullable gender, serialized by Gson under "gender".
 */
package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

data class FunMissionssRequest(
        @SerializedName("gender")
        var gender: Int?
) : FunmeBaseRequest()
