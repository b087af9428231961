package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * The expiration property is paired with the invalid_timestamp key, and defaults to null.
 */
data class MeetPendanttConfig(
    @oo("avatar_pendant_name")
    var avatar_pendant_name: String?,
    @oo("avatar_pendant_code")
    var avatar_pendant_code: String?,
    @oo("avatar_pendant_url")
    var avatar_pendant_url: String?,
    @oo("invalid_timestamp")
    var avatar_pendant_expiration: Long? = null,
)
