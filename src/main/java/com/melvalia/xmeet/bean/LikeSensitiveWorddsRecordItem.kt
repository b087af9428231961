package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Each record needs scene, content and word_id; none has a default.
 */
data class LikeSensitiveWorddsRecordItem(
    @oo("scene") var scene: Int,
    @oo("content") var content: String,
    @oo("word_id") var word_id: Int
)
