package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * There is no default, so every construction must state the read flag.
 */
data class LikeNewFeedbaackReply(

        @oo("user_have_read")
        var userHaveRead: Boolean
)
