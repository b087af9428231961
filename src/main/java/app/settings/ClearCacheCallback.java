/*
 * Receives the conversation list requested by ClearCacheAction: on failure it reports false to the
 * view model at once, and on success it hands the result, the view model, itself and the current
 * synced time to a ClearInactiveConversationsTask run on the shared background executor.
 */
package app.settings;

import app.util.TimeSync;
import app.image.TaskExecutor;
import app.im.api.MessageSender;

import com.melvalia.xmeet.im.conversation.bean.ConversationResult;
import com.melvalia.xmeet.setting.ClearCacheViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * 清除缓存回调
 *
 * 获取会话列表成功后在后台执行 ClearInactiveConversationsTask，失败则通知 ViewModel
 */
public final class ClearCacheCallback implements MessageSender.Callback<ConversationResult> {

    public final ClearCacheViewModel viewModel;

    public ClearCacheCallback(ClearCacheViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(int code, String message) {
        viewModel.onCacheCleared(false);
    }

    @Override
    public void onSuccess(ConversationResult conversationResult) {
        Intrinsics.checkNotNullParameter(conversationResult, "t");
        // The time is taken here, before the task is queued, so the task receives the moment the
        // list arrived rather than when it starts running.
        long now = TimeSync.getInstance().now();
        TaskExecutor taskExecutor = TaskExecutor.getInstance();
        ClearInactiveConversationsTask task = new ClearInactiveConversationsTask(
                conversationResult, viewModel, this, now);
        Objects.requireNonNull(taskExecutor);
        // requireNonNull only checks what getInstance returned; the task actually runs on the
        // static executor field.
        TaskExecutor.executor.execute(task);
    }
}
