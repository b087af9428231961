package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Text and link fields may be null, but id, both times, location and giftIds are non-null with no
 * defaults.
 */
data class FunAdsRessponse(
        @oo("advertisement_id")
        var id: Int,
        @oo("title")
        var title: String?,
        @oo("button_text")
        var button_text: String?,
        @oo("image")
        var image: String?,
        @oo("description")
        var description: String?,
        @oo("link")
        var link: String?,
        @oo("link_title")
        var link_title: String?,
        @oo("start_time")
        var start_time: Long,
        @oo("end_time")
        var end_time: Long,
        @oo("location")
        var location: Int,
        @oo("gift_ids")
        var giftIds : List<Int>
)
