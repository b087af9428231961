package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo
import java.io.Serializable

/**
 * Implements Serializable so the whole profile request can go through Java serialization. avatar,
 * nickname, gender, height, weight and birthday are required. The other String fields and
 * avatar_similarity_score may be null.
 */
data class LikeEditUserProffileRequest(

        @oo("facades")
        var facades: List<MeetFacaade>,

        @oo("avatar")
        var avatar: String,

        @oo("nick_name")
        var nickname: String,

        @oo("gender")
        var gender: Int,

        @oo("interests")
        var interests: String?,

        @oo("character")
        var character: String?,

        @oo("height")
        var height: Int,

        @oo("weight")
        var weight: Int,

        @oo("introduction")
        var introduction: String?,

        @oo("birthday")
        var birthday: Long,

        @oo("school")
        var school: String?,

        @oo("voice_introduction")
        var voiceIntroduction: String?,

        @oo("avatar_similarity_score")
        var avatar_similarity_score: Float?

) : FunmeBaseRequest(), Serializable
