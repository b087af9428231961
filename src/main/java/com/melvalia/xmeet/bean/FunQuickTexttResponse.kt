package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Only id must be given. The three text fields fall back to empty strings, not null.
 */
data class FunQuickTexttResponse(@oo(value = "id")
                                 var id:Int,
                                 @oo(value = "name")
                                 var name:String = "",
                                 @oo(value = "content")
                                 var content:String = "",
                                 @oo(value = "attach_info")
                                 var attachInfo:String = "")
