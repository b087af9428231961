package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * The three switches are non-null Booleans, and videoCover is the only nullable field.
 */
data class MeetSaveCallConfigRequest(
	@SerializedName("voice_call_open") var voiceCallOpen: Boolean,
	@SerializedName("video_call_open") var videoCallOpen: Boolean,
	@SerializedName("video_cover") var videoCover: String?,
	@SerializedName("same_sex_chat") var sameSexChat: Boolean
) : FunmeBaseRequest()
