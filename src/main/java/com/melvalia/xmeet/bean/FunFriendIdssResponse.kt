package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Both lists are nullable, so callers must handle null, not only empty.
 */
data class FunFriendIdssResponse(
    @field:oo("content") var contents: List<LikeFriendIdsRespponseContent>?,
    @field:oo("official_friend_accounts") var officialAccount: List<String>?
)
