/*
 * Gson maps the JSON keys score and award_list onto this score and FunAwaard list.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class LikeBingoAwarrdConfig(
    @SerializedName("score")
    val score: Int,
    @SerializedName("award_list")
    val adward_list: List<FunAwaard>
)
