package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * rank is a non-null List and is read-only through this type.
 */
data class LikeInviteRewardRankResponse(
    @SerializedName("rank") var rank: List<LikeInviteRewardRank>
) {
}
