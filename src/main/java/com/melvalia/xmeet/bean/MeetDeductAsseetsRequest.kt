/*
 * Holds one request body that Gson writes with the field names given in its SerializedName
 * annotations. It carries a nullable type code, twelve optional payload sections and an identifier
 * string, and extends FunmeBaseRequest. The primary constructor fills any omitted payload with
 * null and builds a fresh identifier. The secondary constructor takes a bit mask, clears the
 * payloads whose bits are set and then may replace the identifier.
 */
package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName
import app.friend.UserProfile
import app.util.DeviceInfo

import java.util.Random

/**
 * JvmOverloads gives Java callers shorter constructors that drop trailing arguments, and the
 * dropped ones take their defaults. Each construction builds a new identifier from the current
 * time and a random value from 0 to 999. The parts are joined with no separator.
 */
data class MeetDeductAsseetsRequest @JvmOverloads constructor(
    @SerializedName("type")
    var type: Int?,
    @SerializedName("gift_giving")
    var gift: LikeGiftGiving? = null,
    @SerializedName("message_spend")
    var message: MeetCurrency? = null,
    @SerializedName("message_spend_v2")
    var messageV2: MutableList<FunMessageSpendV2>? = null,
    @SerializedName("redeem_goods")
    var redeemGoods: LikeRedeemGoods? = null,
    @SerializedName("gift_packs")
    var giftPack: LikeGiftPacks? = null,
    @SerializedName("consume_items")
    var consumeItem: MutableList<LikeConsumeItem>? = null,
    @SerializedName("redeem_item_goods")
    var redeemItemGoods: MeetRedeemGoodsResponse? = null,
    @SerializedName("lottery")
    var lottery: LikeLotteryResponse? = null,
    @SerializedName("purchase_dress")
    var dress: FunPurchaseDress? = null,
    @SerializedName("accost")
    var accost: MeetAccost? = null,
    @SerializedName("boost_goods")
    var boostGoods: MeetBoostGoods? = null,
    // Defaults to a per-request identifier built from user, time, device and a random suffix
    @SerializedName("invoke_asset_identifier")
    var invoke_asset_identifier: String = UserProfile.getInstance().getUserId().toString() + "${System.currentTimeMillis()}" + "${DeviceInfo.getAndroidId(BaseApplication.getContext())}" + "${Random().nextInt(1000)}"
) : FunmeBaseRequest() {
    /**
     * Java form with the defaults mask: bit n set marks argument n (type is bit 0) as left at its
     * default, so a set bit 12 keeps the identifier built for this request.
     */
    constructor(
        type: Int?, gift: LikeGiftGiving?, message: MeetCurrency?,
        messageV2: MutableList<FunMessageSpendV2>?, redeemGoods: LikeRedeemGoods?,
        giftPack: LikeGiftPacks?, consumeItem: MutableList<LikeConsumeItem>?,
        redeemItemGoods: MeetRedeemGoodsResponse?, lottery: LikeLotteryResponse?,
        dress: FunPurchaseDress?, accost: MeetAccost?, boostGoods: MeetBoostGoods?,
        invokeAssetIdentifier: String?, mask: Int, marker: Any?
    ) : this(
        type,
        if (mask and 2 != 0) null else gift,
        if (mask and 4 != 0) null else message,
        if (mask and 8 != 0) null else messageV2,
        if (mask and 16 != 0) null else redeemGoods,
        if (mask and 32 != 0) null else giftPack,
        if (mask and 64 != 0) null else consumeItem,
        if (mask and 128 != 0) null else redeemItemGoods,
        if (mask and 256 != 0) null else lottery,
        if (mask and 512 != 0) null else dress,
        if (mask and 1024 != 0) null else accost,
        if (mask and 2048 != 0) null else boostGoods
    ) {
        // The delegated call has already built a default identifier, so a null argument also keeps
        // it. For example, with mask 4098 (2 + 4096), gift becomes null and the generated
        // identifier stays.
        if (mask and 4096 == 0 && invokeAssetIdentifier != null) {
            // The caller's string replaces the generated one, so Gson writes it instead.
            invoke_asset_identifier = invokeAssetIdentifier
        }
    }
}
