package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * rank is a non-null List and is read-only through this type.
 */
data class LikeInviteRewardRRankResponse(
    @oo("rank") var rank: List<LikeInviteRewwardRank>
) {
}
