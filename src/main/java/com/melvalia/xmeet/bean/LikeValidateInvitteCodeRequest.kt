package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * inviteCode is non-nullable, so it must always be given.
 */
data class LikeValidateInvitteCodeRequest(
    @field:oo("invite_code")
    var inviteCode:String
):FunmeBaseRequest()
