/*
 * Makes a billing screen a full-width window with no title, anchored to the bottom of the screen,
 * and sets this up before the parent classes' creation steps run. It keeps its own view cache,
 * viewCache17, which its cache methods use in place of the parent's viewCache.
 */
package app.pay.gift.callback;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseWindowActivity extends BaseBillingActivity {
    @Override
    public void _$_clearFindViewByIdCache() {
        viewCache17.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache17;
        View view = map.get(i);
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(i, findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

    public Map<Integer, View> viewCache17 = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These window settings come before super.onCreate because a window feature must be
        // requested before any content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        super.onCreate(savedInstanceState);
    }
}
