/*
 * Request body for editing a user profile, written by Gson under the snake_case keys below and
 * also Java Serializable, extending the shared FunmeBaseRequest.
 */
package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The caller must supply every non-null field, while interests, character, introduction, school,
 * voiceIntroduction and avatar_similarity_score may be null, and Gson drops null fields from its
 * output by default.
 */
data class LikeEditUserProffileRequest(

        @SerializedName("facades")
        var facades: List<MeetFacaade>,

        @SerializedName("avatar")
        var avatar: String,

        @SerializedName("nick_name")
        var nickname: String,

        @SerializedName("gender")
        var gender: Int,

        @SerializedName("interests")
        var interests: String?,

        @SerializedName("character")
        var character: String?,

        @SerializedName("height")
        var height: Int,

        @SerializedName("weight")
        var weight: Int,

        @SerializedName("introduction")
        var introduction: String?,

        @SerializedName("birthday")
        var birthday: Long,

        @SerializedName("school")
        var school: String?,

        @SerializedName("voice_introduction")
        var voiceIntroduction: String?,

        @SerializedName("avatar_similarity_score")
        var avatar_similarity_score: Float?

) : FunmeBaseRequest(), Serializable
