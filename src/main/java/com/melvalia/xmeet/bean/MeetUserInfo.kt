package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * facades starts empty; hide alone lacks an annotation and defaults to true; superLike has no
 * default, so callers must pass it.
 */
data class MeetUserInfo(@SerializedName("user_id") var userId: Int?,
                         @SerializedName("facades") var facades: ArrayList<MeetFacaade> = ArrayList(),
                         @SerializedName("nick_name") var nickName: String?,
                         @SerializedName("gender") var gender: Int?,
                         @SerializedName("age") var age: Int=0,
                         @SerializedName("constellation") var constellation: Int=0,
                         @SerializedName("distance") var distance: Double=0.toDouble(),
                         @SerializedName("super_like_me") var superLike: Boolean,
                         var hide:Boolean = true
)
