/*
 * Forwards a click on a video page's ay5 view to the adapter's primaryClickCallback, the same
 * callback image pages use. Nothing happens while it is null.
 */
package app.meet.facepager;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// 视频页的主按钮点击监听
public final class VideoPrimaryClickListener implements View.OnClickListener {
    public final FacePagerAdapter adapter;

    public VideoPrimaryClickListener(final FacePagerAdapter adapter) { this.adapter = adapter; }

    @Override
    public final void onClick(final View it) {
        final FacePagerAdapter pagerAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(pagerAdapter, "this$0");
        // The callback is read at click time, so the latest assignment is used.
        final Function0<Unit> primaryClickCallback = pagerAdapter.primaryClickCallback;
        if (primaryClickCallback != null) {
            primaryClickCallback.invoke();
        }
    }
}
