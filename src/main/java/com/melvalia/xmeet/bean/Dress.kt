package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; the class is
 * open.
 */
open class Dress(
        @oo("dress_code")
        var code: String = "",
        @oo("dress_name")
        var name: String = "",
        @oo("preview_image")
        var previewUrl: String = "",
        @oo("dynamic_preview_image")
        var dynamicPreviewUrl: String = "",
        @oo("resource")
        var resource: String = "",
        @oo("dress_level")
        var level: Int = 0,
        @oo("dress_property")
        var property: Int = 0
)
