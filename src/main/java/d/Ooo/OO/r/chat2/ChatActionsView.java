/*
 * Declares chat operations with no default bodies, so all behaviour lives in the implementing
 * class. Results that arrive later come back through Kotlin function callbacks, not return values.
 * Per-user calls are keyed by a user id string, while list and slot updates are keyed by an int
 * index.
 */
package d.Ooo.OO.r.chat2;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;

import app.ui.base.BaseModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ChatActionsView extends BaseModel {
    /**
     * The Boolean outcome comes through callback, so callers must not assume it is known when this
     * method returns.
     */
    void checkPermission(int requestCode, Function1<? super Boolean, Unit> callback);

    /**
     * onConfirm takes no argument; being invoked is the only signal it carries.
     */
    void confirmAction(String message, Function0<Unit> onConfirm);

    ArrayList<String> getHistoryImages(String userId);

    int getMomentCount(int index);

    int getRoleLevel(int index);

    long getTimestamp(String key);

    void loadAvatar(String url);

    void openProfile(String userId);

    void refreshItem(int position, int count);

    void removeUser(String userId);

    void saveDraft(String userId, String text, int type);

    void sendImagesToUser(String userId, List<String> images);

    /**
     * The Integer result arrives through callback, since the method itself returns nothing.
     */
    void sendLikeMessage(String userId, int type, String text, LikeUserPrevviewInfo info, Function1<? super Integer, Unit> callback);

    void sendTextMessage(String text);

    void setImageList(int index, ArrayList<String> images);

    void setNickname(String nickname);

    void setRoomTitle(String title);

    void setSelection(int start, int end);

    void setStatusText(int status, String text);

    void setVisibility(int visibility);

    void showGiftEffect(int giftId);

    void showToast(String text);

    /**
     * BigDecimal keeps exact decimal digits for the balance, avoiding floating-point rounding.
     */
    void updateBalance(String userId, BigDecimal balance);

    void updateCount(int index, int count);

    void updateImages(int index, ArrayList<String> images);

    void updateProgress(int current, int total);

    void updateUnreadCount(int index, int count);
}
