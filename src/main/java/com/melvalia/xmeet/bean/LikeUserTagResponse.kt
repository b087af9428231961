package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so this can be built with no arguments.
 */
data class LikeUserTagResponse(
    @field:SerializedName("tags") var tags:String="",
    @field:SerializedName("meete_star") var likuStar:Boolean=false,
    @field:SerializedName("tag_list")var tagList:ArrayList<LikeTag>  = ArrayList()
)
