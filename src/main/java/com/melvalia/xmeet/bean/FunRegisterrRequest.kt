package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Only gender has a default, 0, so it may be left out. inviteUserId is a non-null Int and must
 * always be passed.
 */
data class FunRegisterrRequest(
    @oo("nick_name") var nickname: String,
    @oo("gender") var gender: Int = 0,
    @oo("birthday") var birthday: String,
    @oo("avatar") var avatar: String,
    @oo("facades") var facades: List<MeetFacaade>?,
    @oo("phone") var phone: String?,
    @oo("apple_account") var appleAccount: String?,
    @oo("fb_account") var fbAccount: String?,
    @oo("google_account") var googleAccount: String?,
    @oo("email") var email: String?,
    @oo("bind_email") var bindEmail: String?,
    @oo("invite_user_id") var inviteUserId: Int,
    @oo("school") var school: String?,
    @oo("voice_introduction") var voiceIntroduction: String?,
    @oo("invite_code") var inviteCode: String?

    ) : FunmeBaseRequest() {
}
