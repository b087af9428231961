/*
 * Gson TypeToken that captures ArrayList<LikeToppic>, so a JSON array can be read into typed topic
 * objects.
 */
package app.moment.draft;

import com.melvalia.xmeet.bean.LikeToppic;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class LikeTopicListToken extends TypeToken<ArrayList<LikeToppic>> {
}
