package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * todayMood falls back to "lively" when no argument is passed.
 */
data class LikeSaveMoodRequest(
    @SerializedName("today_mood") var todayMood: String = "lively"
): FunmeBaseRequest()
