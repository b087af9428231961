/*
 * Carries one advertisement record parsed by Gson, with each property bound to the JSON key in its
 * annotation.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Text fields are nullable, while the numeric fields and giftIds are not. As a data class, its
 * equality, hashCode and copy cover all eleven properties, including the gift list.
 */
data class FunAdsRessponse(
        @SerializedName("advertisement_id")
        var id: Int,
        @SerializedName("title")
        var title: String?,
        @SerializedName("button_text")
        var button_text: String?,
        @SerializedName("image")
        var image: String?,
        @SerializedName("description")
        var description: String?,
        @SerializedName("link")
        var link: String?,
        @SerializedName("link_title")
        var link_title: String?,
        @SerializedName("start_time")
        var start_time: Long,
        @SerializedName("end_time")
        var end_time: Long,
        @SerializedName("location")
        var location: Int,
        @SerializedName("gift_ids")
        var giftIds : List<Int>
)
