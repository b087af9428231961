package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.base.BaseApplication

import com.google.gson.annotations.SerializedName

/**
 * pkgname defaults to the running app's package name, read when constructed.
 */
data class MeetTranslateRequest @JvmOverloads constructor(
    @SerializedName("sourceText")
    var  sourceText: String,
    @SerializedName("targetLang")
    var targetLang:String,
    @SerializedName("uid")
    var uid:String,
    @SerializedName("pkgname")
    var  pkgname:String = BaseApplication.instance.packageName
)
