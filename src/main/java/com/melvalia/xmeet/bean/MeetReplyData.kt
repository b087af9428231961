package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * All fields are required; ids is a mutable java.util.ArrayList rather than a read-only List.
 */
data class MeetReplyData(
    @SerializedName("type")
    var type: Int,
    @SerializedName("target_user_id")
    var userId:Int,
    @SerializedName("message_ids")
    var ids:ArrayList<String>,
) {
}
