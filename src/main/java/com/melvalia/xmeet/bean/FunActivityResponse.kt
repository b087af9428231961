package com.melvalia.xmeet.bean

import app.util.TimeSync
import com.google.gson.annotations.SerializedName

data class FunActivityResponse(
        @SerializedName("beg_time")
        var begTime: Long?,
        @SerializedName("end_time")
        var endTime: Long?,
        @SerializedName("url")
        var url: String?) {

    /**
     * True only when ts is between begTime and endTime, both ends inclusive.
     */
    fun isOpen() : Boolean {
        val ts = TimeSync.getInstance().now()
        // A null endTime becomes 0, so any positive ts fails the check.
        if (ts >= (begTime ?: 0L) && ts <= (endTime ?: 0L)) {
            return true
        }
        return false
    }
}
