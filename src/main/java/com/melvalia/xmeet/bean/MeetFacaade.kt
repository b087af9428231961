package com.melvalia.xmeet.bean

import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * <p>
 * facade data
 * <pre>
 *     var path:String    路径
 *     var sequence:Int   排序位
 */
data class MeetFacaade(

        // type
        var type: Int,

        // 路径
        var path: String = "",

        // 排序位
        var sequence: Int = 1,

        // 缩略图路径
        var preview: String? = null,

        @DrawableRes var resourceId: Int = 0

) : Serializable
