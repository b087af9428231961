package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Adds an immutable activityId to whatever fields FunmeBaseRequest already carries.
 */
data class FunActivityyRequest(@oo("activity_id")
                               val activityId : Int) : FunmeBaseRequest()
