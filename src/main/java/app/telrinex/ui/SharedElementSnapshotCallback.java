/*
 * Shared-element callback that makes the element fully opaque before the framework captures its
 * snapshot, and turns any capture failure into a missing snapshot.
 */
package app.telrinex.ui;

import android.annotation.TargetApi;
import android.app.SharedElementCallback;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcelable;
import android.view.View;

/**
 * 截取共享元素快照前恢复其透明度的回调
 */
@TargetApi(21)
public final class SharedElementSnapshotCallback extends SharedElementCallback {

    @Override
    public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
        // 在截图前强制恢复透明度
        if (sharedElement != null) {
            // The alpha stays at 1 after capture, because nothing here restores the previous
            // value.
            sharedElement.setAlpha(1.0f);
        }
        try {
            return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
        } catch (Exception e) {
            return null; // 截图失败时不返回快照
        }
    }
}
