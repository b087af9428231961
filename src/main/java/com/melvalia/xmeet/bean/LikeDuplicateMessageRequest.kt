package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * content is non-null and has no default, so every instance must be built with a message body.
 */
data class LikeDuplicateMessageRequest(

        @SerializedName("content")
        var content: String

) : FunmeBaseRequest()
