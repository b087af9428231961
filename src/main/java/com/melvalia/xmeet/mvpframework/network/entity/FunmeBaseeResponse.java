/*
 * Generic reply envelope for Gson. The JSON keys error_code and error_message map onto the error
 * fields, and data holds the typed payload.
 */
package com.melvalia.xmeet.mvpframework.network.entity;

import com.google.gson.annotations.SerializedName;

public final class FunmeBaseeResponse<T> {

    private T data;

    public final T getData() {
        return this.data;
    }

    public final void setData(T data) {
        this.data = data;
    }

    /**
     * Stays 0 when the JSON has no error_code key.
     */
    @SerializedName("error_code")
    private int errorCode;

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Gson keeps this initial text when the key is missing from the JSON.
     */
    @SerializedName("error_message")
    private String errorMsg = "unknown error";

    public final String getErrorMsg() {
        return this.errorMsg;
    }

    public final void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
