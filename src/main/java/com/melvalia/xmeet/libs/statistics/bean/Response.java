/*
 * Holds two strings, m and sc, behind plain getters and setters with no checks or defaults; both
 * start null.
 */
package com.melvalia.xmeet.libs.statistics.bean;

public final class Response {
    private String m;

    private String sc;

    public final String getM() {
        return this.m;
    }

    public final String getSc() {
        return this.sc;
    }

    public final void setM(String msg) {
        this.m =  msg;
    }

    public final void setSc(String msg) {
        this.sc =  msg;
    }
}
