package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName
import app.friend.UserProfile
import app.util.DeviceInfo

import java.util.Random

/**
 * Payload fields all default to null, so a caller sets only the ones it needs. Leaving out
 * invoke_asset_identifier builds a new one on each construction from the current user id, clock,
 * Android ID and a random 0..999 suffix, joined with no separator. copy() keeps the existing
 * identifier unless one is passed.
 */
data class MeetDeductAsseetsRequest(
    @SerializedName("type")
    var type: Int?,
    @SerializedName("gift_giving")
    var gift: LikeGiftGiiving? = null,
    @SerializedName("message_spend")
    var message: MeetCurreency? = null,
    @SerializedName("message_spend_v2")
    var messageV2: MutableList<FunMessageSSpendV2>? = null,
    @SerializedName("redeem_goods")
    var redeemGoods: LikeRedeemmGoods? = null,
    @SerializedName("gift_packs")
    var giftPack: LikeGiftPPacks? = null,
    @SerializedName("consume_items")
    var consumeItem: MutableList<LikeConsummeItem>? = null,
    @SerializedName("redeem_item_goods")
    var redeemItemGoods: MeetRedeemGooddsResponse? = null,
    @SerializedName("lottery")
    var lottery: LikeLotteryRResponse? = null,
    @SerializedName("purchase_dress")
    var dress: FunPurchasseDress? = null,
    @SerializedName("accost")
    var accost: MeetAccoost? = null,
    @SerializedName("boost_goods")
    var boostGoods: MeetBoostGGoods? = null,
    // Defaults to a per-request identifier built from user, time, device and a random suffix
    @SerializedName("invoke_asset_identifier")
    var invoke_asset_identifier: String = UserProfile.getInstance().getUserId().toString() + "${System.currentTimeMillis()}" + "${DeviceInfo.getAndroidId(BaseApplication.getContext())}" + "${Random().nextInt(1000)}"
) : FunmeBaseRequest()
