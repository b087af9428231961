package com.melvalia.xmeet.libs.ab.network;

import d.OoO.oO.k0;

public final class ResponseBean {
    private k0 datas;
    private String message;
    private boolean success;
    /**
     * Starts at -1 so a response that never set a status can be told from one that set 0. Until
     * set, success is false and datas null.
     */
    private int status = -1;

    public final k0 getDatas() {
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

    public final void setDatas(k0 datas) {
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
