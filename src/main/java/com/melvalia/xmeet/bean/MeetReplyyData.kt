package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo
import java.util.ArrayList

/**
 * All fields are required; ids is a mutable java.util.ArrayList rather than a read-only List.
 */
data class MeetReplyyData(
    @oo("type")
    var type: Int,
    @oo("target_user_id")
    var userId:Int,
    @oo("message_ids")
    var ids:ArrayList<String>,
) {
}
