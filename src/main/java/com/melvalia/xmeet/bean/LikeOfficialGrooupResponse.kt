package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo
import java.io.Serializable

/**
 * Serializing it only succeeds if every MeetOfficiaalGroup element is also Serializable.
 */
data class LikeOfficialGrooupResponse(

        @oo("content")
        var content: List<MeetOfficiaalGroup>?
) : Serializable
