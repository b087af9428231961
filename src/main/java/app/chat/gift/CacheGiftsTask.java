package app.chat.gift;

import com.melvalia.xmeet.bean.FunGiftVo;
import com.melvalia.xmeet.db.UsersDatabase;

import java.util.ArrayList;

/**
 * Stores one tab's loaded gifts in the local database; a gift stored again replaces its old row.
 */
public final class CacheGiftsTask implements Runnable {
    public final ArrayList<FunGiftVo> gifts;

    public CacheGiftsTask(ArrayList<FunGiftVo> gifts) {
        this.gifts = new ArrayList<>(gifts);
    }

    @Override
    public void run() {
        UsersDatabase.Companion.getInstance().getGroupDao().insertAll(gifts);
    }
}
