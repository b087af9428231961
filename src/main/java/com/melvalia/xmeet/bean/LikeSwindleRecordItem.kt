package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Scene defaults to 2 whenever a caller leaves it out.
 */
data class LikeSwindleRecordItem @JvmOverloads constructor(
        @field:SerializedName("content")
        var content: String,
        @field:SerializedName("relation_id")
        var relationId: Int,
        @field:SerializedName("word_id")
        var wordId: Int,
        @field:SerializedName("scene")
        var scene: Int = 2) {

}
