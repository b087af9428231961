/*
 * Launches the video player for a moment, passing its video, ids, the adapter keyword, start
 * position and tab, with a shared-element transition from the clicked view. The moment is flagged
 * for list play first.
 */
package app.square.moment.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.player.activity.MeetNewSkinExoPllayActivity;

public final class PlayVideoClickListener implements View.OnClickListener {
    public final MeetMomeent $bean;
    public final int $startPosition;
    public final int $tab;
    public final MomentAdapter this$0;

    public PlayVideoClickListener(MeetMomeent bean, MomentAdapter adapter, int startPosition, int tab) {
        this.$bean = bean;
        this.this$0 = adapter;
        this.$startPosition = startPosition;
        this.$tab = tab;
    }

    @Override
    public final void onClick(View it) {
        this.$bean.setListPlay(true);
        // The adapter's context must be an Activity, otherwise this cast throws
        // ClassCastException; the clicked view is paired with the transition name cover.
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) this.this$0.context, new Pair(it, "cover")).toBundle();
        MeetNewSkinExoPllayActivity.launch(this.this$0.context, this.$bean.getVideo(), this.this$0.keyword, true, this.$bean.getMomentId(), this.$bean.getUserId(), this.$startPosition, this.$tab, bundle);
    }
}
