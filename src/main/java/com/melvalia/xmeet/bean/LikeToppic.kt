/*
 * Holds one topic as Gson reads it from JSON, mapping snake_case keys such as topic_id and
 * featured_image1 to featured_image4 onto these properties; Serializable lets the whole object
 * travel through Java serialization.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only introduction, avatar, background and the four featured images are nullable; state and type
 * stay raw Ints.
 */
data class LikeToppic(
        @field:SerializedName("topic_id")
        var topicId: Int,
        @field:SerializedName("name")
        var name: String,
        @field:SerializedName("state") var state: Int,
        @field:SerializedName("introduction")
        var introduction: String?,
        @field:SerializedName("avatar")
        var avatar: String?,
        @field:SerializedName("background")
        var background: String?,
        @field:SerializedName("featured_image1")
        var img1: String?,
        @field:SerializedName("featured_image2")
        var img2: String?,
        @field:SerializedName("featured_image3")
        var img3: String?,
        @field:SerializedName("featured_image4")
        var img4: String?,
        @field:SerializedName("type")
        var type: Int) : Serializable
