package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Property uid is tagged "user_id", so the Kotlin name and tag differ.
 */
data class LikeFriendIdsRespponseContent(
    @oo("user_id")
    var uid: Int,
    @oo("degree")
    var degree: Float
)
