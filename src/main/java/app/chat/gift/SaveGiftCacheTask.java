package app.chat.gift;

import com.melvalia.xmeet.db.UsersDatabase;

import java.util.List;

import i.u.oo.e_2;

/**
 * Writes gift entries through the like DAO. Build it with a non-null list.
 */
public final class SaveGiftCacheTask implements Runnable {
    public final List $gifts;

    public SaveGiftCacheTask(List gifts) {
        this.$gifts = gifts;
    }

    @Override
    public final void run() {
        List gifts = this.$gifts;
        e_2.ooO(gifts, "$gifts");
        UsersDatabase.Companion.getDatabase().getLikeDao().insertAll(gifts);
    }
}
