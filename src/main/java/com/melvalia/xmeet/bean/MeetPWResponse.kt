package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable, so any added field must be serializable too; only client_id may be
 * null.
 */
data class MeetPWResponse(@SerializedName("account_type")
                           var account_type:String,
                           @SerializedName("open_id")
                           var open_id:String,
                           @SerializedName("client_id")
                           var client_id:String? ): Serializable
