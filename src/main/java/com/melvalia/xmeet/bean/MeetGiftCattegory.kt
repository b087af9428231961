/*
 * Request body carrying a single integer category, serialized by Gson under the category key.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

data class MeetGiftCattegory (
    @SerializedName("category")
    var category:Int
):FunmeBaseRequest()
