package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Gson gets a no-arg constructor and missing keys stay 0.
 */
data class FunTopicMoment(@SerializedName("topic_id") var id:Int = 0, @SerializedName("topic_moment_type") var type:Int = 0) : Serializable {}
