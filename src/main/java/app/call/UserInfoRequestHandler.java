/*
 * Success callback for a request for the call peer's profile. It passes a non-null profile to
 * onUserInfo, together with the token fixed at construction. It logs success whether or not a
 * profile came back.
 */
package app.call;

import app.util.Logger2;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * 请求语音视频聊天对象用户信息成功的回调
 */
public final class UserInfoRequestHandler extends Lambda implements Function1 {

    public final Function2<LikeUserPrevviewInfo, String, Unit> onUserInfo;

    public final String token;

    /**
     * 'invoke' is bridged to 'invoke' in 'Function1' types from Kotlin
     */
    @Override
    public Object invoke(Object p1) {
        LikeUserPrevviewInfo it = (LikeUserPrevviewInfo)p1;
        if (it != null) {
            onUserInfo.invoke(it, token);
        }
        Logger2.LogPrinter.logInfo("agore", "请求语音视频聊天对象用户信息成功");
        return Unit.INSTANCE;
    }

    /**
     * The callback, typed with wildcards, is stored under a narrower cast. It is only ever called
     * with a LikeUserPrevviewInfo and a String, both of which the wildcards accept.
     */
    public UserInfoRequestHandler(final Function2<? super LikeUserPrevviewInfo, ? super String, Unit> onUserInfo, final String token) {
        super(1);
        this.onUserInfo = (Function2<LikeUserPrevviewInfo, String, Unit>) onUserInfo;
        this.token = token;
    }
}
