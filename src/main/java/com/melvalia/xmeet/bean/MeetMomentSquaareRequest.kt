package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import external.json.model.annotations.JsonKey

/**
 * Both id lists must be given. Type, longitude and latitude default to 0, and the cursor defaults
 * to null.
 */
data class MeetMomentSquaareRequest(@JsonKey("refresh") var refresh: Boolean, @JsonKey("browsed_moment_ids") var browsedMomentIds: List<Long>,
                                    @JsonKey("sent_no_browsed_moment_ids") var nonBrowsedMomentIds: List<Long>, @JsonKey("type") var type: Int = 0, @JsonKey("longitude") var longitude: Double = 0.0,
                                    @JsonKey("latitude") var latitude: Double = 0.0, @JsonKey("cursor") var cursor: Long? = null) : FunmeBaseRequest()
