/*
 * Removes one tag chip when it is clicked: the tag id is dropped from the activity's interest
 * list, the data is marked changed, the chip view is removed from the flex_interest FlexboxLayout,
 * and hideInterestIfEmpty is called last so it sees the updated state.
 */
package app.meet.edit.listeners;

import android.view.View;

import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity;
import com.google.android.flexbox.FlexboxLayout;

import app.res2.ViewIds;

public final class RemoveInterestTagListener implements View.OnClickListener {
    public final LikeEditProfilleActivity activity;
    public final int tagId;
    public final View tagView;

    public RemoveInterestTagListener(LikeEditProfilleActivity activity, int tagId, View tagView) {
        this.activity = activity;
        this.tagId = tagId;
        this.tagView = tagView;
    }

    @Override
    public final void onClick(View view) {
        LikeEditProfilleActivity activity = this.activity;
        int tagId = this.tagId;
        View tagView = this.tagView;
        // String.valueOf turns an id such as 7 into "7", and that string is the value removed from
        // the list.
        activity.getInterestList().remove(String.valueOf(tagId));
        activity.setDataChanged(true);
        ((FlexboxLayout) activity._$_findCachedViewById(ViewIds.flex_interest)).removeView(tagView);
        activity.hideInterestIfEmpty();
    }
}
