/*
 * Feeds each (page index, goods list) update into the activity's per-tab state. It marks the page
 * loaded, then either flags an empty page or hands the list to that page's adapter. Finally it
 * asks the pager to rebind the page.
 */
package decoration.ui;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.funme.lite.R;
import com.melvalia.xmeet.de.FunNewDecoratiionActivity;

import java.util.List;

import kotlin.Pair;

/**
 * Observes (page index, goods list) pairs and fills the matching tab's adapter. The index must fit
 * the loadedTabs and useActionHolder arrays, or the first array write throws.
 */
public final class FunNewStoreObserver implements Observer {
    public final FunNewDecoratiionActivity activity;

    public FunNewStoreObserver(FunNewDecoratiionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o1) {
        FunNewDecoratiionActivity funNewDecoratiionActivity = this.activity;
        Pair pair = (Pair) o1;
        int index = ((Number) pair.getFirst()).intValue();
        List list = (List) pair.getSecond();
        // The page counts as loaded even when its list is empty.
        funNewDecoratiionActivity.getLoadedTabs()[index] = true;
        if (list.isEmpty()) {
            // An empty list leaves the adapter's old contents alone and only sets the flag that
            // triggers a rebind later.
            funNewDecoratiionActivity.getUseActionHolder()[index] = true;
        } else {
            // Pages 0 to 3 map to the wear, card, car and bubble adapters. Any other index sets no
            // list but still clears the flag.
            switch (index) {
                case 0:
                    funNewDecoratiionActivity.getWearAdapter().setDressList(list, null);
                    break;
                case 1:
                    funNewDecoratiionActivity.getCardAdapter().setDressList(list, null);
                    break;
                case 2:
                    funNewDecoratiionActivity.getCarAdapter().setDressList(list, null);
                    break;
                case 3:
                    funNewDecoratiionActivity.getBubbleAdapter().setDressList(list, null);
                    break;
                default:
                    break;
            }
            // The page showed an empty state before, so it has to be rebound now that it has data
            if (funNewDecoratiionActivity.getUseActionHolder()[index]) {
                RecyclerView.Adapter adapter = ((ViewPager2) funNewDecoratiionActivity._$_findCachedViewById(R.id.vp_list)).getAdapter();
                if (adapter != null) {
                    adapter.notifyItemChanged(index);
                }
            }
            // Cleared after use so the next filled list for this page skips the extra rebind.
            funNewDecoratiionActivity.getUseActionHolder()[index] = false;
        }
        // Runs for empty and filled lists alike.
        RecyclerView.Adapter adapter = ((ViewPager2) funNewDecoratiionActivity._$_findCachedViewById(R.id.vp_list)).getAdapter();
        adapter.notifyItemChanged(index);
    }
}
