package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable; success may be null, which is distinct from false.
 */
data  class MeetPayResponse(@SerializedName("error_result")
                               var errorResult: MeetErrorResult?,
                               @SerializedName("tran_id")
                               var tranId: String?,
                               @SerializedName("pay_method")
                               var payMethod: String?,
                               @SerializedName("pay_success")
                               var success: Boolean?)
