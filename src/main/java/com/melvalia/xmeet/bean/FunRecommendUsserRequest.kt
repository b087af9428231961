package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Paging request: page is the page number to fetch, size the most entries per page.
 */
data class FunRecommendUsserRequest(
    @oo("gender") var gender: Int,
    @oo("page") var page: Int, //页码：传查询的页码
    @oo("size") var size: Int,      //每页最大的条目数

    ) : FunmeBaseRequest() {
}
