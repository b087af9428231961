package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

//装扮配置：各类装扮列表及最新创建时间
data class FunDressConfigResponse(
    //头饰列表
    @SerializedName("head_dress_list")
    var headList: List<LikeDressSStore> = emptyList(),
    //卡面列表
    @SerializedName("card_frame_dress_list")
    var cardList: List<LikeDressSStore> = emptyList(),
    //座驾列表
    @SerializedName("car_dress_list")
    var carList: List<LikeDressSStore> = emptyList(),
    //气泡列表
    @SerializedName("bubble_dress_list")
    var bubbleList: List<LikeDressSStore> = emptyList(),

    @SerializedName("latest_create_time")
    var lastUpdateTime: Long = 0,
)
