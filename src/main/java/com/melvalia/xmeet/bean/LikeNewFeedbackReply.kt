package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * There is no default, so every construction must state the read flag.
 */
data class LikeNewFeedbackReply(

        @SerializedName("user_have_read")
        var userHaveRead: Boolean
)
