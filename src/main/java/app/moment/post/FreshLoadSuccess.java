/*
 * Finishes a fresh-feed load for MomentPresenter. It records the read ids that were sent, caches a
 * non-empty first page, shows the moments with the server's cursor and reports show events.
 * OfficialLikeCallback runs it after either outcome of its extra request, or directly when no
 * extra request is made. It clears the presenter's fresh in-flight flag last.
 */
package app.moment.post;

import com.melvalia.xmeet.bean.MeetMomentReesponse;

import app.moment.filter.PostTracker;
import kotlin.jvm.internal.Lambda;
import moment.api.MomentApi;
import moment.api.MomentView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FreshLoadSuccess extends Lambda implements Function0 {
    public final MomentPresenter presenter;
    public final List<Long> ids;
    public final MeetMomentReesponse response;
    public final Long cursor;
    public final boolean isFresh;

    public FreshLoadSuccess(MomentPresenter presenter, List<Long> ids, MeetMomentReesponse response
            , Long cursor, boolean isFresh) {
        super(0);
        this.presenter = presenter;
        this.ids = ids;
        this.response = response;
        this.cursor = cursor;
        this.isFresh = isFresh;
    }

    @Override
    public Object invoke() {
        // The ids go into freshReadIds even when the response is null. For example, after [1, 3]
        // is added to [2], a later read list of [1, 2, 4] sends only [4].
        presenter.freshReadIds.addAll(ids);
        MeetMomentReesponse response = this.response;
        if (response != null) {
            // Only the first page (cursor null) replaces the list that onMomentsLoaded shows on
            // its first type-0 call. An empty first page leaves the older cache in place.
            if (cursor == null && !response.getMoment().isEmpty()) {
                MomentApi api = (MomentApi) presenter.model;
                if (api != null) {
                    api.setCachedMoments(response.getMoment());
                }
            }
            MomentView momentView = (MomentView) presenter.view;
            if (momentView != null) {
                momentView.showMoments(response.getMoment(), response.getCursor());
            }
            PostTracker postTracker = PostTracker.INSTANCE;
            postTracker.trackPostShowSuccess();
            // A success event is always reported first. An empty page then counts as no more data,
            // and a non-empty page counts as data received.
            if (!response.getMoment().isEmpty()) {
                postTracker.trackPostShowGetData();
            } else {
                postTracker.trackPostShowNoMore();
            }
            if (isFresh) {
                postTracker.trackPostFreshSuccess();
            }
        }
        presenter.isFreshLoading = false;
        return Unit.INSTANCE;
    }
}
