package app.moment.draft;

import com.melvalia.xmeet.bean.LikeTopic;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Same type argument as LikeTopicsToken; both carry ArrayList<LikeTopic>.
 */
public final class LikeTopicListToken extends TypeToken<ArrayList<LikeTopic>> {
}
