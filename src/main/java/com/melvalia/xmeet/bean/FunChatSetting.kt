package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * 聊天设置结果
 */
data class FunChatSetting(@SerializedName(value = "free_chat") var freeChat: Boolean = false)
