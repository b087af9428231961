/*
 * Holds an immutable HTTP request made from a mutable builder. build() signs first when
 * setSignature enabled it: it takes an HMAC-SHA256 of method, path, query string and body with the
 * stored secret and adds its Base64 under the chosen header name. Request's init then copies every
 * field and freezes the headers. Set the body, path and params before build(), because the
 * signature covers them.
 */
package com.melvalia.xmeet.libs.account.http

import app.core.lib.util.tools.crypto.Base64Encoder
import app.ui.common.crypto.HmacSigner
import app.util.logDebugTagged
import java.io.UnsupportedEncodingException
import java.util.Objects
import okhttp3.Headers

class Request(builder: RequestBuilder) {

    @JvmField
    val host: String?

    @JvmField
    val method: String

    @JvmField
    val headers: Headers

    @JvmField
    val path: String

    @JvmField
    val body: String?

    @JvmField
    val params: Param

    class RequestBuilder {
        @set:JvmSynthetic var host: String? = null
        @JvmField
        var method: String = "GET"
        val params: Param.ParamBuilder = Param.ParamBuilder()
        @JvmField
        var headers: Headers.Builder = Headers.Builder()
        @JvmField
        var body: String? = null
        @set:JvmSynthetic var path: String = ""

        var signed = false
        var signatureHeader: String? = null
        var secret: String? = null

        /**
         * Signing must happen before Request copies the headers so that the signature header is
         * included. An encoding failure only prints the trace, and the request is still built,
         * unsigned.
         */
        fun build(): Request {
            if (signed) {
                try {
                    sign()
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
            return Request(this)
        }

        @Throws(UnsupportedEncodingException::class)
        fun sign() {
            // Newline-joined input, e.g. "POST\n/api/v3/google/login\n\n{...}" with an empty
            // query. A null body adds nothing after the last newline.
            val sb = StringBuilder()
                .append(method).append('\n')
                .append(path).append('\n')
                .append(Param(params).toQueryString()).append('\n')
                .append(body ?: "")
            logDebugTagged(this, "REQUEST", sb.toString())
            // The result depends on every byte of the string above, so any later change to method,
            // path, params or body makes the header stale.
            val signature = HmacSigner.hmacSha256(secret, sb.toString())
            val base64 = Base64Encoder.DEFAULT.encode(signature)
            addHeader(signatureHeader, base64)
        }

        fun setHost(host: String?): RequestBuilder {
            Objects.requireNonNull(host, "host == null")
            this.host = host
            return this
        }

        fun addHeader(key: String?, value: String?): RequestBuilder {
            // A null key or value throws here through !!, so a null signatureHeader fails during
            // signing.
            headers.add(key!!, value!!)
            return this
        }

        fun setSignature(
            signed: Boolean,
            signatureHeader: String?,
            secret: String?
        ): RequestBuilder {
            this.signed = signed
            this.signatureHeader = signatureHeader
            this.secret = secret
            return this
        }

        fun setPath(path: String): RequestBuilder {
            this.path = path
            return this
        }
    }

    init {
        host = builder.host
        method = builder.method
        // The Headers built here are immutable, so later changes to the builder do not affect this
        // Request.
        headers = builder.headers.build()
        path = builder.path
        body = builder.body
        params = Param(builder.params)
    }
}
