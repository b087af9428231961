package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * All six fields are required Ints with no defaults, so callers must supply every filter,
 * including both show values.
 */
data class FunRecommendConnfigRequest(@oo(value = "gender")
                                      var gender:Int,
                                      @oo(value = "distance")
                                      var distance:Int,
                                      @oo(value = "min_age")
                                      var minAge:Int,
                                      @oo(value = "max_age")
                                      var maxAge:Int,
                                      @oo(value = "show_location")
                                      var showLocation:Int,
                                      @oo(value = "show_age")
                                      var showAge:Int): FunmeBaseRequest()
