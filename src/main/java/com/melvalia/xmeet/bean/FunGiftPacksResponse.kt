package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * purchaseLimit is read from the purchase_first_charge key; missing keys give false and an empty
 * list.
 */
data class FunGiftPacksResponse(@SerializedName("purchase_first_charge") var purchaseLimit: Boolean  = false,
                                 @SerializedName("gift_packs") var giftPacks: ArrayList<LikeGiftPPack>  = arrayListOf() ,)
