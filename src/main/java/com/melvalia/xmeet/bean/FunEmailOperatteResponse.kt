/*
 * Gson fills the nullable change_email_key string from an email operation response.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data  class FunEmailOperatteResponse(
    @SerializedName("change_email_key")
    var change_email_key:String?
)
