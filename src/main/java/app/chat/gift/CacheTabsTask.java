package app.chat.gift;

import com.melvalia.xmeet.bean.LikeGiftTabVo;
import com.melvalia.xmeet.db.UsersDatabase;

import java.util.ArrayList;

/**
 * Stores the loaded gift tabs in the local database; a tab stored again replaces its old row.
 */
public final class CacheTabsTask implements Runnable {
    public final ArrayList<LikeGiftTabVo> tabs;

    public CacheTabsTask(ArrayList<LikeGiftTabVo> tabs) {
        // A copy, because GiftManager clears and refills its list on the next load.
        this.tabs = new ArrayList<>(tabs);
    }

    @Override
    public void run() {
        UsersDatabase.Companion.getInstance().getLikeDao().insertAll(tabs);
    }
}
