package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo
import kotlin.jvm.Transient

/**
 * type's backing field is JVM transient and has no key, unlike the other fields.
 */
data class FunTassk(
    @oo("mission_code") val code:String,
    @oo("mission_name") val name:String,
    @oo("awards") val awards:List<MeetCommonAwarrdContent>,
    @oo("done") val done:Boolean,
    @oo("received") val received:Boolean,
    @Transient var type:Int
)
