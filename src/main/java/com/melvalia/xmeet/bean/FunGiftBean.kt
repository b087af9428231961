package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable; id and count have no defaults, so both must be supplied.
 */
data class FunGiftBean(
    @field:SerializedName("id") var id: Int,
    @field:SerializedName("count") var count: Int
) : Serializable
