package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Every property has a default, so this can be built with no arguments.
 */
data class LikeUserTagRResponse(
    @field:oo("tags") var tags:String="",
    @field:oo("meete_star") var likuStar:Boolean=false,
    @field:oo("tag_list")var tagList:ArrayList<LikeTaag>  = ArrayList()
)
