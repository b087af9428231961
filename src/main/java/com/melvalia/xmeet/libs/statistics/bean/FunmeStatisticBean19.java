/*
 * Room entity holding the widest device snapshot of the statistics beans. Besides the fields the
 * others fill, its filling constructor also records the OS release, manufacturer, model, a
 * screen-size class in mp and a language value in la. The no-argument constructor leaves defaults
 * for field-by-field use. The three-argument one reads from Build and DeviceInfo using Statistic's
 * context, so that context must be set first. No constructor sets re, se or te; they change only
 * through their setters.
 */
package com.melvalia.xmeet.libs.statistics.bean;

import android.content.Context;
import android.os.Build;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.melvalia.xmeet.libs.statistics.main.Statistic;

import app.util.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

@Entity
public final class FunmeStatisticBean19 extends FunmeStatisticBase {
    /**
     * Room assigns the next key on insert while id is still 0, as it is after either constructor.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String re;
    private String se;
    private String te;
    /**
     * pn, mp, uo and ch all start at 1. The three-argument constructor replaces mp and ch, and
     * leaves pn and uo alone.
     */
    private int pn = 1;
    private int mp = 1;
    private int uo = 1;
    private int ch = 1;
    private String ct;
    private String pi;
    private String ui;
    private String ai;
    private String at;
    private String os;
    private String rm;
    private String md;
    private String sm;
    private String la;
    private String vc;
    private String vn;

    /**
     * Leaves every string null, id 0 and each int field at 1, so the object can be filled through
     * setters.
     */
    public FunmeStatisticBean19() {
    }

    public final String getAi() {
        return this.ai;
    }

    public final String getAt() {
        return this.at;
    }

    public final int getCh() {
        return this.ch;
    }

    public final String getCt() {
        return this.ct;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLa() {
        return this.la;
    }

    public final String getMd() {
        return this.md;
    }

    public final int getMp() {
        return this.mp;
    }

    public final String getOs() {
        return this.os;
    }

    public final String getPi() {
        return this.pi;
    }

    public final int getPn() {
        return this.pn;
    }

    public final String getRe() {
        return this.re;
    }

    public final String getRm() {
        return this.rm;
    }

    public final String getSe() {
        return this.se;
    }

    public final String getSm() {
        return this.sm;
    }

    public final String getTe() {
        return this.te;
    }

    public final String getUi() {
        return this.ui;
    }

    public final int getUo() {
        return this.uo;
    }

    public final String getVc() {
        return this.vc;
    }

    public final String getVn() {
        return this.vn;
    }

    public final void setAi(String ai) {
        this.ai = ai;
    }

    public final void setAt(String at) {
        this.at = at;
    }

    public final void setCh(int ch) {
        this.ch = ch;
    }

    public final void setCt(String ct) {
        this.ct = ct;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLa(String la) {
        this.la = la;
    }

    public final void setMd(String md) {
        this.md = md;
    }

    public final void setMp(int mp) {
        this.mp = mp;
    }

    public final void setOs(String os) {
        this.os = os;
    }

    public final void setPi(String pi) {
        this.pi = pi;
    }

    public final void setPn(int pn) {
        this.pn = pn;
    }

    public final void setRe(String re) {
        this.re = re;
    }

    public final void setRm(String rm) {
        this.rm = rm;
    }

    public final void setSe(String se) {
        this.se = se;
    }

    public final void setSm(String sm) {
        this.sm = sm;
    }

    public final void setTe(String te) {
        this.te = te;
    }

    public final void setUi(String ui) {
        this.ui = ui;
    }

    public final void setUo(int uo) {
        this.uo = uo;
    }

    public final void setVc(String vc) {
        this.vc = vc;
    }

    public final void setVn(String vn) {
        this.vn = vn;
    }

    public FunmeStatisticBean19(String ai, String at, int ch) {
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        // ct is taken when the object is built, not when the row is stored.
        this.ct = companion.getCurrentTimestamp();
        Statistic.Companion companion2 = Statistic.Companion;
        this.pi = companion.getPackageName(companion2.getAppContext());
        this.ui = companion.getAndroidId(companion2.getAppContext());
        this.ai = ai;
        this.at = at;
        companion.getOsVersion();
        // os is Build.VERSION.RELEASE, the Android release string read directly from the platform.
        this.os = Build.VERSION.RELEASE;
        Objects.requireNonNull(companion);
        String manufacturer = Build.MANUFACTURER;
        // This check throws if MANUFACTURER is null, so after this constructor rm is never null.
        Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
        this.rm = manufacturer;
        companion.getDeviceModel();
        // md holds Build.MODEL exactly as the platform reports it.
        this.md = Build.MODEL;
        // Masking screenLayout with 15 keeps only the size bits. Extra-large gives 4 and large
        // gives 3, both yielding mp 2, while normal 2, small 1 or undefined 0 yield 1.
        Context appContext = companion2.getAppContext();
        Objects.requireNonNull(companion);
        Intrinsics.checkNotNullParameter(appContext, "context");
        Intrinsics.checkNotNullParameter(appContext, "context");
        // Large and bigger screen layouts count as 2, the rest as 1.
        this.mp = (appContext.getResources().getConfiguration().screenLayout & 15) >= 3 ? 2 : 1;
        this.sm = companion.getSimCountryCode(companion2.getAppContext());
        // la takes whatever DeviceInfo.getLanguage2 returns for Statistic's context, unchanged.
        this.la = companion.getLanguage2(companion2.getAppContext());
        // The version code is stored as its decimal text; for example, 57 becomes "57".
        this.vc = String.valueOf(companion.getVersionCode(companion2.getAppContext()));
        this.vn = companion.getVersionName(companion2.getAppContext());
        // ch is copied from the caller last; with the no-argument constructor it stays 1.
        this.ch = ch;
    }
}
