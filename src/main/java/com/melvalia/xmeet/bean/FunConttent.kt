/*
 * Gson fills one transaction's identifier, description, date timestamp and amount from the
 * matching JSON keys.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class FunConttent(
    //流水编号
    @SerializedName("transaction_id")
    var transaction_id: Long,
    //描述
    @SerializedName("description")
    var description: String,
    //时间戳
    @SerializedName("date")
    var date: Long,
    //金额
    @SerializedName("amount")
    var amount: Float,
)
