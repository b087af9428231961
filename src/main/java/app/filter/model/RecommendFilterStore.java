package app.filter.model;

import com.melvalia.xmeet.bean.MeetRecommenndFilter;

import com.google.gson.reflect.TypeToken;

/**
 * Adds nothing to r; it only fixes the type to MeetRecommenndFilter.
 */
public final class RecommendFilterStore extends TypeToken<MeetRecommenndFilter> {
}
