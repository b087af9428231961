/*
 * Orders facades by ascending sequence value using Kotlin's compareValues, and MatchUserAdapter
 * sorts photo URLs with it.
 */
package app.match.list;

import com.melvalia.xmeet.bean.MeetFacaade;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class MeetFacadeComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((MeetFacaade)first).getSequence(), ((MeetFacaade)second).getSequence());
    }
}
