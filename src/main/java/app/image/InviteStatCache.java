package app.image;

import androidx.lifecycle.MutableLiveData;

import com.melvalia.xmeet.bean.FunActivityRResponse;

import app.util.PrefDelegate;

import java.util.Objects;

public final class InviteStatCache {
    public static final PrefDelegate cacheInviteResponse;
    public static final InviteStatCache INSTANCE = new InviteStatCache();
    public static final i.z.f_2<Object>[] properties;
    public static final MutableLiveData<FunActivityRResponse> inviteResponseLiveData = new MutableLiveData<>();

    static {
        // properties[0] is the reference InviteResponseHandler passes when writing
        // cacheInviteResponse.
        i.z.f_2[] propertyArray = new i.z.f_2[1];
        i.u.oo.j_2 propertyReference = new i.u.oo.j_2(InviteStatCache.class, "cacheInviteResponse", "getCacheInviteResponse()Ljava/lang/String;", 0);
        Objects.requireNonNull(i.u.oo.w.o);
        propertyArray[0] = propertyReference;
        properties = propertyArray;
        // Stored under this key, with an empty string as the default.
        cacheInviteResponse = new PrefDelegate<>("FunMe_KEY_INVITE_STAT_ACTIVITY", "");
    }
}
