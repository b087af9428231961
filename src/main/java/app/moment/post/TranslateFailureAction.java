/*
 * Failure callback for the translate request in MomentPresenterBase.onMomentClick. It writes the
 * marker "-1error" into the moment's translate content, asks the view to redraw the moment, and
 * records a translate-failure event.
 */
package app.moment.post;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moment.api.MomentItemView;

public final class TranslateFailureAction extends Lambda implements Function1, kotlin.jvm.functions.Function2 {
    public final MeetMomeent $target;
    public final MomentPresenterBase $presenter;

    public TranslateFailureAction(MeetMomeent target, MomentPresenterBase presenter) {
        // Arity 1 is declared even though the two-argument form is also implemented.
        super(1);
        this.$target = target;
        this.$presenter = presenter;
    }

    /** The request helpers' failure form, (code, message): the message is handled as above. */
    @Override
    public Object invoke(Object code, Object message) {
        return invoke(message);
    }

    @Override
    public Object invoke(Object result) {
        // A null message throws here, before the moment is marked.
        Intrinsics.checkNotNullParameter((String)result, "it");
        // The marker replaces any translation stored in the moment earlier.
        this.$target.setTranslate_content("-1error");
        MomentItemView itemView = (MomentItemView)this.$presenter.view;
        if (itemView != null) {
            itemView.onMomentChanged(this.$target);
        }

        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_post_trans_fail";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        ChatHelperKt.trackEvent(trackData);
        return Unit.INSTANCE;
    }
}
