/*
 * Orders items by their MeetFacaade sequence; both arguments are cast, so any other type throws.
 */
package com.melvalia.xmeet.profile.ui

import com.melvalia.xmeet.bean.MeetFacaade

class SequenceComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return compareValues(
            (a as MeetFacaade).sequence, (b as MeetFacaade).sequence
        )
    }
}
