/*
 * Room entity that follows the pattern of FunmeStatisticBean101, but pn starts at 3 and it has a
 * different set of extra fields: ap, ad, ac, se, sr and pt as strings, plus sa as an int. The
 * three-argument constructor fills ct, pi, ui, sm, vc and vn from DeviceInfo with Statistic's
 * context and takes ai, at and ch from the caller. The ten-argument form runs it first and then
 * stores the seven extras.
 */
package com.melvalia.xmeet.libs.statistics.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.melvalia.xmeet.libs.statistics.main.Statistic;

import app.util.DeviceInfo;

@Entity
public final class FunmeStatisticBean105 extends FunmeStatisticBase {
    /**
     * Room assigns the key on insert whenever the id is still 0, which holds for every newly
     * constructed object here.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * pn is 3 for this class and changes only through setPn; ch likewise stays 1 unless a filling
     * constructor or setCh replaces it.
     */
    private int pn = 3;
    private int ch = 1;
    private String ct;
    private String pi;
    private String ui;
    private String ai;
    private String at;
    private String sm;
    private String vc;
    private String vn;
    private String ap;
    private String ad;
    private String ac;
    private String se;
    private String sr;
    /**
     * sa is a primitive int, so it reads 0, not null, after the no-argument or three-argument
     * constructor.
     */
    private int sa;
    private String pt;

    /**
     * Leaves the strings null, id and sa 0, pn 3 and ch 1, for filling through the setters.
     */
    public FunmeStatisticBean105() {
    }

    public final String getAc() {
        return this.ac;
    }

    public final String getAd() {
        return this.ad;
    }

    public final String getAi() {
        return this.ai;
    }

    public final String getAp() {
        return this.ap;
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

    public final String getPi() {
        return this.pi;
    }

    public final int getPn() {
        return this.pn;
    }

    public final String getPt() {
        return this.pt;
    }

    public final int getSa() {
        return this.sa;
    }

    public final String getSe() {
        return this.se;
    }

    public final String getSm() {
        return this.sm;
    }

    public final String getSr() {
        return this.sr;
    }

    public final String getUi() {
        return this.ui;
    }

    public final String getVc() {
        return this.vc;
    }

    public final String getVn() {
        return this.vn;
    }

    public final void setAc(String ac) {
        this.ac = ac;
    }

    public final void setAd(String ad) {
        this.ad = ad;
    }

    public final void setAi(String ai) {
        this.ai = ai;
    }

    public final void setAp(String ap) {
        this.ap = ap;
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

    public final void setPi(String pi) {
        this.pi = pi;
    }

    public final void setPn(int pn) {
        this.pn = pn;
    }

    public final void setPt(String pt) {
        this.pt = pt;
    }

    public final void setSa(int sa) {
        this.sa = sa;
    }

    public final void setSe(String se) {
        this.se = se;
    }

    public final void setSm(String sm) {
        this.sm = sm;
    }

    public final void setSr(String sr) {
        this.sr = sr;
    }

    public final void setUi(String ui) {
        this.ui = ui;
    }

    public final void setVc(String vc) {
        this.vc = vc;
    }

    public final void setVn(String vn) {
        this.vn = vn;
    }

    public FunmeStatisticBean105(String ai, String at, int ch) {
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        // ct is captured at construction; the device lookups that follow all need Statistic's
        // context to be set already.
        this.ct = companion.getCurrentTimestamp();
        Statistic.Companion companion2 = Statistic.Companion;
        this.pi = companion.getPackageName(companion2.getAppContext());
        this.ui = companion.getAndroidId(companion2.getAppContext());
        this.ai = ai;
        this.at = at;
        this.sm = companion.getSimCountryCode(companion2.getAppContext());
        // The version code is stored as text; for example, 57 becomes "57".
        this.vc = String.valueOf(companion.getVersionCode(companion2.getAppContext()));
        this.vn = companion.getVersionName(companion2.getAppContext());
        this.ch = ch;
    }

    public FunmeStatisticBean105(String ai, String at, int ch, String ap, String ad, String ac, String se, String sr, int sa, String pt) {
        // The device fields are set first; then the seven extras are copied unchanged, so passing
        // null leaves them null.
        this(ai, at, ch);
        this.ap = ap;
        this.ad = ad;
        this.ac = ac;
        this.se = se;
        this.sr = sr;
        this.sa = sa;
        this.pt = pt;
    }
}
