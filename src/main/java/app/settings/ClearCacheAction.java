/*
 * Function that starts cache clearing by requesting the conversation list and handing the result
 * to a ClearCacheCallback bound to the same view model.
 */
package app.settings;

import app.chat.im.ImManager;

import com.melvalia.xmeet.setting.ClearCacheViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 清除缓存操作：拉取全部会话后交给 ClearCacheCallback 处理
 */
public final class ClearCacheAction extends Lambda<Unit> implements Function1<List<?>, Unit> {

    public final ClearCacheViewModel viewModel;

    public ClearCacheAction(ClearCacheViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(List<?> params) {
        // The params argument is ignored; everything after the request is driven by the callback,
        // which reports back to the view model.
        ImManager.getConversationManager().getConversationList(0L, Integer.MAX_VALUE,
                new ClearCacheCallback(viewModel));
        return Unit.INSTANCE;
    }
}
