/*
 * Holds the details of one app version and its download. Being Serializable, it can pass through
 * Java serialization, such as Bundle extras.
 */
package com.melvalia.xmeet.libs.update.bean

import java.io.Serializable

data class Version (
    var version_name: String,
    var version_number: Int,
    var url: String,
    var suggest: Int,
    var lang: String,
    var detail: String,
    var update_log: String,
    var md5: String,
    var url_type: Int,
    var previews: String,
    var extra: String
):Serializable
