/*
 * Discards the fragment's pending draft moment. It removes the draft from the adapter, clears the
 * stored draft of the same type and forgets the draft on the fragment. If nothing is left, it
 * shows the empty view, and in every case it then reports a discard tracking event. The order
 * matters because the draft type is read from fragment.draftMoment before that field is nulled.
 */
package app.moment.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.moment.draft.SquareDraftStore;
import app.moment.model.CommonAdapter;
import app.res2.ViewIds;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DiscardConfirmAction extends Lambda implements Function0 {
    public final MomentSquareFragment fragment;

    public DiscardConfirmAction(MomentSquareFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        MomentSquareFragment fragment = this.fragment;
        // With no pending draft, nothing in the list changes and only the tracking event is sent.
        if (fragment.draftMoment != null) {
            CommonAdapter adapter = fragment.getAdapter();
            adapter.removeItem(fragment.draftMoment, false);
            fragment.getAdapter().notifyDataSetChanged();
            SquareDraftStore squareDraftStore = SquareDraftStore.getInstance();
            MeetMomeent draft = fragment.draftMoment;
            // draftMoment was checked above, but it is read again here; if it had become null in
            // between, this check throws.
            Intrinsics.checkNotNull(draft);
            squareDraftStore.clearDraft(draft.getDraftType());
            // Cleared only after clearDraft, because the draft type above comes from this field.
            fragment.draftMoment = null;
            // Checked after the removal, so discarding the only item switches the screen to its
            // empty state.
            if (fragment.getAdapter().dataList.isEmpty()) {
                ((LinearLayout) fragment._$_findCachedViewById(ViewIds.vw_empty)).setVisibility(View.VISIBLE);
            }
        }
        BaseTrackData BaseTrackData = new BaseTrackData();
        BaseTrackData.operateCode = "c000_pubpost_discard_yes";
        UserProfile.ProfileAccessor profileAccessor = UserProfile.companion;
        BaseTrackData.statisticsObj = CommonHelpers.valueOfPlus(profileAccessor, 1);
        ChatHelperKt.reportEvent(BaseTrackData);
        return Unit.INSTANCE;
    }

}
