package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * All six fields are required Ints with no defaults, so callers must supply every filter,
 * including both show values.
 */
data class FunRecommendConfigRequest(@SerializedName(value = "gender")
                                      var gender:Int,
                                      @SerializedName(value = "distance")
                                      var distance:Int,
                                      @SerializedName(value = "min_age")
                                      var minAge:Int,
                                      @SerializedName(value = "max_age")
                                      var maxAge:Int,
                                      @SerializedName(value = "show_location")
                                      var showLocation:Int,
                                      @SerializedName(value = "show_age")
                                      var showAge:Int): FunmeBaseRequest()
