package app.filter.model;

import com.melvalia.xmeet.bean.MeetRecommenndFilter;

import d.OoO.oO.x0.r;

/**
 * Adds nothing to r; it only fixes the type to MeetRecommenndFilter.
 */
public final class RecommendFilterStore extends r<MeetRecommenndFilter> {
}
