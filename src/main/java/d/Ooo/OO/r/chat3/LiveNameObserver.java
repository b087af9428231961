/*
 * Single shared predicate that matches an IM message when its afh flag is set and its sender
 * equals the current session user id as text.
 */
package d.Ooo.OO.r.chat3;

import app.friend.UserSession;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

// 消息过滤条件
public final class LiveNameObserver extends Lambda implements Function1 {
    public static final LiveNameObserver INSTANCE = new LiveNameObserver();

    // 判断消息的 afh 标记为真，且发送者是当前用户
    @Override
    public Object invoke(Object o) {
        IMMessage it = (IMMessage) o;
        // Ids compare as strings, so user id 42 matches sender "42" but not "042".
        return it.getAfh() && Objects.equals(it.getSender(), String.valueOf(UserSession.Companion.getInstance().getUserId6()));
    }

    public LiveNameObserver() {
        super(1);
    }
}
