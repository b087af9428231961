package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * content is non-null and has no default, so every instance must be built with a message body.
 */
data class LikeDuplicateMesssageRequest(

        @oo("content")
        var content: String

) : FunmeBaseRequest()
