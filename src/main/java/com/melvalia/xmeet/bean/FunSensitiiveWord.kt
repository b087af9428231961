/*
 * Holds one Gson-parsed word entry with an id, content and level; scene is nullable, so the scenes
 * key may be absent.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FunSensitiiveWord(
    @SerializedName("id")
    var id:Int,
    @SerializedName("content")
    var content:String,
    @SerializedName("level")
    var level: Int,
    @SerializedName("scenes")
    var scene:String?
):Serializable
