package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * Declares only inspireGoodsId, an Int, and extends FunmeBaseRequest.
 */
data class MeetReceiveAdRewwardRequest(@oo("inspire_goods_id")
                                      var inspireGoodsId:Int ): FunmeBaseRequest()
