/*
 * Holds one reward amount that Gson maps from JSON.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * The amount stays null when "reward_amount" is missing from the JSON.
 */
data class FunInspireAdveertisement(
    @SerializedName("reward_amount")
    var reward_amount: Int?
)
