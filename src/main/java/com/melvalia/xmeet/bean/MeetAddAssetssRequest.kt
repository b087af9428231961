package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Adds assets to the user: [balance] is the kind of asset, with the gift record a received gift
 * is claimed from, or the chats a receiver earns points for.
 */
data class MeetAddAssetssRequest(
    @SerializedName("type")
    var balance: Int?,
    @SerializedName("gift_giving_record")
    var giftGivingRecord: FunGiftGivingRecord? = null,
    @SerializedName("message_add_v2")
    var funMessageAddV2: MutableList<MeetFemaleTalkV2>? = null,
) : FunmeBaseRequest()
