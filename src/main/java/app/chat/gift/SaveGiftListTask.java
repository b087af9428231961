/*
 * Writes a gift list to the local database through the group DAO's insertAll; GiftListLoadAction
 * queues it on TaskExecutor.executor rather than running it directly.
 */
package app.chat.gift;

import com.melvalia.xmeet.db.UsersDatabase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SaveGiftListTask implements Runnable {
    public final List $gifts;

    public SaveGiftListTask(List gifts) {
        this.$gifts = gifts;
    }

    @Override
    public final void run() {
        List gifts = this.$gifts;
        Intrinsics.checkNotNullParameter(gifts, "$gifts");
        UsersDatabase.Companion.getDatabase().getGroupDao().insertAll(gifts);
    }
}
