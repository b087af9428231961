/*
 * Holds one quick text entry that Gson maps from the id, name, content and attach_info JSON keys;
 * when it is built in code, the three text fields default to empty strings.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class FunQuickTexttResponse(@SerializedName(value = "id")
                                 var id:Int,
                                 @SerializedName(value = "name")
                                 var name:String = "",
                                 @SerializedName(value = "content")
                                 var content:String = "",
                                 @SerializedName(value = "attach_info")
                                 var attachInfo:String = "")
