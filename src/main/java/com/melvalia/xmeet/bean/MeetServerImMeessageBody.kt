package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

import java.io.Serializable

/**
 * content is typed Any, so Java serialization of this class also needs the runtime value of
 * content to be Serializable.
 */
data class MeetServerImMeessageBody(@oo("MsgType") val type: String,@oo("MsgContent") val content:Any) :
	Serializable
