package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Property names differ from their keys: sendMessage pairs with message, agore_voice and
 * agore_video with voice and video.
 */
data class MeetPriice(@oo("message")
                      var sendMessage: MeetCurrenncyVo?,
                      @oo("revoke")
                      var revoke:MeetCurrenncyVo?,
                      @oo("voice")
                      var agore_voice: FunDiscountCCurrency?,
                      @oo("video")
                      var agore_video: FunDiscountCCurrency?
)
