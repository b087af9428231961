package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * facades starts empty; hide alone lacks an annotation and defaults to true; superLike has no
 * default, so callers must pass it.
 */
data class MeetUserIInfo(@oo("user_id") var userId: Int?,
                         @oo("facades") var facades: ArrayList<MeetFacaade> = ArrayList(),
                         @oo("nick_name") var nickName: String?,
                         @oo("gender") var gender: Int?,
                         @oo("age") var age: Int=0,
                         @oo("constellation") var constellation: Int=0,
                         @oo("distance") var distance: Double=0.toDouble(),
                         @oo("super_like_me") var superLike: Boolean,
                         var hide:Boolean = true
)
