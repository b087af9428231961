/*
 * Two-argument error callback for the sign-up request, given an integer code and a message that
 * only goes through the null check. It hides loading, then maps known codes to resource toasts.
 * For 2031 it also checks the user's auth state and may open the real-name verification intro
 * screen. Codes other than 1012, 2030, 2031 and 2032 only hide loading.
 */
package app.invite;

import android.content.Intent;

import com.funme.lite.R;
import com.melvalia.xmeet.fs.MeetNewSkinStarSiignUpActivity;
import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity;

import app.chat.callback.RequestHelper;
import app.friend.UserShowInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SignUpErrorAction extends Lambda implements Function2 {
    public final MeetNewSkinStarSiignUpActivity activity;
    
    public SignUpErrorAction(final MeetNewSkinStarSiignUpActivity activity) {
        super(2);
        this.activity = activity;
    }
    
    @Override
    public Object invoke(final Object code, final Object message) {
        final int intValue = ((Number)code).intValue();
        Intrinsics.checkNotNullParameter((String)message, "<anonymous parameter 1>");
        this.activity.hideLoading();
        // The outer switch handles 1012 itself and sends every other code to the inner switch
        // under default. That inner switch matches 2030, 2031 and 2032, and any unmatched code
        // leaves it with no toast.
        switch (intValue) {
            default: {
                switch (intValue) {
                    case 2030: {
                        RequestHelper.showResToast(this.activity, R.string.star_sign_up_error_2030, 0, 2, (Object)null);
                        break;
                    }
                    case 2031: {
                        // not verified yet: open the real-name verification intro
                        if (UserShowInfo.companion.getInstance().getAuthState2() == 0) {
                            RequestHelper.showResToast(this.activity, R.string.star_sign_up_need_real_auth, 0, 2, (Object)null);
                            this.activity.startActivity(new Intent(this.activity, LikeNewSkinRealAuthhIntroActivity.class));
                            break;
                        }
                        // An auth state of 2 shows the reviewing toast without opening any screen;
                        // any state other than 0 or 2 leaves the 2031 case silent.
                        if (UserShowInfo.companion.getInstance().getAuthState2() == 2) {
                            RequestHelper.showResToast(this.activity, R.string.real_auth_reviewing, 0, 2, (Object)null);
                            break;
                        }
                        break;
                    }
                    case 2032: {
                        RequestHelper.showResToast(this.activity, R.string.star_sign_up_error_2032, 0, 2, (Object)null);
                        break;
                    }
                }
                break;
            }
            case 1012: {
                RequestHelper.showResToast(this.activity, R.string.error_code_1012, 0, 2, (Object)null);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
