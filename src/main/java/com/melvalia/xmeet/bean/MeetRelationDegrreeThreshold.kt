package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo
import java.math.BigDecimal

/**
 * BigDecimal keeps both thresholds exact; neither has a default, so both must be given.
 */
data class MeetRelationDegrreeThreshold(
    @oo("message_free")
    var messageFree: BigDecimal,
    @oo("show_love")
    var showLove: BigDecimal
){

}
