package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * freeChat goes out as the JSON boolean "free_chat" for the user in targetId.
 */
data class FunUpdateChatSettingRequest(@SerializedName("target_id") var targetId:Int, @SerializedName("free_chat") var freeChat:Boolean) : com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest() {}
