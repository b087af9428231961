/*
 * Room entity with the same id, pn, ch and sixteen string fields, accessors and constructors as
 * FunmeStatisticBean101, except that pn starts at 6, the class maps to its own table, and it adds
 * a toString. The three-argument constructor copies ai, at and ch from the caller and fills ct,
 * pi, ui, sm, vc and vn from DeviceInfo with Statistic's context, which therefore must be
 * available first. The eleven-argument constructor runs it and then stores op, oj, ac, et, sr, tb,
 * mk and ob.
 */
package com.melvalia.xmeet.libs.statistics.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.melvalia.xmeet.libs.statistics.main.Statistic;

import app.util.DeviceInfo;

@Entity
public final class FunmeStatisticBean104 extends FunmeStatisticBase {
    /**
     * Room reads an id of 0 as unset on insert and assigns the next key from SQLite, so new
     * objects need no id of their own.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * Every object of this class has pn 6 unless setPn changes it, because no constructor assigns
     * it.
     */
    private int pn = 6;
    /**
     * ch stays 1 only for objects built with the no-argument constructor.
     */
    private int ch = 1;
    private String ct;
    private String pi;
    private String ui;
    private String ai;
    private String at;
    private String sm;
    private String vc;
    private String vn;
    private String op;
    private String oj;
    private String ac;
    private String et;
    private String sr;
    private String tb;
    private String mk;
    private String ob;

    /**
     * Leaves the strings null, id 0, pn 6 and ch 1, so the object can be built field by field
     * through the setters.
     */
    public FunmeStatisticBean104() {
    }

    public final String getAc() {
        return this.ac;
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

    public final String getEt() {
        return this.et;
    }

    public final int getId() {
        return this.id;
    }

    public final String getMk() {
        return this.mk;
    }

    public final String getOb() {
        return this.ob;
    }

    public final String getOj() {
        return this.oj;
    }

    public final String getOp() {
        return this.op;
    }

    public final String getPi() {
        return this.pi;
    }

    public final int getPn() {
        return this.pn;
    }

    public final String getSm() {
        return this.sm;
    }

    public final String getSr() {
        return this.sr;
    }

    public final String getTb() {
        return this.tb;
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

    public final void setEt(String et) {
        this.et = et;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMk(String mk) {
        this.mk = mk;
    }

    public final void setOb(String ob) {
        this.ob = ob;
    }

    public final void setOj(String oj) {
        this.oj = oj;
    }

    public final void setOp(String op) {
        this.op = op;
    }

    public final void setPi(String pi) {
        this.pi = pi;
    }

    public final void setPn(int pn) {
        this.pn = pn;
    }

    public final void setSm(String sm) {
        this.sm = sm;
    }

    public final void setSr(String sr) {
        this.sr = sr;
    }

    public final void setTb(String tb) {
        this.tb = tb;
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

    /**
     * Writes id and pn first, then the other fields in a fixed order that puts ch after vn. Each
     * value is printed raw, so unset strings show as null; for example, a no-argument object
     * prints StatisticBean104(id=0, pn=6, ct=null, ..., ch=1, op=null, ..., ob=null). The prefix
     * is StatisticBean104, not the class name.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("StatisticBean104(id=");
        sb.append(this.id);
        sb.append(", pn=");
        sb.append(this.pn);
        sb.append(", ct=");
        sb.append(this.ct);
        sb.append(", pi=");
        sb.append(this.pi);
        sb.append(", ui=");
        sb.append(this.ui);
        sb.append(", ai=");
        sb.append(this.ai);
        sb.append(", at=");
        sb.append(this.at);
        sb.append(", sm=");
        sb.append(this.sm);
        sb.append(", vc=");
        sb.append(this.vc);
        sb.append(", vn=");
        sb.append(this.vn);
        sb.append(", ch=");
        sb.append(this.ch);
        sb.append(", op=");
        sb.append(this.op);
        sb.append(", oj=");
        sb.append(this.oj);
        sb.append(", ac=");
        sb.append(this.ac);
        sb.append(", et=");
        sb.append(this.et);
        sb.append(", sr=");
        sb.append(this.sr);
        sb.append(", tb=");
        sb.append(this.tb);
        sb.append(", mk=");
        sb.append(this.mk);
        sb.append(", ob=");
        sb.append(this.ob);
        sb.append(')');
        return sb.toString();
    }

    public FunmeStatisticBean104(String ai, String at, int ch) {
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        // ct records when this object was created, not when Room stores it.
        this.ct = companion.getCurrentTimestamp();
        Statistic.Companion companion2 = Statistic.Companion;
        // Each lookup below asks Statistic for its context, so building this object before that
        // context is set fails here.
        this.pi = companion.getPackageName(companion2.getAppContext());
        this.ui = companion.getAndroidId(companion2.getAppContext());
        this.ai = ai;
        this.at = at;
        this.sm = companion.getSimCountryCode(companion2.getAppContext());
        // String.valueOf turns the numeric version code into text; for example, 57 is stored as
        // "57".
        this.vc = String.valueOf(companion.getVersionCode(companion2.getAppContext()));
        this.vn = companion.getVersionName(companion2.getAppContext());
        this.ch = ch;
    }

    public FunmeStatisticBean104(String ai, String at, int ch, String op, String oj, String ac, String et, String sr, String tb, String mk, String ob) {
        // The device snapshot and ch come first, and the eight trailing strings are then copied as
        // given, nulls included.
        this(ai, at, ch);
        this.op = op;
        this.oj = oj;
        this.ac = ac;
        this.et = et;
        this.sr = sr;
        this.tb = tb;
        this.mk = mk;
        this.ob = ob;
    }
}
