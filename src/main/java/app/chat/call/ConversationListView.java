/*
 * Model contract for the conversation list. It declares abstract operations and adds default
 * methods whose bodies are each a single forwarding call. Implementers therefore only supply the
 * abstract methods. For example, requestBlock(a, b) returns fetchPreview(a, b), saveClearTime(id,
 * t) calls updateType(id, t), and both reload and clearList end in reloadData.
 */
package app.chat.call;

import app.data.db.UserPinned;
import app.ui.base.BaseModel;

import com.melvalia.xmeet.bean.FunCallConfiggResponse;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface ConversationListView extends BaseModel {
    void checkLevel(int value, Function1<? super Integer, Unit> callback);

    void checkStatus(int value, Function1<? super Boolean, Unit> callback);

    io.reactivex.Observable<FunmeBaseeResponse<Object>> fetchPreview(int id, int type);

    void hideLoading();

    void loadCallConfig(String userId, Function2<? super Boolean, ? super FunCallConfiggResponse, Unit> callback);

    void loadPreview(String userId, Function3<? super Boolean, ? super Integer, ? super LikeUserPrevviewInfo, Unit> callback);

    Integer[] getSelectedIds();

    void refreshList();

    void reloadData();

    void removeIds(Integer[] ids);

    void selectIds(Integer[] ids);

    void showFilter(UserPinned userPinned);

    void showLoading();

    void updateType(String type, int value);

    // The names the conversation list's presenter and its callbacks call.
    default io.reactivex.Observable<FunmeBaseeResponse<Object>> requestBlock(int targetUserId, int userId) {
        // The arguments keep their order: targetUserId goes to id and userId goes to type.
        return fetchPreview(targetUserId, userId);
    }

    default void loadUserPreview(String userId, Function3<? super Boolean, ? super Integer, ? super LikeUserPrevviewInfo, Unit> callback) {
        loadPreview(userId, callback);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    default void prepareCall(String userId, Function2 callback) {
        loadCallConfig(userId, callback);
    }

    default void checkCanCall(int userId, Function1<? super Boolean, Unit> callback) {
        checkStatus(userId, callback);
    }

    default void saveBlockedIds(Integer[] ids) {
        removeIds(ids);
    }

    default Integer[] getBlockedIds() {
        return getSelectedIds();
    }

    default void saveClearTime(String userId, int clearTime) {
        updateType(userId, clearTime);
    }

    default void savePinned(UserPinned userPinned) {
        showFilter(userPinned);
    }

    /** Reloads the pinned users. */
    default void refresh() {
        refreshList();
    }

    /** Fetches who has blocked the user. */
    default void sync() {
        showLoading();
    }

    /** Fetches the user's own blacklist. */
    default void update() {
        hideLoading();
    }

    /** Reloads the stored conversation extensions. */
    default void reload() {
        reloadData();
    }

    default void clearList() {
        // Has the same effect as reload, since both call reloadData.
        reloadData();
    }
}
