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

) : Serializable {
    // 视频地址 (the video slot of a profile's facade list)
    var videoUrl: String = ""

    constructor(type: Int, path: String, videoUrl: String) : this(type, path) {
        this.videoUrl = videoUrl
    }

    /** Java form with the defaults mask: bits 1..4 mark path, sequence, preview, resourceId as defaulted. */
    constructor(type: Int, path: String?, sequence: Int, preview: String?, resourceId: Int, mask: Int, marker: Any?) : this(
        type,
        if (mask and 2 != 0) "" else path ?: "",
        if (mask and 4 != 0) 1 else sequence,
        if (mask and 8 != 0) null else preview,
        if (mask and 16 != 0) 0 else resourceId
    )
}
