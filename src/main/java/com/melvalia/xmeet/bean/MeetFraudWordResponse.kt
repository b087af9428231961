package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * 欺诈词
 */
data class MeetFraudWordResponse(

        // fraud word id
        @SerializedName("id") var id:Int?,

        // word
        @SerializedName("content") var content:String?

)
