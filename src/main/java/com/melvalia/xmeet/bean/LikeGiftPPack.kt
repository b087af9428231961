package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * 礼物包
 *
 */
data class LikeGiftPPack(
    @SerializedName("gift_packs_id") var packId: Int = 0,
    @SerializedName("gift_num_list") var giftList: ArrayList<MeetGiftBBags> = arrayListOf(), // 礼物数据
    @SerializedName("price_info") var priceInfo: LikePriceVo// 礼物价格
)
