package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * <p>
 * 女性引导 请求对象
 */
data class MeetFemaleGGuider(

        // 引导类型
        @oo("type") var type: Int,

        // 消息点数
        @oo("points") var messagePoints: Double? = null

) : FunmeBaseRequest()
