/*
 * Writes the captured gift list to the local database through the like DAO's insertAll, on
 * whichever thread runs it; a null list fails the null check first.
 */
package app.chat.gift;

import com.melvalia.xmeet.db.UsersDatabase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SaveGiftCacheTask implements Runnable {
    public final List $gifts;

    public SaveGiftCacheTask(List gifts) {
        this.$gifts = gifts;
    }

    @Override
    public final void run() {
        List gifts = this.$gifts;
        Intrinsics.checkNotNullParameter(gifts, "$gifts");
        UsersDatabase.Companion.getDatabase().getLikeDao().insertAll(gifts);
    }
}
