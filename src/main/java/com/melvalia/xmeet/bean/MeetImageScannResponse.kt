package com.melvalia.xmeet.bean

import app.json.annotation.v0.JsonKey

/**
 * Holds only the scan_result code; its values are not interpreted here.
 */
data class MeetImageScannResponse(
    @JsonKey("scan_result")
    var result:Int,
)
