/*
 * Runs once registration succeeds: marks the session as registered, shows the new user id on the
 * registration step view, records the registration time in preferences and, for gender 1, stores a
 * flag row in the users database.
 */
package app.register;

import com.melvalia.xmeet.bean.FunRegisterRequest;
import com.melvalia.xmeet.bean.LikeLoginReesponse;
import com.melvalia.xmeet.db.UsersDatabase;

import app.data.db.UserRelated;
import app.friend.SessionManager;
import app.image.SubscribeGuidePrefs;
import app.main.core.register.contract.RegisterStepView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// 注册成功回调
public final class RegisterSuccessCallback extends Lambda implements Function0 {
    public final RegisterPresenter owner;
    /**
     * Request that was sent; only its gender is read.
     */
    public final FunRegisterRequest request;
    /**
     * Server reply; its user id is what the view shows.
     */
    public final LikeLoginReesponse response;

    public RegisterSuccessCallback(RegisterPresenter owner,
        FunRegisterRequest request,
        LikeLoginReesponse response) {
        super(0);
        this.owner = owner;
        this.request = request;
        this.response = response;
    }

    @Override
    public Object invoke() {
        // 处理注册成功
        int gender = request.getGender();
        SessionManager.INSTANCE.onRegistered();
        // The view may be detached, so it is re-read and null-checked before each call.
        RegisterStepView view = owner.view;
        if (view != null) {
            view.showMessage(String.valueOf(response.getUserId()), true, "");
        }
        RegisterStepView view2 = owner.view;
        if (view2 != null) {
            view2.showSuccess(response.getUserId());
        }
        int userId = owner.getUserId();
        long currentTimeMillis = System.currentTimeMillis();
        // The key is the user id followed by the suffix, so user 42 gives
        // "42key_user_register_time". The id comes from the presenter's userId preference, not from the
        // response.
        SubscribeGuidePrefs.getPrefs().edit().putLong(userId + "key_user_register_time", currentTimeMillis).apply();
        // Only gender 1 writes the keyNeedSendFemaleGuider row with value "1"; other values skip
        // the database.
        if (gender == 1) {
            UsersDatabase.Companion.getInstance().userRelatedDao().insert(new UserRelated("keyNeedSendFemaleGuider", "1"));
        }
        return Unit.INSTANCE;
    }
}
