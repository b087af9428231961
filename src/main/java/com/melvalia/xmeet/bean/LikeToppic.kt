package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

import java.io.Serializable

/**
 * Every field is an Int or String, so default Java serialization covers them. Only name among the
 * text fields is non-null.
 */
data class LikeToppic(
        @field:oo("topic_id")
        var topicId: Int,
        @field:oo("name")
        var name: String,
        @field:oo("state") var state: Int,
        @field:oo("introduction")
        var introduction: String?,
        @field:oo("avatar")
        var avatar: String?,
        @field:oo("background")
        var background: String?,
        @field:oo("featured_image1")
        var img1: String?,
        @field:oo("featured_image2")
        var img2: String?,
        @field:oo("featured_image3")
        var img3: String?,
        @field:oo("featured_image4")
        var img4: String?,
        @field:oo("type")
        var type: Int) : Serializable
