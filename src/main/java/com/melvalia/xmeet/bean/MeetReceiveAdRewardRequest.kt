package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Declares only inspireGoodsId, an Int, and extends FunmeBaseRequest.
 */
data class MeetReceiveAdRewardRequest(@SerializedName("inspire_goods_id")
                                      var inspireGoodsId:Int ): FunmeBaseRequest()
