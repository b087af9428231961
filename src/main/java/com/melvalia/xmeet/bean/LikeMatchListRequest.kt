/*
 * Paging request whose page and size both default to null.
 */
package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

data class LikeMatchListRequest(
    var page: Int? = null,
    var size: Int? = null
) : FunmeBaseRequest()
