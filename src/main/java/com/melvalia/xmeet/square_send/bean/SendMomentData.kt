/*
 * Serializable data class, so it can be put into an Intent or Bundle, describing a moment to send:
 * its source, its type (NORMAL or AUTO), its text, image and video Photo lists, and topic ids.
 */
package com.melvalia.xmeet.square_send.bean

import app.ui.common.media.Photo
import java.io.Serializable

data class SendMomentData(
    val from: String = "",
    val type: Int = 0,
    val context: String = "",
    val images: ArrayList<Photo> = arrayListOf(),
    val videos: ArrayList<Photo> = arrayListOf(),
    val topics: ArrayList<Int> = arrayListOf()
) : Serializable {
    companion object{
        const val NORMAL = 0
        const val AUTO = 1
    }
}
