/*
 * Drives the registration steps. Each call goes through the model cast to RegisterService, and
 * handleResponse routes the result to success or failure lambdas that update the view. A
 * successful registration stores the returned user id in preferences before refreshing the user
 * profile. That stored id is also sent with invite code checks.
 */
package app.register

import android.app.Activity
import app.chat.callback.handleResponse
import app.friend.UserProfile
import app.main.core.register.contract.RegisterService
import app.main.core.register.contract.RegisterStepView
import app.main.core.register.contract.RegisterView
import app.main.core.register.model.RegisterApiImpl
import app.ui.base.BaseModel
import app.ui.base.BasePresenterImpl
import app.ui.dialog3.SingleButtonDialog
import app.util.PrefDelegate
import app.util.getAppString
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunRegisterRequest
import com.melvalia.xmeet.bean.LikeValidateInviteCodeRequest

class RegisterPresenter : BasePresenterImpl<RegisterStepView, BaseModel>(), RegisterView {

    /**
     * Persisted through PrefDelegate under this key, and 0 until a registration stores an id.
     */
    var userId by PrefDelegate("FunMe_ME_USER_ID", 0)

    override fun createModel(): BaseModel? {
        return RegisterApiImpl()
    }

    /**
     * Validates the invite code against the stored userId. Success shows the third loading state,
     * and only failure code 2013 hides it.
     */
    override fun showCodeError(inviteCode: String) {
        (model as RegisterService?)?.validateInviteCode(
            LikeValidateInviteCodeRequest(inviteCode),
            userId
        )
            ?.handleResponse(model, view, true, onSuccess = { _ ->
                (view as RegisterStepView?)?.showLoading3()
            }, onFail = { code, _ ->
                if (code == 2013) {
                    (view as RegisterStepView?)?.hideLoading3()
                }
            })
    }

    /**
     * On success the new id is saved first, so RegisterSuccessCallback and later calls see it.
     */
    override fun showRegisterResult(
        registerRequest: FunRegisterRequest,
        invitePlatform: String
    ) {
        (model as RegisterService?)?.register(registerRequest, invitePlatform)
            ?.handleResponse(model, view, false, onSuccess =
            { userInfo ->
                userId = userInfo.userId
                UserProfile.getInstance().refresh(RegisterSuccessCallback(this, registerRequest, userInfo))
            }, onFail = { code, _ ->
                if (code == 2016) {
                    // For code 2016 a single-button dialog is shown, and the view must be an
                    // Activity here or this cast throws. On every failure the message and loading
                    // state are then cleared.
                    SingleButtonDialog(view as Activity).apply {
                        setMessage(getAppString(R.string.acx))
                        setOkText(getAppString(R.string.add))
                    }.show()
                }
                (view as RegisterStepView?)?.showMessage("", false, "")
                (view as RegisterStepView?)?.hideLoading()
            })
    }
}
