/*
 * No-argument action that asks PermissionHelper for the camera permission, passing an empty second
 * list. The outcome goes to PhotoPermissionCallback, which takes the photo if the permission is
 * granted.
 */
package app.register.listener;

import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.ui.dialog4.PermissionHelper;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RequestCameraAction extends Lambda<Unit> implements Function0<Unit> {
    public final LikeNewRegisteerActivity this$0;

    public RequestCameraAction(LikeNewRegisteerActivity likeNewRegisteerActivity) {
        super(0);
        this.this$0 = likeNewRegisteerActivity;
    }

    @Override
    public final Unit invoke() {
        // Returns Unit right away. The capture happens later, in the callback.
        PermissionHelper.INSTANCE.request(this.this$0, kotlin.collections.CollectionsKt.arrayListOf(new String[]{"android.permission.CAMERA"}), new ArrayList<>(), new PhotoPermissionCallback(this.this$0));
        return Unit.INSTANCE;
    }
}
