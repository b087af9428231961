package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Only type is required. The coordinates default to 0.0 and size defaults to 0. configRecommend is
 * sent as need_manual_recommend and algorithm as model_name.
 */
data class MeetRecommendRequest(
                @field:SerializedName("type")
                var type: Int,

                @field:SerializedName("longitude")
                var longitude:Double = 0.0,

                @field:SerializedName("latitude")
                var latitude:Double = 0.0,

                @field:SerializedName("recommend_filter")
                var filter:MeetRecommendFilter? = null,

                @field:SerializedName("need_manual_recommend")
                var configRecommend:Boolean? = false,

                @field:SerializedName("model_name")
                var algorithm:String? = "",

                @field:SerializedName("size")
                var size:Int = 0) : FunmeBaseRequest()
