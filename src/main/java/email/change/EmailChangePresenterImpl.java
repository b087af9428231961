/*
 * Sends the two email-change requests straight through ApiService, without a model, and reports
 * each outcome to the view. verifyEmailCode asks the server to send a code for the email.
 * requestEmailChange submits the user id, email and captcha and passes the returned change key on.
 * Both requests attach the current user's token and send failures to a view error method with the
 * numeric code.
 */
package email.change;

import com.melvalia.xmeet.bean.FunEmailOperatteResponse;
import com.melvalia.xmeet.bean.LikeEmailOperaateRequest;
import com.melvalia.xmeet.bean.MeetEmailVerifyCodeRequest;

import app.api.ApiService;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.chat.callback.RequestHelper;
import app.friend.UserProfile;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmailChangePresenterImpl extends BasePresenterImpl<EmailChangeView, BaseModel> implements EmailChangePresenter {

    /**
     * The service is fetched on first use through ApiFactory and then kept for this presenter.
     */
    public final Lazy apiLazy = LazyKt.lazy(ApiFactory.INSTANCE);

    @Override
    public BaseModel createModel() {
        // No model is created; requests go through apiLazy instead.
        return null;
    }

    @Override
    public void verifyEmailCode(int userId, String email, String code) {
        // Only the email is checked for null here; the code argument is passed as given.
        Intrinsics.checkNotNullParameter(email, "email");
        MeetEmailVerifyCodeRequest meetEmailVerifyCodeRequest
                = new MeetEmailVerifyCodeRequest(userId, email, code);
        RequestHelper.execute(((ApiService) this.apiLazy.getValue()).sendEmailCaptcha(meetEmailVerifyCodeRequest
                , UserProfile.companion.getInstance().getToken()), view, true, new Function1() {
            @Override
            public Object invoke(Object o) {
                // The success payload is ignored; the view only learns that the request succeeded.
                if (view != null) {
                    ((EmailChangeView) view).showVerifySuccess();
                }
                return Unit.INSTANCE;
            }
        }, new Function2() {
            @Override
            public Object invoke(Object c, Object m) {
                // The error code arrives boxed and is unboxed here. The message must be non-null
                // but is not passed to the view.
                int code1 = ((Number) c).intValue();
                String msg = (String) m;
                Intrinsics.checkNotNullParameter(msg, "msg");
                if (view != null) {
                    ((EmailChangeView) view).showVerifyError(code1);
                }

                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void requestEmailChange(int userId, String email, String captcha) {
        // Only the captcha is checked for null; userId and email go into the request unchanged.
        Intrinsics.checkNotNullParameter(captcha, "captcha");
        LikeEmailOperaateRequest likeEmailOperaateRequest = new LikeEmailOperaateRequest(userId
                , email, captcha);
        RequestHelper.execute(((ApiService) this.apiLazy.getValue()).operateEmail(likeEmailOperaateRequest
                , UserProfile.companion.getInstance().getToken()), view, true, new Function1() {
            @Override
            public Object invoke(Object o) {
                // A null response still reaches the view, as showChangeKey(null).
                FunEmailOperatteResponse response = (FunEmailOperatteResponse) o;
                if (view != null) {
                    ((EmailChangeView) view).showChangeKey(response != null ?
                            response.getChange_email_key() : null);
                }

                return Unit.INSTANCE;
            }
        }, new Function2() {
            @Override
            public Object invoke(Object c, Object m) {
                int code = ((Number) c).intValue();
                String msg = (String) m;
                Intrinsics.checkNotNullParameter(msg, "msg");
                if (view != null) {
                    ((EmailChangeView) view).showChangeError(code);
                }

                return Unit.INSTANCE;
            }
        });
    }
}
