package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo
import java.io.Serializable

/**
 * Implements Serializable, so any added field must be serializable too; only client_id may be
 * null.
 */
data class MeetPWRespponse(@oo("account_type")
                           var account_type:String,
                           @oo("open_id")
                           var open_id:String,
                           @oo("client_id")
                           var client_id:String? ): Serializable
