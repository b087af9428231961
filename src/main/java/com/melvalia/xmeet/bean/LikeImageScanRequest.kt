package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Equality and hashCode use only imageUrl and category, not inherited fields.
 */
data class LikeImageScanRequest(
    @SerializedName("image") var imageUrl: String,
    @SerializedName("image_category") var category: Int
): FunmeBaseRequest() {
}
