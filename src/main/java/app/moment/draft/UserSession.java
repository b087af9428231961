/*
 * Process-wide holder of user session data. It keeps a preference-backed user id under the key
 * FunMe_ME_USER_ID with default 0, the last punishment end time written by PunishmentChecker, and
 * a lazily created ApiService. isSocializeBanned compares that end time with the current time.
 */
package app.moment.draft;

import app.friend.UserTimeTracker;
import app.util.PrefDelegate;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class UserSession {
    public static final UserSession INSTANCE;
    public static final PrefDelegate userIdStore;
    public static final KProperty<Object>[] delegates;
    public static long punishEndTime;
    public static final Lazy apiLazy;
    
    static {
        final KProperty[] delegates2 = new KProperty[1];
        // The property reference describes an int userId property with getter getUserId, and the
        // preference delegate works with it.
        delegates2[0] = new PropertyReference1Impl(UserSession.class, "userId", "getUserId()I", 0);
        delegates = (KProperty<Object>[])delegates2;
        INSTANCE = new UserSession();
        userIdStore = new PrefDelegate("FunMe_ME_USER_ID", Integer.valueOf(0));
        apiLazy = LazyKt.lazy((Function0)ApiServiceHolder.INSTANCE);
    }

    /**
     * Whether the last punishment end time that PunishmentChecker stored is still ahead of now.
     */
    public boolean isSocializeBanned() {
        return UserTimeTracker.instance.getCurrentTime() < punishEndTime;
    }
}
