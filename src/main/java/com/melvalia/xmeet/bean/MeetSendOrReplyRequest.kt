package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The list must be a java.util.ArrayList, so callers holding a plain List have to convert it
 * first.
 */
data class MeetSendOrReplyRequest(
	@SerializedName("data_list") var list: ArrayList<MeetReplyData>
) : FunmeBaseRequest()
