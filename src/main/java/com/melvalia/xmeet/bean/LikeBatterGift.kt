package com.melvalia.xmeet.bean

import com.melvalia.xmeet.bean.MeetUserShoowInfo as a

/**
 * Has no serialized-name annotations; user is nullable, while giftVo and sum are required.
 */
data class LikeBatterGift(
    val giftVo: FunGifttVo,
    val sum: Int,
    val user: a?
)
