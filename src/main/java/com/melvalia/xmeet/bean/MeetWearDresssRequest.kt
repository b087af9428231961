package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * dressType is required, while dressCode may be null.
 */
data class MeetWearDresssRequest (
        @oo("dress_type")
        var dressType: Int,
        @oo("dress_code")
        var dressCode: String?

) : FunmeBaseRequest()
