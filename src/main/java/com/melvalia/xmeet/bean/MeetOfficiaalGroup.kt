package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

import java.io.Serializable

data class MeetOfficiaalGroup(
    @oo("id")
    var id: String,
    @oo("name")
    var name: String,
    @oo("im_group_id")
    var groupId: String,
    @oo("max_member_count")
    var maxMembers: Int?,
    @oo("introduction")
    var introduction: String?,
    @oo("face_url")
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
