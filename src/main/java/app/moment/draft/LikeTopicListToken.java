package app.moment.draft;

import com.melvalia.xmeet.bean.LikeToppic;

import d.OoO.oO.x0.r;

import java.util.ArrayList;

/**
 * Same type argument as LikeTopicsToken; both carry ArrayList<LikeToppic>.
 */
public final class LikeTopicListToken extends r<ArrayList<LikeToppic>> {
}
