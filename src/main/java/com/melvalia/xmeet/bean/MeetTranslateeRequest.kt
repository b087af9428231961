package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.base.BaseApplication

import d.OoO.oO.v0.oo

/**
 * pkgname defaults to the running app's package name, read when constructed.
 */
data class MeetTranslateeRequest(
    @oo("sourceText")
    var  sourceText: String,
    @oo("targetLang")
    var targetLang:String,
    @oo("uid")
    var uid:String,
    @oo("pkgname")
    var  pkgname:String = BaseApplication.instance.packageName
)
