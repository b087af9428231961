/*
 * Blocks the user named by userId and then opens the chat with them, when invoked as a no-argument
 * Kotlin function. The constructor only stores its arguments and nothing runs until invoke is
 * called. invoke launches a LikeCancelRemover coroutine on the IO dispatcher in GlobalScope, logs
 * the block, sends a blackUser request that carries the own user id, and then passes every stored
 * field to ChatStarter.openChat.
 */
package app.chat.callback;

import kotlinx.coroutines.BuildersKt;
import app.friend.FriendManager;
import app.friend.LikeCancelRemover;
import app.ui.base.BaseActivity;
import app.util.Logger2;
import com.melvalia.xmeet.bean.MeetBlackUserActtionRequest;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 处理用户拉黑操作，拉黑后继续打开聊天。
 */
public final class BlockUserAction extends Lambda implements Function0 {

    /**
     * Must be a decimal int string: it is parsed with Integer.parseInt, and a bad value throws
     * NumberFormatException before any step of invoke has run.
     */
    public final String userId; // 用户ID
    public final BaseActivity loadingView;
    public final String source;
    public final String remark;
    public final String extra;
    public final int type;
    public final boolean flagOne;
    public final boolean flagTwo;

    public BlockUserAction(String userId, BaseActivity baseActivity, String source, String remark, String extra, int type, boolean flagOne, boolean flagTwo) {
        super(0);
        this.userId = userId;
        loadingView = baseActivity;
        this.source = source;
        this.remark = remark;
        this.extra = extra;
        this.type = type;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    // 拉黑用户，然后打开聊天
    @Override
    public final Object invoke() {
        ChatStarter chatStarter = ChatStarter.INSTANCE;
        String userId2 = this.userId;
        Objects.requireNonNull(chatStarter);
        FriendManager friendManager = FriendManager.INSTANCE;
        int intValue = Integer.parseInt(userId2);
        Objects.requireNonNull(friendManager);
        // The returned job is not awaited, so this work can still be running after the chat has
        // opened.
        BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LikeCancelRemover(intValue, null));
        int intValue2 = Integer.parseInt(userId2);
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("about_chat", Intrinsics.stringPlus("拉黑", Integer.valueOf(intValue2)));
        // The response goes to BlacklistSuccessAction; openChat below is called here directly and
        // does not wait on this request's outcome.
        ChatHelperKt.launchRequest(chatStarter.getApiService().blackUser(new MeetBlackUserActtionRequest(1, intValue2), chatStarter.getSelfUserId2()), null, false, BlacklistSuccessAction.INSTANCE, null, 8);
        // All eight captured values are forwarded unchanged, including flagOne and flagTwo.
        chatStarter.openChat(this.loadingView, this.userId, this.source, this.remark, this.extra, this.type, this.flagOne, this.flagTwo);
        return Unit.INSTANCE;
    }
}
