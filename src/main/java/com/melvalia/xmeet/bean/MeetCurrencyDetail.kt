package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Only targetUsername is declared nullable. id, type, amount and datetime use non-null types.
 */
data class MeetCurrencyDetail(@SerializedName("id") var id: Long, @SerializedName("target_username")var targetUsername:String?, @SerializedName("type")var type: Int, @SerializedName("amount")var amount: Float, @SerializedName("datetime")var datetime:Long)
