/*
 * Success handler for the type-1 user-moments request. It shows the page with the server's cursor,
 * and a null response does nothing. It stores no cache and records no read ids, so the next type-1
 * call depends only on the page and cursor it is given.
 */
package app.moment.post;

import com.melvalia.xmeet.bean.MeetMomentReesponse;

import kotlin.jvm.internal.Lambda;
import moment.api.MomentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserMomentsLoadSuccess extends Lambda implements Function1 {
    public final MomentPresenter presenter;

    public UserMomentsLoadSuccess(MomentPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public  Object invoke( Object object) {
        MeetMomentReesponse it = (MeetMomentReesponse) object;
        if (it != null) {
            MomentView view = (MomentView) presenter.view;
            if (view != null) {
                view.showMoments(it.getMoment(), it.getCursor());
            }
        }
        return Unit.INSTANCE;
    }
}
