package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Gson writes topicIds as the JSON array "topic_ids"; the property name can change freely.
 */
data class FunTopicDetailRequest(@SerializedName("topic_ids") var topicIds:ArrayList<Int>) : com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest() {}
