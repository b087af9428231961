package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * With a default on every field, a missing goods_list stays an empty list.
 */
data class FunDressResponse(
    @SerializedName("goods_list")
    var goods: List<LikeDressSStore> = emptyList(),
)
