/*
 * Mutable holder for a server reply: a Gson JsonObject payload in datas, a message, a success flag
 * and an integer status.
 */
package com.melvalia.xmeet.libs.ab.network;

import com.google.gson.JsonObject;

public final class ResponseBean {
    private JsonObject datas;
    private String message;
    private boolean success;
    /**
     * A reply whose status was never set reads -1 rather than 0, and success stays false until it
     * is set.
     */
    private int status = -1;

    public final JsonObject getDatas() {
        return this.datas;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getStatus() {
        return this.status;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setDatas(JsonObject datas) {
        this.datas = datas;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
