package app.chat.gift;

import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.db.UsersDatabase;

import java.util.ArrayList;

/**
 * Stores one tab's loaded gifts in the local database; a gift stored again replaces its old row.
 */
public final class CacheGiftsTask implements Runnable {
    public final ArrayList<FunGifttVo> gifts;

    public CacheGiftsTask(ArrayList<FunGifttVo> gifts) {
        this.gifts = new ArrayList<>(gifts);
    }

    @Override
    public void run() {
        UsersDatabase.Companion.getInstance().getGroupDao().insertAll(gifts);
    }
}
