package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Adds a price list to Dress. It defaults to an empty list instead of null, so callers can iterate
 * it without a null check.
 */
data class LikeDressSStore(

        @oo("price_list")
        var priceList: List<MeetDressPPrice> = emptyList()

) : Dress()
