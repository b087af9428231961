package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * A missing avatar_list key can leave the field null, even though its type is non-null.
 */
data class MeetListMatchingUserResponse (
    @SerializedName("avatar_list")
    var avatar_list: List<String>)
