/*
 * Failure handler for the login request started by LoginResultHandler, called with a numeric code
 * and a message. Code 2016 reports a tracking event and shows a toast. Every code is logged at
 * debug level and ends with the loading view hidden.
 */
package app.login.phone;

import d.Ooo.OO.track.BaseTrackData;

import app.util.ViewExtKt;
import app.chat.callback.RequestHelper;
import app.login.contract.LoginView;

import com.funme.lite.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LikeLoginFailure extends Lambda implements Function2 {
    public final PhoneLoginPresenter presenter;

    public LikeLoginFailure(PhoneLoginPresenter phoneLoginPresenter) {
        super(2);
        this.presenter = phoneLoginPresenter;
    }

    @Override
    public Object invoke(Object code, Object message) {
        // The code arrives boxed as any Number and is read as an int. msg must be non-null or the
        // check throws before anything else runs.
        int errorCode = ((Number) code).intValue();
        String msg = (String) message;
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Only 2016 gets the event report and the toast; every other code goes straight to logging
        // and hiding the loader.
        if (errorCode == 2016) {
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "t000_vpn_login";
            RequestHelper.reportEvent(baseTrackData);
            LoginView loginView = this.presenter.view;
            if (loginView != null) {
                RequestHelper.showToast(loginView, ViewExtKt.getAppString(R.string.acx), 0, 2, (Object) null);
            }
        }
        ViewExtKt.logDebug(this.presenter, msg);
        if (!(errorCode == 1010 || errorCode == 2000 || errorCode == 2016 || errorCode == 2028 || errorCode == 2029)) {
            String.valueOf(errorCode);
        }
        // Loading is hidden for every code, 2016 included.
        LoginView loginView2 = this.presenter.view;
        if (loginView2 != null) {
            loginView2.hideLoading();
        }
        return Unit.INSTANCE;
    }
}
