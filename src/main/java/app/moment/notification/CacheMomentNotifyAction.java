/*
 * Coroutine body that writes a list of notification items to the database as one JSON string under
 * the key keyMomentNotifyCache. The constructor captures the list, and invoke builds a fresh
 * instance through create and runs invokeSuspend on it directly. That call serializes the list and
 * inserts a UserRelated row through the database's getGiftDao. The body has no suspension points,
 * so it completes within a single invokeSuspend call on whatever dispatcher the launching scope
 * uses.
 */
package app.moment.notification;

import com.melvalia.xmeet.bean.MeetNotiify;
import com.melvalia.xmeet.db.UsersDatabase;

import app.data.db.UserRelated;
import app.data.db.UserRelatedDao;
import app.image.BitmapPoolHolder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.melvalia.xmeet.squarenotification.model.MomentNotificationModel$cacheMomentNotifyList$1", f = "MomentNotificationModel.kt", l = {}, m = "invokeSuspend")
public final class CacheMomentNotifyAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final List<MeetNotiify> $messages;

    public CacheMomentNotifyAction(List<MeetNotiify> messages, Continuation<? super CacheMomentNotifyAction> continuation) {
        super(2, (Continuation) continuation);
        this.$messages = messages;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CacheMomentNotifyAction(this.$messages, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((CacheMomentNotifyAction) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any serialization or
        // database work happens.
        kotlin.ResultKt.throwOnFailure(result);
        String serialized = BitmapPoolHolder.getPool().toJson(this.$messages);
        UserRelatedDao giftDao = UsersDatabase.Companion.getDatabase().getGiftDao();
        // Throws NullPointerException if serialization returned null, so no row is written in that
        // case.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(serialized, "it");
        giftDao.insert(new UserRelated("keyMomentNotifyCache", serialized));
        return Unit.INSTANCE;
    }
}
