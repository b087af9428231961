/*
 * Gson TypeToken for ArrayList<LikeToppic>; its explicit no-argument constructor only calls
 * TypeToken's constructor, which reads the generic type from this subclass.
 */
package app.moment.draft;

import com.melvalia.xmeet.bean.LikeToppic;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class LikeTopicsToken extends TypeToken<ArrayList<LikeToppic>> {
    public LikeTopicsToken() {
        super();
    }
}
