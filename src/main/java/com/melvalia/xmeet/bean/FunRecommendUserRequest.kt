package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Paging request: page is the page number to fetch, size the most entries per page.
 */
data class FunRecommendUserRequest(
    @SerializedName("gender") var gender: Int,
    @SerializedName("page") var page: Int, //页码：传查询的页码
    @SerializedName("size") var size: Int,      //每页最大的条目数

    ) : FunmeBaseRequest() {
}
