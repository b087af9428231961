package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Read-only fields; data-class equality compares only these four, never FunmeBaseRequest state.
 */
data class  MeetUploadBinggoRequest(
    @oo("play_id")
    val  play_id:Long,
    @oo("score")
    val score: Int,
    @oo("player_count")
    val playerCount:Int,
    @oo("watch_ad")
    val  watchAd:Boolean):FunmeBaseRequest()
