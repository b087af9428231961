package app.main.feature.chat.presenter;

import android.app.Activity;

import d.Ooo.OO.r.chat2.ChatPageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The chat page's presenter as the message list's actions see it: everything of ChatPageView, plus
 * translating a message, claiming a task linked from a message and opening the VIP page.
 */
public interface ChatPressent extends ChatPageView {
    /**
     * Translates originalText into the device language; the callback gets success and the
     * translation.
     */
    void translate(String msgId, String originalText, Function2<? super Boolean, ? super String, Unit> onTranslateFinish);

    void claimTaskReward(String taskCode, long taskValue);

    void showVipPage(Activity activity, int entrance);
}
