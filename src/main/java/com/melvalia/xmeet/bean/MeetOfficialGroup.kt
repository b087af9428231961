package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MeetOfficialGroup(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("im_group_id")
    var groupId: String,
    @SerializedName("max_member_count")
    var maxMembers: Int?,
    @SerializedName("introduction")
    var introduction: String?,
    @SerializedName("face_url")
    var face_url: String?,

    var curMembers: Int = 0
) : Serializable{
    /**
     * A null maxMembers means no cap, so the group is full only once curMembers reaches
     * Int.MAX_VALUE.
     */
    fun isFullMembers():Boolean{
        return curMembers >= (maxMembers?:Int.MAX_VALUE)
    }
}
