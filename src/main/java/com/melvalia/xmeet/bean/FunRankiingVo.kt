package com.melvalia.xmeet.bean

import app.chat.callback.RequestHelper
import d.OoO.oO.v0.oo
import java.math.BigDecimal

data class FunRankiingVo(
    @oo(value = "user_id")
    var userId:Int,
    @oo(value = "avatar")
    var avatar:String?,
    @oo(value = "nick_name")
    var nickname:String,
    @oo(value = "authenticate_state")
    var authState:Int,
    @oo(value = "score")
    var score:BigDecimal,
    @oo(value = "type")
    var type:Int,
    @oo(value = "subscription")
    var isVip:Int = 0,
    @oo(value = "avatar_pendant")
    var pendant:String? = null,
    @oo(value = "user_level")
    var level:Int,
    @oo(value = "subscription_goods_type")
    var goodsTypeFromNet:Int,
    @oo(value = "nickname_gold_identify")
    var goldIdentifyFromNet: Boolean? = null,
    @oo(value = "rank_anonymity")
    var rankAnonymityFromNew: Boolean = false) {

    private var goodsType: Int = 0
    /**
     * Returns goodsTypeFromNet only when RequestHelper.isVipActive(isVip) is true, and 0
     * otherwise.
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
     * Anonymity depends on the effective goods type being 2, so this is always false while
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
     * A missing server value counts as true.
     */
    fun getGoldIdentify(): Boolean {
        goldIdentifyFromNet?.let {
            return it
        }
        return true
    }
    
    companion object{
        fun createNoMoreVo(): FunRankiingVo {
            // userId -1 with empty avatar and nickname, score ONE, and every flag and level zero
            // or false.
            return FunRankiingVo(-1, "", "", 0, BigDecimal.ONE, 0, 0, null, 0, 0, false, false)
        }
    }
}
