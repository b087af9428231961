package com.melvalia.xmeet.bean

import app.json.annotation.v0.JsonKey
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

/**
 * Request body that carries only the category value, under key category.
 */
data class MeetGiftCattegory (
    @JsonKey("category")
    var category:Int
):FunmeBaseRequest()
