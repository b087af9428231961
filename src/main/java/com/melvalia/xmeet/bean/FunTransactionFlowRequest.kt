package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * currency, cursor and size must be passed, even if null; only types defaults to null.
 */
data class FunTransactionFlowRequest(@SerializedName("currency") var currency:Int?,@SerializedName("cursor") var cursor:Long?,@SerializedName("size") var size:Int?,@SerializedName("types") var types:List<Int>? = null ) : com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest() {
    /** Java form with the defaults mask: bit 8 marks types as left at its default (null). */
    constructor(currency: Int?, cursor: Long?, size: Int?, types: List<Int>?, mask: Int, marker: Any?) :
        this(currency, cursor, size, if (mask and 8 != 0) null else types)
}
