package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * inviteCode is non-nullable, so it must always be given.
 */
data class LikeValidateInviteCodeRequest(
    @field:SerializedName("invite_code")
    var inviteCode:String
):FunmeBaseRequest()
