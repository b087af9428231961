package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * The three switches are non-null Booleans, and videoCover is the only nullable field.
 */
data class MeetSaveCallConnfigRequest(
	@oo("voice_call_open") var voiceCallOpen: Boolean,
	@oo("video_call_open") var videoCallOpen: Boolean,
	@oo("video_cover") var videoCover: String?,
	@oo("same_sex_chat") var sameSexChat: Boolean
) : FunmeBaseRequest()
