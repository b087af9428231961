/*
 * Holds one ranking entry read by Gson from snake_case JSON keys, and derives display values from
 * the raw network fields: goods type depends on the VIP check, and anonymity depends on goods
 * type.
 */
package com.melvalia.xmeet.bean

import app.chat.callback.RequestHelper
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class FunRankiingVo(
    @SerializedName(value = "user_id")
    var userId:Int,
    @SerializedName(value = "avatar")
    var avatar:String?,
    @SerializedName(value = "nick_name")
    var nickname:String,
    @SerializedName(value = "authenticate_state")
    var authState:Int,
    @SerializedName(value = "score")
    var score:BigDecimal,
    @SerializedName(value = "type")
    var type:Int,
    @SerializedName(value = "subscription")
    var isVip:Int = 0,
    @SerializedName(value = "avatar_pendant")
    var pendant:String? = null,
    @SerializedName(value = "user_level")
    var level:Int,
    @SerializedName(value = "subscription_goods_type")
    var goodsTypeFromNet:Int,
    @SerializedName(value = "nickname_gold_identify")
    var goldIdentifyFromNet: Boolean? = null,
    @SerializedName(value = "rank_anonymity")
    var rankAnonymityFromNew: Boolean = false) {

    private var goodsType: Int = 0
    /**
     * Returns goodsTypeFromNet only when RequestHelper.isVipActive accepts isVip, otherwise 0;
     * e.g. goodsTypeFromNet 2 with an inactive VIP yields 0.
     */
    fun getGoodsType():Int {
        if (RequestHelper.isVipActive(isVip)) {
            //vip
            return goodsTypeFromNet
        }
        return 0
    }
    private var rankAnonymity: Boolean = false
    /**
     * rankAnonymityFromNew counts only when goods type is 2, so it is ignored whenever
     * getGoodsType returns 0.
     */
    fun getRankAnonymity(): Boolean{
        if (getGoodsType() == 2){
            return rankAnonymityFromNew
        }
        return false
    }
    private var goldIdentify: Boolean = true
    /**
     * A null network value falls back to true; an explicit false is kept.
     */
    fun getGoldIdentify(): Boolean {
        goldIdentifyFromNet?.let {
            return it
        }
        return true
    }
    
    companion object{
        /**
         * Entry with userId -1, empty avatar and nickname, and score 1.
         */
        fun createNoMoreVo(): FunRankiingVo {
            return FunRankiingVo(-1, "", "", 0, BigDecimal.ONE, 0, 0, null, 0, 0, false, false)
        }
    }
}
