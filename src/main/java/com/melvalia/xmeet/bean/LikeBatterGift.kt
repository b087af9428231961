package com.melvalia.xmeet.bean

import com.melvalia.xmeet.bean.MeetUserShowInfo as a

/**
 * Has no serialized-name annotations; user is nullable, while giftVo and sum are required.
 */
data class LikeBatterGift(
    val giftVo: FunGiftVo,
    val sum: Int,
    val user: a?
)
