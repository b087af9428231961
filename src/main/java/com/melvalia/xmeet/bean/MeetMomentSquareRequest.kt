package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Both id lists must be given. Type, longitude and latitude default to 0, and the cursor defaults
 * to null.
 */
data class MeetMomentSquareRequest(@SerializedName("refresh") var refresh: Boolean, @SerializedName("browsed_moment_ids") var browsedMomentIds: List<Long>,
                                    @SerializedName("sent_no_browsed_moment_ids") var nonBrowsedMomentIds: List<Long>, @SerializedName("type") var type: Int = 0, @SerializedName("longitude") var longitude: Double = 0.0,
                                    @SerializedName("latitude") var latitude: Double = 0.0, @SerializedName("cursor") var cursor: Long? = null) : FunmeBaseRequest()
