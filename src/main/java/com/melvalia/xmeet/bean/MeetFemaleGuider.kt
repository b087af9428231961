package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * <p>
 * 女性引导 请求对象
 */
data class MeetFemaleGuider(

        // 引导类型
        @SerializedName("type") var type: Int,

        // 消息点数
        @SerializedName("points") var messagePoints: Double? = null

) : FunmeBaseRequest()
