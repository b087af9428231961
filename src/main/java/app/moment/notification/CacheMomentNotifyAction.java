package app.moment.notification;

import com.melvalia.xmeet.bean.MeetNotiify;
import com.melvalia.xmeet.db.UsersDatabase;

import app.data.db.UserRelated;
import app.data.db.UserRelatedDao;
import app.image.BitmapPoolHolder;

import i.r.OooO;
import i.r.e.o.a;
import i.r.e.o.e_2;

import j.o.a0;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that serializes the whole notification list to JSON and stores it in the users
 * database under one fixed key.
 */
@a(c = "com.melvalia.xmeet.squarenotification.model.MomentNotificationModel$cacheMomentNotifyList$1", f = "MomentNotificationModel.kt", l = {}, m = "invokeSuspend")
public final class CacheMomentNotifyAction extends e_2 implements Function2<a0, OooO<? super Unit>, Object> {
    public final List<MeetNotiify> $messages;

    public CacheMomentNotifyAction(List<MeetNotiify> list, OooO<? super CacheMomentNotifyAction> continuation) {
        super(2, (OooO) continuation);
        this.$messages = list;
    }

    // Each invocation gets a fresh instance carrying the same message list.
    public final OooO<Unit> create(Object obj, OooO<?> continuation) {
        return (OooO<Unit>) (OooO) new CacheMomentNotifyAction(this.$messages, (OooO) continuation);
    }

    public final Object invoke(a0 coroutineScope, OooO<? super Unit> continuation) {
        return ((CacheMomentNotifyAction) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        d.OoO.o.Oo.OO.t0.e_2.P0(obj);
        // The full list is serialized on every run, not only new entries.
        String serialized = BitmapPoolHolder.INSTANCE.getPool().toJson(this.$messages);
        UserRelatedDao giftDao = UsersDatabase.Companion.getDatabase().getGiftDao();
        i.u.oo.e_2.Oo(serialized, "it");
        // Always written under the fixed key "keyMomentNotifyCache"; an empty list is written as
        // well.
        giftDao.insert(new UserRelated("keyMomentNotifyCache", serialized));
        return Unit.INSTANCE;
    }
}
