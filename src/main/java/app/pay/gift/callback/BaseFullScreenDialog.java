/*
 * Billing activity base that shows as a full-screen window with no title and no decor padding, and
 * caches view lookups by id.
 */
package app.pay.gift.callback;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseFullScreenDialog extends BaseBillingActivity {
    public Map<Integer, View> dialogViewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Feature 1 is no-title. Window features must be requested before content is set, so this
        // runs ahead of super.onCreate.
        supportRequestWindowFeature(1);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width and height of -1 mean match parent in both directions.
        lp.width = -1;
        lp.height = -1;
        getWindow().setAttributes(lp);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        dialogViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        View view = dialogViewCache.get(id);
        // Missing ids are not cached, so they are searched again on every call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                dialogViewCache.put(id, view);
            }
        }
        return view;
    }

}
