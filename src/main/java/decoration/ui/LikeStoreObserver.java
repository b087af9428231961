/*
 * Feeds each (page index, goods list) update into the matching adapter of the store screen,
 * passing the activity's priceId along with the list. Unlike FunNewStoreObserver, it does no
 * empty-list handling and no pager rebind.
 */
package decoration.ui;

import androidx.lifecycle.Observer;

import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;

import java.util.List;

import kotlin.Pair;

public final class LikeStoreObserver implements Observer {
    public final LikeNewDecorationSStoreActivity activity;

    public LikeStoreObserver(LikeNewDecorationSStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o1) {
        LikeNewDecorationSStoreActivity likeNewDecorationSStoreActivity = this.activity;
        Pair pair = (Pair) o1;
        int index = ((Number) pair.getFirst()).intValue();
        // The index must be within loadedTabs. The page is marked loaded before its list is set.
        likeNewDecorationSStoreActivity.loadedTabs[index] = true;
        // Pages 0 to 3 map to wear, card, car and bubble. Any other index only marks the page
        // loaded.
        switch (index) {
            case 0:
                likeNewDecorationSStoreActivity.wearAdapter.setDressList((List) pair.getSecond(), likeNewDecorationSStoreActivity.priceId);
                break;
            case 1:
                likeNewDecorationSStoreActivity.cardAdapter.setDressList((List) pair.getSecond(), likeNewDecorationSStoreActivity.priceId);
                break;
            case 2:
                likeNewDecorationSStoreActivity.carAdapter.setDressList((List) pair.getSecond(), likeNewDecorationSStoreActivity.priceId);
                break;
            case 3:
                likeNewDecorationSStoreActivity.bubbleAdapter.setDressList((List) pair.getSecond(), likeNewDecorationSStoreActivity.priceId);
                break;
            default:
                break;
        }
    }
}
