package com.melvalia.xmeet.libs.account.http;

import i.u.oo.Intrinsics;

import java.io.IOException;

import l.d0;
import l.e0;

public final class Response {
    public final d0 response;

    public Response(d0 response) {
        Intrinsics.ooO(response, "response");
        this.response = response;
    }

    /**
     * On IOException this prints the stack trace and returns an empty string, so a failed read
     * looks like an empty body.
     */
    public final String readBody() {
        try {
            e0 body = this.response.g;
            Intrinsics.oO(body);
            return body.e();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
