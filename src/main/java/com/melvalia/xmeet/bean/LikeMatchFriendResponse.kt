package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson skips this constructor, so a missing key leaves the JVM default, not the Kotlin default.
 */
data class LikeMatchFriendResponse(
    @SerializedName("friends")
    var friend: List<MeetUserShoowInfo>,
    @SerializedName("show_customer_service_account")
    var showServiceAccount: Boolean,
    @SerializedName("show_business_promotion_account")
    var showBusinessPromotion: Boolean = false
)
