/*
 * Holds one record; Gson reads and writes its three fields under the JSON keys scene, content and
 * word_id.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class LikeSensitiveWorddsRecordItem(
    @SerializedName("scene") var scene: Int,
    @SerializedName("content") var content: String,
    @SerializedName("word_id") var word_id: Int
)
