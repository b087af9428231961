package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * The property mags is paired with the msg_id key, not a mags key.
 */
data class MeetPayMessageLiistResponse(@oo("id")
                                       var id :Int,
                                       @oo("msg_id")
                                       var mags :String
                                   )
