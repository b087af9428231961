/*
 * Makes a new empty ArrayList each time it is invoked; MatchFragment gives INSTANCE to a lazy
 * delegate, so its pending list of swiped users is created on first use.
 */
package com.melvalia.xmeet.match.ui;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Provider for the pending match user queue */
public final class MatchListFactory extends Lambda<ArrayList<MeetUserShoowInfo>> implements Function0<ArrayList<MeetUserShoowInfo>> {
    public static final MatchListFactory INSTANCE = new MatchListFactory();

    public MatchListFactory() {
        super(0);
    }

    @Override public ArrayList<MeetUserShoowInfo> invoke() {
        return new ArrayList<>();
    }
}
