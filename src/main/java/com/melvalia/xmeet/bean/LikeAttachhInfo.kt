/*
 * Gson-parsed user id and zone, plus a nullable first-charge goods id and a nullable list of
 * bundle gift pack ids.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class LikeAttachhInfo(
    @SerializedName("user_id")
    var userId: String,
    @SerializedName("zone")
    var zone: String,
    @SerializedName("current_first_charge_goods")
    var firstChargeId: String?,
    @SerializedName("bundle_gift_pack_ids")
    var ids: List<String>?
)
