package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Both lists are nullable, so callers must handle null, not only empty.
 */
data class FunFriendIdsResponse(
    @field:SerializedName("content") var contents: List<LikeFriendIdsResponseContent>?,
    @field:SerializedName("official_friend_accounts") var officialAccount: List<String>?
)
