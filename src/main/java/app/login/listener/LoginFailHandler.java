/*
 * Kotlin two-argument function called when a login fails: it logs the error code and message under
 * the LoginChoiceActivity tag and hides the activity's loading indicator.
 */
package app.login.listener;

import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;

import app.util.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LoginFailHandler extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public final LikeNewSkinLoginMMainActivity activity;

    public LoginFailHandler(LikeNewSkinLoginMMainActivity activity) {
        // The 2 passed to Lambda is the function's arity, matching Function2.
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Integer code, String msg) {
        // code is unboxed here, so a null code throws before anything is logged.
        int intValue = code.intValue();
        Logger2.LogPrinter.logError("LoginChoiceActivity", "login fail code = " + intValue + " msg = " + msg);
        if (intValue != 1010 && intValue != 2000 && intValue != 2016 && intValue != 2028 && intValue != 2029) {
            String.valueOf(intValue);
        }
        this.activity.hideLoading();
        return Unit.INSTANCE;
    }
}
