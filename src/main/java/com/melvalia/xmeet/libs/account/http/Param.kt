/*
 * Builds a URL query string from a builder's string map. The map is the builder's own object, not
 * a copy, so entries added to the builder later also show up here.
 */
package com.melvalia.xmeet.libs.account.http

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class Param(builder: ParamBuilder) {

    val params: Map<String, String> = builder.params

    class ParamBuilder {
        val params: MutableMap<String, String> = HashMap()
    }

    fun toQueryString(): String {
        val sb = StringBuilder()
        for (entry in params) {
            val key = entry.key
            val value = entry.value
            // encode
            sb.append(URLEncoder.encode(key, StandardCharsets.UTF_8.displayName()))
            sb.append("=")
            sb.append(URLEncoder.encode(value, StandardCharsets.UTF_8.displayName()))
            sb.append("&")
        }
        // Removes the trailing '&'. An empty map appends nothing and yields "". Example: {a: "x
        // y"} encodes to "a=x+y".
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.lastIndexOf("&"))
        }
        return sb.toString()
    }

}
