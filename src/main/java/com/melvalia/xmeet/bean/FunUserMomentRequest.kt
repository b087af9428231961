package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * cursor is nullable but must still be passed; size and targetId are required.
 */
data class FunUserMomentRequest(@SerializedName("target_id") var targetId:Int, @SerializedName("cursor") var cursor:Long?,@SerializedName("size") var size:Int) : com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest() {}
