/*
 * Closes the decoration store activity when the bound view is clicked, whatever view that is.
 */
package decoration.ui;

import android.view.View;

import app.ui.base.BaseActivity;
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lambda替代类：点击后finish Activity
 */
public final class FinishActivityListener implements View.OnClickListener {
    /**
     * Activity to finish. It is set once in the constructor.
     */
    public final LikeNewDecorationSStoreActivity activity;
    
    public FinishActivityListener(LikeNewDecorationSStoreActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        BaseActivity this$0 = activity;
        LikeNewDecorationSStoreActivity.Companion companion = LikeNewDecorationSStoreActivity.Companion2;
        // Throws if the captured activity is null; otherwise finish() ends the screen.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }
}
