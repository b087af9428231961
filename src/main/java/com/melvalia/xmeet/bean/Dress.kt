/*
 * Carries one dress record deserialized by Gson, with each property bound to the JSON key named in
 * its annotation.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON leaves an empty string or zero.
 */
open class Dress(
        @SerializedName("dress_code")
        var code: String = "",
        @SerializedName("dress_name")
        var name: String = "",
        @SerializedName("preview_image")
        var previewUrl: String = "",
        @SerializedName("dynamic_preview_image")
        var dynamicPreviewUrl: String = "",
        @SerializedName("resource")
        var resource: String = "",
        @SerializedName("dress_level")
        var level: Int = 0,
        @SerializedName("dress_property")
        var property: Int = 0
)
