package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * todayMood falls back to "lively" when no argument is passed.
 */
data class LikeSaveMooddRequest(
    @oo("today_mood") var todayMood: String = "lively"
): FunmeBaseRequest()
