package com.melvalia.xmeet.bean

import d.Ooo.OO.i0.Ooo.b0
import d.OoO.oO.v0.oo

data class FunActivityRResponse(
        @oo("beg_time")
        var begTime: Long?,
        @oo("end_time")
        var endTime: Long?,
        @oo("url")
        var url: String?) {

    /**
     * True only when ts is between begTime and endTime, both ends inclusive.
     */
    fun isOpen() : Boolean {
        val ts = b0.o().O()
        // A null endTime becomes 0, so any positive ts fails the check.
        if (ts >= (begTime ?: 0L) && ts <= (endTime ?: 0L)) {
            return true
        }
        return false
    }
}
