/*
 * Holds a reply whose JSON key "qualify_status" Gson maps into the property status.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class LikeMeetsStarQuallifyResponse(
    @SerializedName("qualify_status")
    var status: Int
)
