/*
 * Click handler that closes the activity it was built with by calling finish on it.
 */
package decoration.ui;

import android.view.View;

import app.ui.base.BaseActivity;

import com.melvalia.xmeet.de.FunNewDecoratiionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final FunNewDecoratiionActivity activity;

    public CloseClickListener(FunNewDecoratiionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity activity = this.activity;
        FunNewDecoratiionActivity.Launcher launcher = FunNewDecoratiionActivity.launcher;
        // Throws if the captured activity is null, so finish is never reached on a null reference.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
