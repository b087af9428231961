/*
 * Holds an integer abtest_id, a list of Gson JsonObject items in cfgs and an integer filter_id.
 * All three are set once in the constructor and are only read afterwards.
 */
package com.melvalia.xmeet.libs.ab.bean;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public class Infos {

    private final int abtest_id;
    private final List<JsonObject> cfgs;
    private final int filter_id;

    public Infos(int abtest_id, List<JsonObject> cfgs, int filter_id) {
        // A null cfgs list fails here at once, so getCfgs never returns null. The list is stored
        // as given, not copied.
        Intrinsics.checkNotNullParameter(cfgs, "cfgs");
        this.abtest_id = abtest_id;
        this.cfgs = cfgs;
        this.filter_id = filter_id;
    }

    public final int getAbtest_id() {
        return abtest_id;
    }

    public final List<JsonObject> getCfgs() {
        return cfgs;
    }

    public final int getFilter_id() {
        return filter_id;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Infos(abtest_id=").append(this.abtest_id).append(", cfgs=").append(this.cfgs).append(", filter_id=");
        sb.append(this.filter_id);
        sb.append(')');
        return sb.toString();
    }
}
