/*
 * Success handler for the type-2 feed. It records the sent read ids in squareReadIds, stores a
 * non-empty first page as the list that onMomentsLoaded shows on its first type-2 call, shows the
 * moments with the server's cursor, and clears isSquareLoading.
 */
package app.moment.post;

import com.melvalia.xmeet.bean.MeetMomentReesponse;

import kotlin.jvm.internal.Lambda;
import moment.api.MomentApi;
import moment.api.MomentView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SquareLoadSuccess extends Lambda implements Function1 {
    public final MomentPresenter presenter;
    public final List<Long> ids;
    public final Long cursor;

    public SquareLoadSuccess(MomentPresenter presenter, List<Long> ids, Long cursor) {
        super(1);
        this.presenter = presenter;
        this.ids = ids;
        this.cursor = cursor;
    }

    @Override public Object invoke(Object object) {
        MeetMomentReesponse response = (MeetMomentReesponse) object;
        // The ids are recorded even when the response is null. For example, with squareReadIds [5]
        // and ids [6, 7], a later read list of [5, 6, 8] sends only [8].
        presenter.squareReadIds.addAll(ids);
        if (response != null) {
            // A null cursor marks the first page. An empty first page keeps the earlier stored
            // list.
            if (cursor == null && !response.getMoment().isEmpty()) {
                MomentApi api = (MomentApi) presenter.model;
                if (api != null) {
                    api.setMoments(response.getMoment());
                }
            }
            MomentView momentView = (MomentView) presenter.view;
            if (momentView != null) {
                momentView.showMoments(response.getMoment(), response.getCursor());
            }
        }
        presenter.isSquareLoading = false;
        return Unit.INSTANCE;
    }
}
