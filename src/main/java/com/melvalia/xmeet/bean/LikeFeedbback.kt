/*
 * Carries one feedback entry with its images, email and reply state, filled by Gson from
 * snake_case JSON keys and made Parcelable by the parcelize plugin so it can be put in a Bundle.
 */
package com.melvalia.xmeet.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import java.util.ArrayList

/**
 * images and email are the only nullable properties.
 */
@Parcelize
data class LikeFeedbback(
    @SerializedName("feedback_id")
    var feedbackId: Int,
    @SerializedName("feedback_time")
    var feedbackTime: Long,
    @SerializedName("type")
    var type: Int,
    @SerializedName("status")
    var status: Int,
    @SerializedName("content")
    var content: String,
    @SerializedName("images")
    var images: ArrayList<String>?,
    @SerializedName("email")
    var email: String?,
    @SerializedName("official_reply_count")
    var officialReplyCount : Int,
    @SerializedName("user_has_read")
    var userHasRead : Boolean): Parcelable
