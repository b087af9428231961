/*
 * Request carrying the id of the moment to fetch, plus whatever fields FunmeBaseRequest adds.
 */
package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

data class MeetMomentDetaailRequest(
    @SerializedName("moment_id")
    var momentId: Long//动态id
) : FunmeBaseRequest()
