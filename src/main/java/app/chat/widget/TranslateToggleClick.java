/*
 * Drives the translate button of FunTransllateView by its mode field, with taps passed through
 * ChatHelperKt.dispatchClick. In mode 0 a tap reports a translate-click event and requests a
 * translation. In mode 2 it reports a use event, moves the translated text into the input, clears
 * the translation field and returns to state 0. In any other mode the tap does nothing.
 */
package app.chat.widget;

import android.view.View;

import com.melvalia.xmeet.chat.ui.FunTransllateView;

import app.chat.callback.ChatHelperKt;
import app.chat.util.ChatEventTracker;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

public final class TranslateToggleClick implements ClickEventListener {
    public final FunTransllateView translateView;

    public TranslateToggleClick(FunTransllateView funTransllateView) {
        this.translateView = funTransllateView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ChatHelperKt.dispatchClick(this, v);
    }

    @Override // app.chat.widget.ClickEventListener
    public void onClickEvent(View view) {
        int i = this.translateView.mode;
        if (i != 0) {
            if (i == 2) {
                ChatEventTracker chatEventTracker = ChatEventTracker.instance;
                BaseTrackData trackData = CommonHelpers.createTrackData(chatEventTracker);
                trackData.operateCode = "c000_chat_trans_suc_use";
                trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
                ChatHelperKt.reportTrack(trackData);
                FunTransllateView funTransllateView = this.translateView;
                // The translated text is copied into the input before the field is cleared; in the
                // other order the input would receive an empty string.
                FunTransllateView.setInputTextOf(funTransllateView, funTransllateView.translateText.getText().toString());
                this.translateView.translateText.setText("");
                this.translateView.updateState(0);
                return;
            }
            // Any mode other than 0 and 2, such as 1, ends here without action.
            return;
        }
        ChatEventTracker chatEventTracker2 = ChatEventTracker.instance;
        BaseTrackData trackData2 = CommonHelpers.createTrackData(chatEventTracker2);
        trackData2.operateCode = "c000_chat_trans_click";
        trackData2.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        ChatHelperKt.reportTrack(trackData2);
        FunTransllateView.requestTranslate(this.translateView);
    }
}
