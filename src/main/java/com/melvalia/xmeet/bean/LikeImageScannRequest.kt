package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * Equality and hashCode use only imageUrl and category, not inherited fields.
 */
data class LikeImageScannRequest(
    @oo("image") var imageUrl: String,
    @oo("image_category") var category: Int
): FunmeBaseRequest() {
}
