package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Some JSON keys differ from the property names, for example gifts to gift and wallets to wallet;
 * wallet, item and inUseItems may be null.
 */
data class MeetWalletResponse(

    @SerializedName("gifts")
    var gift: ArrayList<FunUserGiftVo>,

    // 今日已得到流水
    @SerializedName("today_integral")
    var today_integral: Float,

    @SerializedName("wallets")
    var wallet: ArrayList<MeetWallet>?,

    @SerializedName("items")
    var item: ArrayList<FunProops>?,


    //正在使用的道具
    @SerializedName("in_use_items")
    var inUseItems: ArrayList<LikeInUseeItem>?,

    // 声音今日已得到流水
    @SerializedName("today_voice_integral")
    var todayVoiceIntegral: Float,

    // 视频今日已得到流水
    @SerializedName("today_video_integral")
    var todayVideoIntegral: Float,

    @SerializedName("spent_dollar")
    var spentDollar: Float

)
