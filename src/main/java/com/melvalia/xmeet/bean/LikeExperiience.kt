/*
 * Gson-mapped pair of an experience amount and its text description.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class LikeExperiience(

        @SerializedName("description")
        var description: String,

        @SerializedName("experience")
        var experience: Int

)
