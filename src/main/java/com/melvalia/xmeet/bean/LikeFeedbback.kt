package com.melvalia.xmeet.bean

import android.os.Parcelable

import d.OoO.oO.v0.oo

import kotlinx.parcelize.Parcelize

import java.util.ArrayList

/**
 * Parcelize writes every constructor property; only images and email may be null, so the other
 * fields must be set before parceling.
 */
@Parcelize
data class LikeFeedbback(
    @oo("feedback_id")
    var feedbackId: Int,
    @oo("feedback_time")
    var feedbackTime: Long,
    @oo("type")
    var type: Int,
    @oo("status")
    var status: Int,
    @oo("content")
    var content: String,
    @oo("images")
    var images: ArrayList<String>?,
    @oo("email")
    var email: String?,
    @oo("official_reply_count")
    var officialReplyCount : Int,
    @oo("user_has_read")
    var userHasRead : Boolean): Parcelable
