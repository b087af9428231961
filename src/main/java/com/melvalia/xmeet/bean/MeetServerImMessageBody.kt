package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * content is typed Any, so Java serialization of this class also needs the runtime value of
 * content to be Serializable.
 */
data class MeetServerImMessageBody(@SerializedName("MsgType") val type: String,@SerializedName("MsgContent") val content:Any) :
	Serializable
