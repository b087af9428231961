/*
 * Opens a moment's video from a list. On click it marks the moment as list-played and launches the
 * player activity with a shared-element transition named cover, passing the video url, moment and
 * user ids, position and source.
 */
package app.square.moment.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.player.activity.MeetNewSkinExoPllayActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayClickListener implements View.OnClickListener {
    public final MomentAdapter2 ownerAdapter;
    public final MeetMomeent momentBean;
    public final int itemPosition;
    public final int videoSource;

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(momentBean, "$bean");
        Intrinsics.checkNotNullParameter(ownerAdapter, "this$0");
        momentBean.setListPlay(true);
        Pair p = new Pair(view, "cover");
        // The adapter's context is cast to Activity for the transition, so an adapter built with a
        // non-Activity context throws ClassCastException on click.
        Bundle animBundle = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) ownerAdapter.context, p).toBundle();
        String video = momentBean.getVideo();
        Intrinsics.checkNotNull(video);
        MeetNewSkinExoPllayActivity.launch(ownerAdapter.context, video, "4.\u52a8\u6001\u8be6\u60c5\u9875", true, momentBean.getMomentId(), momentBean.getUserId(), itemPosition, videoSource, animBundle);
    }

    public VideoPlayClickListener(MeetMomeent bean, MomentAdapter2 adapter, int position, int source) {
        super();
        momentBean = bean;
        ownerAdapter = adapter;
        itemPosition = position;
        videoSource = source;
    }
}
