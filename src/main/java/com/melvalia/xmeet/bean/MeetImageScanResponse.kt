package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Holds only the scan_result code; its values are not interpreted here.
 */
data class MeetImageScanResponse(
    @SerializedName("scan_result")
    var result:Int,
)
