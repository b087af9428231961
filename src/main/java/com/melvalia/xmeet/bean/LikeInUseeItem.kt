/*
 * Gson-mapped item code paired with its expire_time timestamp.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class LikeInUseeItem(
    @SerializedName("item_code") var code: String,
    @SerializedName("expire_time") var expireTimestamp: Long
) {

}
