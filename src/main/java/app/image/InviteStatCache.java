/*
 * Shared state for the invite activity: a LiveData that observers watch, and a preference delegate
 * that holds the last response as JSON, with an empty string by default.
 */
package app.image;

import androidx.lifecycle.MutableLiveData;

import com.melvalia.xmeet.bean.FunActivityResponse;

import app.util.PrefDelegate;

import java.util.Objects;

public final class InviteStatCache {
    public static final PrefDelegate cacheInviteResponse;
    public static final InviteStatCache INSTANCE = new InviteStatCache();
    public static final kotlin.reflect.KProperty<Object>[] properties;
    public static final MutableLiveData<FunActivityResponse> inviteResponseLiveData = new MutableLiveData<>();

    static {
        // The one-entry array gives callers a KProperty for cacheInviteResponse to pass to the
        // delegate, as InviteResponseHandler does with properties[0].
        kotlin.reflect.KProperty[] propertyArray = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.MutablePropertyReference1Impl propertyReference = new kotlin.jvm.internal.MutablePropertyReference1Impl(InviteStatCache.class, "cacheInviteResponse", "getCacheInviteResponse()Ljava/lang/String;", 0);
        kotlin.jvm.internal.Reflection.mutableProperty1(propertyReference);
        propertyArray[0] = propertyReference;
        properties = propertyArray;
        cacheInviteResponse = new PrefDelegate<>("FunMe_KEY_INVITE_STAT_ACTIVITY", "");
    }
}
