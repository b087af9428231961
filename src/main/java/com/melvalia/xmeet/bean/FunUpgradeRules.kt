package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys come from the annotations, so renaming the properties keeps the wire format.
 */
data class FunUpgradeRules(@SerializedName("type") var type:String, @SerializedName("experience_value") var experience_value:Int) {}
