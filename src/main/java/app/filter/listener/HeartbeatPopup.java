/*
 * A popup window that plays a fixed-size SVGA heartbeat animation over an anchor view. The
 * constructor builds an 80 by 110 dp animation view set to play once. When that single pass
 * finishes, the view's callback dismisses the popup, and the dismiss listener then clears the
 * view. showAtAnchor places the window in the activity's decor view, centred horizontally on the
 * anchor with its top 68 dp above the anchor's top. It starts loading the animation only after the
 * window is shown.
 */
package app.filter.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.util.DeviceInfo;

import com.melvalia.xmeet.chat.ui.FunSvggaView;

import com.opensource.svgaplayer.SVGACallback;

/**
 * 播放心动动画的弹窗
 */
public final class HeartbeatPopup extends PopupWindow {
    /**
     * 面板大小
     */
    public final int widthPx;
    /**
     * Both sizes are converted from dp once, at construction. They size both the animation view's
     * layout params and the window itself.
     */
    public final int heightPx;

    public FunSvggaView svgaView;

    public final void showAtAnchor(Activity activity, View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);

        // Example: an anchor at x = 100 px with width 40 px and a popup width of 80 px gives x =
        // 100 - (80 - 40) / 2 = 80.
        int x = location[0] - (widthPx - view.getWidth()) / 2;
        int y = location[1] - DeviceInfo.Companion.dpToPx(activity, 68f);

        // Gravity 0 with the decor view as parent, so x and y are used as window coordinates taken
        // from getLocationInWindow.
        this.showAtLocation(activity.getWindow().getDecorView(), 0, x, y);

        FunSvggaView.loadSrc(svgaView, "funne_heartbeat.svga", false, 2);
    }


    public HeartbeatPopup(Context context) {
        super();
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        widthPx = companion.dpToPx(context, 80f);
        heightPx = companion.dpToPx(context, 110f);


        // setLoops(1) below, together with the dismiss in onFinished(), limits each show to one pass.
        svgaView = new FunSvggaView(context, null, 0, 6);
        // 播放一次后隐藏
        svgaView.setLoops(1);
        svgaView.setListen(new SVGACallback() {
            @Override public void onStart() {
            }
            @Override public void onStep(int frame, double percentage) {
            }
            @Override public void onPause() {
            }
            @Override
            public void onFinished() {
                // Dismissing here is what hides the popup after one play, and it also triggers
                // HeartbeatDismissListener.
                HeartbeatPopup.this.dismiss();
            }
            @Override public void onRepeat() {
            }
        });

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(widthPx, heightPx);
        svgaView.setLayoutParams(lp);

        setContentView(svgaView);
        setWidth(widthPx);
        setHeight(heightPx);
        setBackgroundDrawable(new ColorDrawable());
        setOnDismissListener(new HeartbeatDismissListener(this));
    }
}
