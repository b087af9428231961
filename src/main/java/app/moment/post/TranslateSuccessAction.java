/*
 * Success callback for the translate request in MomentPresenterBase.onMomentClick. It records a
 * translate-success event, stores the response data as the moment's translate content, and asks
 * the view to redraw that moment.
 */
package app.moment.post;

import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moment.api.MomentItemView;

public final class TranslateSuccessAction extends Lambda implements Function1 {
    public final MeetMomeent $target;
    public final MomentPresenterBase $presenter;

    public TranslateSuccessAction(MeetMomeent target, MomentPresenterBase presenter) {
        super(1);
        this.$target = target;
        this.$presenter = presenter;
    }

    @Override
    public Object invoke(Object result) {
        FunmeBaseeResponse it = (FunmeBaseeResponse)result;
        // A null response throws here, so nothing is tracked or stored.
        Intrinsics.checkNotNullParameter(it, "it");
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_post_trans_suc";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        ChatHelperKt.trackEvent(trackData);
        // The data is cast to String. A non-String payload throws ClassCastException after the
        // event has already been tracked, and the moment stays unchanged.
        this.$target.setTranslate_content((String)it.getData());
        MomentItemView itemView = (MomentItemView)this.$presenter.view;
        if (itemView != null) {
            // The view is asked to redraw only after the new text has replaced any failure marker
            // left by an earlier attempt.
            itemView.onMomentChanged(this.$target);
        }

        return Unit.INSTANCE;
    }
}
