package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Every field is nullable; success may be null, which is distinct from false.
 */
data  class MeetPayRessponse(@oo("error_result")
                               var errorResult: MeetErrorRResult?,
                               @oo("tran_id")
                               var tranId: String?,
                               @oo("pay_method")
                               var payMethod: String?,
                               @oo("pay_success")
                               var success: Boolean?)
