package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * currency, cursor and size must be passed, even if null; only types defaults to null.
 */
data class FunTransactionFFlowRequest(@SerializedName("currency") var currency:Int?,@SerializedName("cursor") var cursor:Long?,@SerializedName("size") var size:Int?,@SerializedName("types") var types:List<Int>? = null ) : com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest() {}
