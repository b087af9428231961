package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Only gender has a default, 0, so it may be left out. inviteUserId is a non-null Int and must
 * always be passed.
 */
data class FunRegisterRequest(
    @SerializedName("nick_name") var nickname: String,
    @SerializedName("gender") var gender: Int = 0,
    @SerializedName("birthday") var birthday: String,
    @SerializedName("avatar") var avatar: String,
    @SerializedName("facades") var facades: List<MeetFacaade>?,
    @SerializedName("phone") var phone: String?,
    @SerializedName("apple_account") var appleAccount: String?,
    @SerializedName("fb_account") var fbAccount: String?,
    @SerializedName("google_account") var googleAccount: String?,
    @SerializedName("email") var email: String?,
    @SerializedName("bind_email") var bindEmail: String?,
    @SerializedName("invite_user_id") var inviteUserId: Int,
    @SerializedName("school") var school: String?,
    @SerializedName("voice_introduction") var voiceIntroduction: String?,
    @SerializedName("invite_code") var inviteCode: String?

    ) : FunmeBaseRequest() {
}
