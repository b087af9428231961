package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Adds an immutable activityId to whatever fields FunmeBaseRequest already carries.
 */
data class FunActivityRequest(@SerializedName("activity_id")
                               val activityId : Int) : FunmeBaseRequest()
