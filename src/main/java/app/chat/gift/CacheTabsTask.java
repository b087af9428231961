package app.chat.gift;

import com.melvalia.xmeet.bean.LikeGiftTTabVo;
import com.melvalia.xmeet.db.UsersDatabase;

import java.util.ArrayList;

/**
 * Stores the loaded gift tabs in the local database; a tab stored again replaces its old row.
 */
public final class CacheTabsTask implements Runnable {
    public final ArrayList<LikeGiftTTabVo> tabs;

    public CacheTabsTask(ArrayList<LikeGiftTTabVo> tabs) {
        // A copy, because GiftManager clears and refills its list on the next load.
        this.tabs = new ArrayList<>(tabs);
    }

    @Override
    public void run() {
        UsersDatabase.Companion.getInstance().getLikeDao().insertAll(tabs);
    }
}
