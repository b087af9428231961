package app.moment.draft;

import com.melvalia.xmeet.bean.LikeToppic;

import d.OoO.oO.x0.r;

import java.util.ArrayList;

/**
 * Same type argument as LikeTopicListToken, with an explicit no-argument constructor.
 */
public final class LikeTopicsToken extends r<ArrayList<LikeToppic>> {
    public LikeTopicsToken() {
        super();
    }
}
