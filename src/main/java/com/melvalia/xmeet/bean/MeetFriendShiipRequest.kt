/*
 * Request body that sends a list of integer ids, held in the type property, to Gson under
 * target_ids.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

data class MeetFriendShiipRequest(
    @SerializedName("target_ids")
    var type: List<Int>

):FunmeBaseRequest()
