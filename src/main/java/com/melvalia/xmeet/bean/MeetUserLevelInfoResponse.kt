package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills this class by reflection, so non-null fields such as avatar can still be null when
 * the JSON omits them.
 */
data class MeetUserLevelInfoResponse(

    @SerializedName("user_level")
    var user_level: Int,

    @SerializedName("experience_gained")
    var experience_gained: Int,


    @SerializedName("experience_upgrade")
    var experience_upgrade: Int?,


    //用户头像挂件
    @SerializedName("avatar_pendant")
    var avatar_pendant : String,

    //用户头像
    @SerializedName("avatar")
    var avatar : String,

    //挂件过期时间
    @SerializedName("avatar_pendant_expiration")
    var expiration : Long?,

    //我的头像挂件列表
    @SerializedName("my_pendant_list")
    var my_pendant_list : List<MeetPendanttConfig>?

)
