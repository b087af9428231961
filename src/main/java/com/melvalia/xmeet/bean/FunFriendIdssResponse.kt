package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Both lists are nullable, so callers must handle null, not only empty.
 */
data class FunFriendIdssResponse(
    @field:SerializedName("content") var contents: List<LikeFriendIdsRespponseContent>?,
    @field:SerializedName("official_friend_accounts") var officialAccount: List<String>?
)
