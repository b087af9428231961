/*
 * Click handler for a moment that first consults BanChecker. Only when that check returns false
 * does it forward holder, moment and position to the adapter's onMomentAvatarClickListener. Unlike
 * the comment handlers, it applies no time throttle.
 */
package app.square.moment.adapter;

import android.view.View;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.image.BanChecker;
import app.moment.model.CommonViewHolder;

import kotlin.jvm.functions.Function3;

public final class MomentChatClickListener implements View.OnClickListener {
    public final MeetMomeent bean;
    public final CommonViewHolder holder;
    public final int position;
    public final MomentAdapter2 adapter;

    @Override
    public final void onClick(View view) {
        MomentAdapter2 adapter = this.adapter;
        CommonViewHolder commonViewHolder = this.holder;
        MeetMomeent meetMomeent = this.bean;
        int i = this.position;
        // checkBanEndTimeOne is called with false and 1; a true result ends the click before any
        // callback runs.
        if (!BanChecker.checkBanEndTimeOne(BanChecker.INSTANCE, false, 1)) {
            Function3 onMomentAvatarClickListener = adapter.onMomentAvatarClickListener;
            if (onMomentAvatarClickListener != null) {
                onMomentAvatarClickListener.invoke(commonViewHolder, meetMomeent, i);
            }
        }
    }

    public MomentChatClickListener(MomentAdapter2 adapter, CommonViewHolder commonViewHolder, MeetMomeent meetMomeent, int i) {
        this.adapter = adapter;
        this.holder = commonViewHolder;
        this.bean = meetMomeent;
        this.position = i;
    }
}
