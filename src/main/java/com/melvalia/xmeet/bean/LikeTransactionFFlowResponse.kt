package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

data class LikeTransactionFFlowResponse(
        @field:oo("cursor")
        var cursor: Long?,
        @field:oo("content")
        var content: List<FunConttent>
) {
    /**
     * False only when cursor is null; a cursor of 0 still counts as more.
     */
    fun hasNext() = cursor != null
}
