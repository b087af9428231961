package com.melvalia.xmeet.profile.ui

import com.melvalia.xmeet.bean.MeetFacade

/**
 * Orders by MeetFacade.sequence; any other element type throws ClassCastException.
 */
class SequenceComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return compareValues(
            (a as MeetFacade).sequence, (b as MeetFacade).sequence
        )
    }
}
