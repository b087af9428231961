/*
 * Two-argument callback given a success flag and a string, which always hides loading. On success
 * it shows a saved toast, stores the string as the user's video cover in the shared UserShowInfo
 * instance and finishes the activity. On failure it only shows a failure toast and keeps the
 * screen open.
 */
package app.invite;

import com.funme.lite.R;
import com.melvalia.xmeet.fs.FunNewQuickVideoCCoverActivity;

import app.chat.callback.RequestHelper;
import app.friend.UserShowInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveIntroResultAction extends Lambda implements Function2 {
    public final FunNewQuickVideoCCoverActivity activity;
    
    public SaveIntroResultAction(final FunNewQuickVideoCCoverActivity activity) {
        super(2);
        this.activity = activity;
    }
    
    @Override
    public Object invoke(final Object success, final Object value) {
        final boolean booleanValue = (Boolean)success;
        // A null string fails this check and throws before loading is hidden or any toast is
        // shown.
        Intrinsics.checkNotNullParameter((String)value, "s");
        this.activity.hideLoading();
        if (booleanValue) {
            RequestHelper.showTextToast(this.activity, this.activity.getString(R.string.video_intro_saved), 0, 2, (Object)null);
            UserShowInfo.companion.getInstance().setVideoCover((String)value);
            this.activity.finish();
        }
        else {
            RequestHelper.showTextToast(this.activity, this.activity.getString(R.string.fail_save_video_intro), 0, 2, (Object)null);
        }
        return Unit.INSTANCE;
    }
}
