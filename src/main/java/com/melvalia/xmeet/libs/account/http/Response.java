/*
 * Wraps an OkHttp response so its body can be read as a single string, with read failures turned
 * into an empty result.
 */
package com.melvalia.xmeet.libs.account.http;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class Response {
    public final okhttp3.Response response;

    public Response(okhttp3.Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.response = response;
    }

    /**
     * An OkHttp body can be read only once. A missing body throws at checkNotNull, while an
     * IOException is printed and yields "".
     */
    public final String readBody() {
        try {
            ResponseBody body = this.response.body();
            Intrinsics.checkNotNull(body);
            return body.string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
