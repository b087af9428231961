/*
 * Dress with its price options, read by Gson from price_list.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class LikeDressSStore(

        @SerializedName("price_list")
        var priceList: List<MeetDressPrice> = emptyList()

) : Dress()
