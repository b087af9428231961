package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Cursor and size both default to null, so a bare request sets neither value.
 */
data class MeetMyFeedbackRequest(@SerializedName("cursor") var cursor: Int? = null, @SerializedName("size") var size: Int? = null) : FunmeBaseRequest()
