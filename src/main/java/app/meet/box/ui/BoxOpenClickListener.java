/*
 * Handles a tap on a box's open text: it reports a tracking event, hides the text, and plays a
 * one-shot unboxing SVGA animation chosen by the box style. Only styles 2 and 3 load an animation
 * and set the box status to 1. When that animation completes, OpenBoxAction runs and attaches
 * BoxSvgaListener to the same animation view.
 */
package app.meet.box.ui;

import android.view.View;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ui.FunSvggaView;
import com.melvalia.xmeet.widget.MeetBoxVView;

import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.main.ui.user.session.UserSession;

public final class BoxOpenClickListener implements View.OnClickListener {
    public final TextView openView;
    public final MeetBoxVView boxView;
    public final int type;

    public BoxOpenClickListener(TextView textView, MeetBoxVView meetBoxVView, int type) {
        this.openView = textView;
        this.boxView = meetBoxVView;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        openBox(this.openView, this.boxView, this.type, view);
    }

    public static void openBox(TextView textView, MeetBoxVView meetBoxVView, int type, View view) {
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_recommend_box_cc";
        // statisticsObj is "1" for account type 0 and "2" otherwise, and tab is "1" only when type
        // is 3.
        baseTrackData.statisticsObj = UserSession.getInstance().getAccountType() == 0 ? "1" : "2";
        baseTrackData.tab = type == 3 ? "1" : "2";
        RequestHelper.reportEvent(baseTrackData);
        // 8 is View.GONE. The text is hidden and the event is reported even when the style below
        // loads nothing.
        textView.setVisibility(8);
        FunSvggaView funSvggaView = (FunSvggaView) meetBoxVView.rootView.findViewById(R.id.adf);
        // The animation plays one loop and keeps its last frame drawn after it stops.
        funSvggaView.setLoops(1);
        funSvggaView.setClearsAfterStop(false);
        funSvggaView.setOnComplete(new OpenBoxAction(meetBoxVView, funSvggaView));
        int boxStyle = meetBoxVView.boxStyle;
        // Styles 2 and 3 each load their own file; any other style returns with status left
        // unchanged.
        if (boxStyle != 2) {
            if (boxStyle == 3) {
                FunSvggaView.loadSrc(funSvggaView, "funnewskin_new__unbox.svga", false, 2);
                meetBoxVView.status = 1;
                return;
            }
            return;
        }
        FunSvggaView.loadSrc(funSvggaView, "funnewskin_nearbby_unbox.svga", false, 2);
        meetBoxVView.status = 1;
    }
}
