package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * 请求
 *
 */
data class LikeGiftPackRequest(@SerializedName("gift_packs_ids") var giftPacksIds: ArrayList<Int>) :
    FunmeBaseRequest()
