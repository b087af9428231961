package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Scene defaults to 2 whenever a caller leaves it out.
 */
data class LikeSwindleReecordItem(
        @field:oo("content")
        var content: String,
        @field:oo("relation_id")
        var relationId: Int,
        @field:oo("word_id")
        var wordId: Int,
        @field:oo("scene")
        var scene: Int = 2) {

}
