/*
 * Handles the response of a translation request for FunTransllateView, where error code 0 counts
 * as success. On success it reports a success event, fills the translation field with the returned
 * data and puts the view in state 2. Any other code gets the same handling as
 * TranslateFailureCallback: a logged failure, a short toast and state 0.
 */
package app.chat.widget;

import android.widget.Toast;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ui.FunTransllateView;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.chat.callback.ChatHelperKt;
import app.chat.util.ChatEventTracker;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TranslateSuccessCallback extends Lambda implements Function1 {
    public final FunTransllateView translateView;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        FunmeBaseeResponse funmeBaseeResponse = (FunmeBaseeResponse) obj;
        Intrinsics.checkNotNullParameter(funmeBaseeResponse, "it");
        if (funmeBaseeResponse.getErrorCode() == 0) {
            BaseTrackData trackData = CommonHelpers.createTrackData(ChatEventTracker.instance);
            trackData.operateCode = "t000_chat_trans_suc";
            trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
            ChatHelperKt.reportTrack(trackData);
            // getData() must be a CharSequence. The text is set before updateState(2), so a reset
            // to state 0 triggered by setText cannot override state 2.
            this.translateView.translateText.setText((CharSequence) funmeBaseeResponse.getData());
            this.translateView.updateState(2);
        } else {
            ChatEventTracker.instance.logTransferFail();
            Toast.makeText(this.translateView.getContext(), R.string.om, 0).show();
            this.translateView.updateState(0);
        }
        return Unit.INSTANCE;
    }

    public TranslateSuccessCallback(FunTransllateView funTransllateView) {
        super(1);
        this.translateView = funTransllateView;
    }
}
