/*
 * Holds an immutable award type code and count, read by Gson.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class FunAwaard(
        @SerializedName("type")
        val type : Int,
        @SerializedName("num")
        val num: Int
)
