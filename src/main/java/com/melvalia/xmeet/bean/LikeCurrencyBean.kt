package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable so instances can go through Java serialization; both fields are
 * non-null.
 */
data class LikeCurrencyBean(
        @SerializedName("name")
        var name: String,
        @SerializedName("count")
        var count: Int) :Serializable
