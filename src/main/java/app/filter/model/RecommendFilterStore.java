package app.filter.model;

import com.melvalia.xmeet.bean.MeetRecommendFilter;

import com.google.gson.reflect.TypeToken;

/**
 * Adds nothing to r; it only fixes the type to MeetRecommendFilter.
 */
public final class RecommendFilterStore extends TypeToken<MeetRecommendFilter> {
}
