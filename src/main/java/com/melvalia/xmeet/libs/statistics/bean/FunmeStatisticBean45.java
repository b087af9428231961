/*
 * Describes one statistics row that Room stores as a table entity. The no-argument constructor
 * sets pn to 2 and ch to 1. The six-argument constructor runs it first, reads the timestamp,
 * package name, Android ID, SIM country code and app version from DeviceInfo using the context
 * held by Statistic, then copies the caller's channel and four strings into ch, af, aa, ga and re.
 * Getters and setters give Room access to every private column.
 */
package com.melvalia.xmeet.libs.statistics.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.melvalia.xmeet.libs.statistics.main.Statistic;

import app.util.DeviceInfo;

@Entity
public final class FunmeStatisticBean45 extends FunmeStatisticBase {

    /**
     * Left at 0 until Room inserts the row; with autoGenerate, Room treats 0 as unset and assigns
     * the next key itself.
     */
    @PrimaryKey(
            autoGenerate = true
    )
    private int id;
    /**
     * Set to 2 by both constructors; FunmeStatisticBean59 puts 5 in the same column.
     */
    private int pn;
    /**
     * Starts at 1 and is replaced by the channel argument in the six-argument constructor.
     */
    private int ch;
    /**
     * 当前时间戳
     */
    private String ct;
    /**
     * 当前应用包名
     */
    private String pi;
    /**
     * ANDROID_ID
     */
    private String ui;
    /**
     * 应用ID
     */
    private String ai;


    private String sm; // SIM 国家码
    private String vc; // 应用版本号
    private String vn; // 应用版本名
    private String af;
    private String aa;
    private String ga;
    private String re;


    public FunmeStatisticBean45() {
        this.pn = 2;
        this.ch = 1;

    }

    public final String getAa() {
        return aa;
    }

    public final String getAf() {
        return af;
    }

    public final String getAi() {
        return ai;
    }

    public final int getCh() {
        return ch;
    }

    public final String getCt() {
        return ct;
    }

    public final String getGa() {
        return ga;
    }

    public final int getId() {
        return id;
    }

    public final String getPi() {
        return pi;
    }

    public final int getPn() {
        return pn;
    }

    public final String getRe() {
        return re;
    }

    public final String getSm() {
        return sm;
    }

    public final String getUi() {
        return ui;
    }

    public final String getVc() {
        return vc;
    }

    public final String getVn() {
        return vn;
    }

    public final void setAa(String s) {
        this.aa = s;
    }

    public final void setAf(String s) {
        this.af = s;
    }

    public final void setAi(String s) {
        this.ai = s;
    }

    public final void setCh(int s) {
        this.ch = s;
    }

    public final void setCt(String s) {
        this.ct = s;
    }

    public final void setGa(String s) {
        this.ga = s;
    }

    public final void setId(int s) {
        this.id = s;
    }


    public final void setPi(String s) {
        this.pi = s;
    }

    public final void setPn(int s) {
        this.pn = s;
    }

    public final void setRe(String s) {
        this.re = s;
    }

    public final void setSm(String s) {
        this.sm = s;
    }

    public final void setUi(String s) {
        this.ui = s;
    }

    public final void setVc(String s) {
        this.vc = s;
    }

    public final void setVn(String s) {
        this.vn = s;
    }


    /**
     * Device values are read once here, so the row keeps what was true when it was built, not when
     * Room later saves or reads it.
     */
    public FunmeStatisticBean45(String appId,
                                int channel,
                                String adFrom,
                                String adAccount,
                                String googleAdId,
                                String referrer) {
        // Runs the defaults first so pn is 2; ch is then overwritten below.
        this();
        this.ct = DeviceInfo.Companion.getCurrentTimestamp();
        this.pi = DeviceInfo.Companion.getPackageName(Statistic.Companion.getAppContext());
        this.ui = DeviceInfo.Companion.getAndroidId(Statistic.Companion.getAppContext());
        this.ai = appId;
        this.sm = DeviceInfo.Companion.getSimCountryCode(Statistic.Companion.getAppContext());
        // Stored as text: a version code of 42 becomes "42".
        this.vc = String.valueOf(DeviceInfo.Companion.getVersionCode(Statistic.Companion.getAppContext()));
        this.vn = DeviceInfo.Companion.getVersionName(Statistic.Companion.getAppContext());
        this.ch = channel;
        this.af = adFrom;
        this.aa = adAccount;
        this.ga = googleAdId;
        this.re = referrer;
    }

}
