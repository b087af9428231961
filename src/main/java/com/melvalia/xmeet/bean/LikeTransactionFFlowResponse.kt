/*
 * Holds a list of FunConttent items plus a nullable cursor.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class LikeTransactionFFlowResponse(
        @field:SerializedName("cursor")
        var cursor: Long?,
        @field:SerializedName("content")
        var content: List<FunConttent>
) {
    /**
     * Only a null cursor means no further page; 0 still counts as more.
     */
    fun hasNext() = cursor != null
}
