package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * <p>
 * 欺诈词
 */
data class MeetFraudWorddResponse(

        // fraud word id
        @oo("id") var id:Int?,

        // word
        @oo("content") var content:String?

)
