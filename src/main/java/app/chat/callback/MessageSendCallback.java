/*
 * Runs once the language of an outgoing message has been identified, and counts messages whose
 * language differs from the device language. Each mismatch adds one to a persisted counter held by
 * TranslateGuideHelper. When the count reaches three, it is overwritten with -1, the translate
 * guide is shown unless the activity is busy, and an event is reported.
 */
package app.chat.callback;

import android.view.View;
import android.widget.TextView;

import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.res2.ViewIds;
import d.Ooo.OO.track.BaseTrackData;
import app.util.DeviceInfo;
import app.util.PrefDelegate;
import app.util.ViewExtKt;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class MessageSendCallback implements OnSuccessListener {
    public final MeetNewSkinChaatActivity activity;

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        MeetNewSkinChaatActivity this_sendMessage = this.activity;
        String targetLang = (String) obj;
        Intrinsics.checkNotNullParameter(this_sendMessage, "$this_sendMessage");
        // A message in the device's own language changes nothing.
        if (Intrinsics.areEqual(targetLang, DeviceInfo.Companion.getLanguage2(this_sendMessage))) {
            return;
        }
        ViewExtKt.logInfo(this_sendMessage, "发送语言不一致，当前语言：" + targetLang);
        // Worked case: a stored count of 2 becomes 3 here, the reread below returns 3, and the
        // threshold branch runs.
        int translateTimes = TranslateGuideHelper.getTranslateTimes() + 1;
        PrefDelegate translateTimesDelegate = TranslateGuideHelper.translateTimes$delegate;
        KProperty<Object>[] delegatedProperties = TranslateGuideHelper.delegates;
        // Index 0 is the property key that the delegate writes under.
        translateTimesDelegate.setValue(delegatedProperties[0], translateTimes);
        // After three mismatches the counter is disabled and the translate guide is shown once
        if (TranslateGuideHelper.getTranslateTimes() >= 3) {
            translateTimesDelegate.setValue(delegatedProperties[0], -1);
            // While the activity is busy the guide stays hidden, but the counter is still reset
            // and the event is still reported.
            if (!this_sendMessage.isBusy()) {
                ((TextView) this_sendMessage._$_findCachedViewById(ViewIds.tv_translate_guide)).setVisibility(View.VISIBLE);
            }
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "f000_chat_trans_adv";
            baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
            ChatHelperKt.reportEvent(baseTrackData);
        }
    }

    public MessageSendCallback(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }
}
