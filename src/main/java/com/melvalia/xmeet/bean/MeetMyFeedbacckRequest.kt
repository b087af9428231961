package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import external.json.model.annotations.JsonKey

/**
 * Cursor and size both default to null, so a bare request sets neither value.
 */
data class MeetMyFeedbacckRequest(@JsonKey("cursor") var cursor: Int? = null, @JsonKey("size") var size: Int? = null) : FunmeBaseRequest()
