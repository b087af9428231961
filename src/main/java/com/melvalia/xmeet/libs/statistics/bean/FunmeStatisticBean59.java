/*
 * Describes a second kind of statistics row stored by Room, with pn fixed at 5 and ch starting at
 * 1. The three-argument constructor fills the timestamp, package name, Android ID, SIM country
 * code and app version from DeviceInfo through the context held by Statistic. It also sets ai, at
 * and ch from its arguments. The fourteen-argument constructor runs that one first and then copies
 * eleven more strings into op through mk2. Rows built with the shorter constructor leave those
 * eleven columns null unless a setter fills them.
 */
package com.melvalia.xmeet.libs.statistics.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.melvalia.xmeet.libs.statistics.main.Statistic;

import app.util.DeviceInfo;

@Entity
public final class FunmeStatisticBean59 extends FunmeStatisticBase {



    /**
     * Room assigns this key on insert while it is still 0, so callers leave it unset for new rows.
     */
    @PrimaryKey(
            autoGenerate = true
    )
    private int id;
    /**
     * Set to 5 here, where FunmeStatisticBean45 uses 2, so each row type carries its own value in
     * this column.
     */
    private int pn;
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

    /**
     * Taken from the app_type argument of either constructor.
     */
    private String at;
    private String sm; // SIM 国家码
    private String vc; // 应用版本号
    private String vn; // 应用版本名
    /**
     * This and the ten fields after it are written only by the fourteen-argument constructor or
     * their setters; the three-argument constructor leaves them null.
     */
    private String op;
    private String oj;
    private String ac;
    private String et;
    private String sr;
    private String tb;
    private String mk;
    private String ob;
    private String od;
    private String mk1;
    private String mk2;
    /**
     * Both other constructors start here, so every row gets pn 5 and ch 1 before anything else is
     * set.
     */
    public FunmeStatisticBean59() {
        this.pn = 5;
        this.ch = 1;

    }

    public final String getAc() {
        return ac;
    }

    public final String getAi() {
        return ai;
    }

    public final String getAt() {
        return at;
    }

    public final int getCh() {
        return ch;
    }

    public final String getCt() {
        return ct;
    }

    public final String getEt() {
        return et;
    }

    public final int getId() {
        return id;
    }

    public final String getMk() {
        return mk;
    }

    public final String getMk1() {
        return mk1;
    }

    public final String getMk2() {
        return mk2;
    }

    public final String getOb() {
        return ob;
    }

    public final String getOd() {
        return od;
    }

    public final String getOj() {
        return oj;
    }

    public final String getOp() {
        return op;
    }

    public final String getPi() {
        return pi;
    }

    public final int getPn() {
        return pn;
    }

    public final String getSm() {
        return sm;
    }

    public final String getSr() {
        return sr;
    }

    public final String getTb() {
        return tb;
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

    public final void setAc(String s) {
        this.ac = s;
    }

    public final void setAi(String s) {
        this.ai = s;
    }

    public final void setAt(String s) {
        this.at = s;
    }

    public final void setCh(int s) {
        this.ch = s;
    }

    public final void setCt(String s) {
        this.ct = s;
    }

    public final void setEt(String s) {
        this.et = s;
    }

    public final void setId(int s) {
        this.id = s;
    }


    public final void setMk(String s) {
        this.mk = s;
    }

    public final void setMk1(String s) {
        this.mk1 = s;
    }

    public final void setMk2(String s) {
        this.mk2 = s;
    }

    public final void setOb(String s) {
        this.ob = s;
    }

    public final void setOd(String s) {
        this.od = s;
    }

    public final void setOj(String s) {
        this.oj = s;
    }


    public final void setOp(String s) {
        this.op = s;
    }

    public final void setPi(String s) {
        this.pi = s;
    }

    public final void setPn(int s) {
        this.pn = s;
    }

    public final void setSm(String s) {
        this.sm = s;
    }

    public final void setSr(String s) {
        this.sr = s;
    }

    public final void setTb(String s) {
        this.tb = s;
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
     * Reads each device value once at build time, so a row saved later still holds the values from
     * when it was made.
     */
    public FunmeStatisticBean59(String appId,
                                String app_type,
                                int channel) {
        // Sets the pn and ch defaults first; ch is then replaced by channel.
        this();
        this.ct = DeviceInfo.Companion.getCurrentTimestamp();
        this.pi = DeviceInfo.Companion.getPackageName(Statistic.Companion.getAppContext());
        this.ui = DeviceInfo.Companion.getAndroidId(Statistic.Companion.getAppContext());
        this.ai = appId;
        this.at = app_type;
        this.sm = DeviceInfo.Companion.getSimCountryCode(Statistic.Companion.getAppContext());
        // The version code is kept as text, so a code of 7 becomes "7".
        this.vc = String.valueOf(DeviceInfo.Companion.getVersionCode(Statistic.Companion.getAppContext()));
        this.vn = DeviceInfo.Companion.getVersionName(Statistic.Companion.getAppContext());
        this.ch = channel;
    }

    /**
     * Adds the eleven extra strings on top of what the three-argument constructor fills; a null
     * argument simply leaves that column null.
     */
    public FunmeStatisticBean59(String appId,
                                String app_type,
                                int channel,
                                String operator,
                                String os_version,
                                String access_code,
                                String edition_type,
                                String screen_resolution,
                                String tablet_flag,
                                String market_channel,
                                String order_batch,
                                String optional_data,
                                String market_tag1,
                                String market_tag2) {
        // Must run first: it chains to the no-argument constructor and loads the device values,
        // and the assignments below only add to that.
        this(appId, app_type, channel);
        this.op = operator;
        this.oj = os_version;
        this.ac = access_code;
        this.et = edition_type;
        this.sr = screen_resolution;
        this.tb = tablet_flag;
        this.mk = market_channel;
        this.ob = order_batch;
        this.od = optional_data;
        this.mk1 = market_tag1;
        this.mk2 = market_tag2;
    }
}
