package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * entrance is a plain Int code sent alongside target_id; it has no default.
 */
data class FunUploadConversationRequest(@SerializedName("target_id") var targetId:Int, @SerializedName("entrance") var entrance:Int) : com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest() {}
