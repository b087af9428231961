package com.melvalia.xmeet.match.ui;

import com.melvalia.xmeet.bean.MeetUserShowInfo;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Provider for the pending match user queue */
public final class MatchListFactory extends Lambda<ArrayList<MeetUserShowInfo>> implements Function0<ArrayList<MeetUserShowInfo>> {
    public static final MatchListFactory INSTANCE = new MatchListFactory();

    public MatchListFactory() {
        super(0);
    }

    /**
     * Each call returns a new empty list; the fragment's lazy delegate calls it once.
     */
    @Override public ArrayList<MeetUserShowInfo> invoke() {
        return new ArrayList<>();
    }
}
