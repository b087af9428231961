/*
 * Declares the presenter contract for a chat page, bound through BasePresenter to a
 * ChatPageListView. It covers message handling (adding, sending and listing IMMessage and
 * CustomMessage), gift sending through GiftManager callbacks, and switches for camera, microphone,
 * speaker and recording. It also covers dialogs and popups that need an Activity or Context, some
 * with an anchor View. Asynchronous results come back through Kotlin function types or the gift
 * and result callback types rather than return values.
 */
package d.Ooo.OO.r.chat2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.bean.LikeQuickkMsg;
import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import app.chat.gift.GiftManager;
import app.ui.base.BasePresenter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The type argument ties this presenter to ChatPageListView as the view it drives.
 */
public interface ChatPageView extends BasePresenter<ChatPageListView> {
    void addCustomMessage(CustomMessage message);

    void addMessage(IMMessage message);

    /**
     * The outcome, a Boolean and a String, reaches callback; nothing is returned directly.
     */
    void checkAuth(String first, String second, Function2<? super Boolean, ? super String, Unit> callback);

    void clearChat();

    void closeActivity(Activity activity);

    void dismissAll();

    void dismissDialog();

    void finishPage();

    ArrayList<IMMessage> getMessages();

    float getScale();

    /**
     * LiveData lets lifecycle-aware observers follow this Boolean state instead of polling it.
     */
    LiveData<Boolean> getStateLiveData();

    float getVolume();

    void handleQuickLike(LikeQuickkMsg quickMsg);

    void hideKeyboard();

    void hideLoading();

    void hideTitle();

    boolean isAudioEnabled();

    boolean isFullscreen();

    boolean isLiveEnded();

    boolean isMuted();

    boolean isRecording();

    void notifyDataChanged();

    void onDismissed(Function0<Unit> callback);

    void openGiftPanel(Activity activity);

    void refresh();

    /**
     * Identifies the gift by id only, whereas sendGift takes a full FunGifttVo; both report back
     * through GiftManager.GiftCallback.
     */
    void requestGift(int giftId, int count, GiftManager.GiftCallback callback);

    void requestPermission(Function1<? super Boolean, Unit> callback);

    void runWhenReady(Function0<Unit> action);

    void scrollToBottom();

    /**
     * Custom messages report through ChatPresenter.ResultCallback, not the gift callback type.
     */
    void sendCustom(CustomMessage message, ChatPresenter.ResultCallback callback);

    void sendGift(FunGifttVo gift, int count, GiftManager.GiftCallback callback);

    /**
     * Adds combo, comboCount and showAnimation on top of sendGift's arguments; plain sendGift
     * passes none of these.
     */
    void sendGiftWithCombo(FunGifttVo gift, int count, GiftManager.GiftCallback callback, boolean combo, int comboCount, boolean showAnimation);

    void setBackground(String url);

    void setCameraState(boolean enabled, boolean front);

    void setHint(String hint);

    void setInputEnabled(boolean enabled);

    void setItemSelected(int position, boolean selected);

    void setLayoutFlags(boolean first, boolean second, int width, int height);

    void setLoadingVisible(boolean visible);

    void setMicEnabled(boolean enabled);

    void setPanelVisible(boolean visible);

    void setSpeakerOn(boolean on);

    void showAnimation(Context context, int type, boolean loop, float scale);

    void showBottomPopup(Activity activity, View anchor);

    void showEmpty();

    void showFollowDialog(Context context);

    void showMoreMenu(Context context);

    void showNetworkError();

    void showPopup(Activity activity, View anchor);

    void showPrivilegeDialog(Context context, int type);

    void showRechargeDialog(Context context);

    void showRetry();

    void showShareMenu(Activity activity, View anchor);

    void startLive();

    /**
     * payload is an untyped Object, so the caller and the implementation must agree on its actual
     * type.
     */
    void updatePayload(int position, Object payload);

    void updateTag(String tag, int type, boolean visible);

    void updateTimer(String key, long time);

    void setLoading(boolean initiator);

    float callPrice();

    void sendText(int type, String text);

    /**
     * The media pickers of the chat: camera photo, album photos, one video and one album photo;
     * isPrivate sends the media as secret.
     */
    void unlock(boolean isPrivate);

    void requestCallback(boolean isPrivate);

    void setProgressVisible(boolean isPrivate);

    void setFocusable(boolean isPrivate);
}
