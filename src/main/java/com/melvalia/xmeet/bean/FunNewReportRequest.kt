package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Only secondaryCategory may be null here; each property goes out under its snake_case key, such
 * as target_user_id or chat_record_list.
 */
data class FunNewReportRequest(
    @SerializedName("target_user_id")
    var targetUserId: Int,

    @SerializedName("main_category")
    var mainCategory: String,
    @SerializedName("secondary_category")
    var secondaryCategory: String?,

    @SerializedName("target")
    var target: Int,

    @SerializedName("target_id")
    var targetId: Long,
    @SerializedName("screenshots")
    var screenshots: String,

    @SerializedName("chat_record_list")
    var chatRecordList: List<MeetChatRecordContent>,

    @SerializedName("describe")
    var describe: String,
) : FunmeBaseRequest()
