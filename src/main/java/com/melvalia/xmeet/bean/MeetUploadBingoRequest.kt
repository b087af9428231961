package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Read-only fields; data-class equality compares only these four, never FunmeBaseRequest state.
 */
data class  MeetUploadBingoRequest(
    @SerializedName("play_id")
    val  play_id:Long,
    @SerializedName("score")
    val score: Int,
    @SerializedName("player_count")
    val playerCount:Int,
    @SerializedName("watch_ad")
    val  watchAd:Boolean):FunmeBaseRequest()
