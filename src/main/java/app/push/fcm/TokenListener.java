package app.push.fcm;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared listener instance; onComplete does nothing with its argument beyond passing it to
 * Intrinsics.checkNotNullParameter.
 */
public final class TokenListener implements OnCompleteListener {
    public final static TokenListener instance = new TokenListener();

    @Override
    public final void onComplete(Task it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
