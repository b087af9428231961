package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Only type is required. The coordinates default to 0.0 and size defaults to 0. configRecommend is
 * sent as need_manual_recommend and algorithm as model_name.
 */
data class MeetRecommenddRequest(
                @field:oo("type")
                var type: Int,

                @field:oo("longitude")
                var longitude:Double = 0.0,

                @field:oo("latitude")
                var latitude:Double = 0.0,

                @field:oo("recommend_filter")
                var filter:MeetRecommenndFilter? = null,

                @field:oo("need_manual_recommend")
                var configRecommend:Boolean? = false,

                @field:oo("model_name")
                var algorithm:String? = "",

                @field:oo("size")
                var size:Int = 0) : FunmeBaseRequest()
