package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * 女性聊天Response
 */
data class MeetFemaleTalkV2(

        // user id
        @SerializedName("chat_user_id") var id:Int = 0,

        // 性别
        @SerializedName("gender") var gender:Int = 0,

        // 消息数量
        @SerializedName("msg_count") var count:Int = 0

)
