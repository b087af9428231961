package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * <p>
 * 女性聊天Response
 */
data class MeetFemaleTTalkV2(

        // user id
        @oo("chat_user_id") var id:Int = 0,

        // 性别
        @oo("gender") var gender:Int = 0,

        // 消息数量
        @oo("msg_count") var count:Int = 0

)
