/*
 * Success handler for the type-3 feed. It records the sent read ids, stores a non-empty first page
 * as the drafts that onMomentsLoaded shows on its first type-3 call, shows the moments with the
 * server's cursor, and clears isOtherLoading. Unlike FreshLoadSuccess, it reports no tracking
 * events.
 */
package app.moment.post;

import com.melvalia.xmeet.bean.MeetMomentReesponse;

import kotlin.jvm.internal.Lambda;
import moment.api.MomentApi;
import moment.api.MomentView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OtherLoadSuccess extends Lambda implements Function1 {

    public final MomentPresenter presenter;
    public final List<Long> ids;
    public final Long cursor;

    public OtherLoadSuccess(MomentPresenter presenter, List<Long> ids, Long cursor) {
        super(1);
        this.presenter = presenter;
        this.ids = ids;
        this.cursor = cursor;
    }

    @Override
    public Object invoke(Object object) {
        MeetMomentReesponse it = (MeetMomentReesponse) object;
        // The ids are recorded even when the response is null, so they are not sent again.
        presenter.otherReadIds.addAll(ids);
        if (it != null) {
            // A null cursor marks the first page. An empty first page keeps the earlier stored
            // drafts.
            if (cursor == null && !it.getMoment().isEmpty()) {
                MomentApi api = (MomentApi) presenter.model;
                if (api != null) {
                    api.setDraftMoments(it.getMoment());
                }
            }
            MomentView view = (MomentView) presenter.view;
            if (view != null) {
                view.showMoments(it.getMoment(), it.getCursor());
            }
        }
        presenter.isOtherLoading = false;
        return Unit.INSTANCE;
    }
}
