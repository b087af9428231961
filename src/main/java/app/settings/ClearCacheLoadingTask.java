/*
 * A runnable that recomputes the cache size on the clear-cache view model while a loading
 * indicator shows, calling showLoading, refreshCacheSize and then hideLoading, in that order, on
 * whatever thread runs it.
 */
package app.settings;

import com.melvalia.xmeet.setting.ClearCacheViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ClearCacheLoadingTask implements Runnable {
    public final ClearCacheViewModel viewModel;

    @Override // java.lang.Runnable
    public final void run() {
        ClearCacheViewModel clearCacheViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(clearCacheViewModel, "");
        clearCacheViewModel.showLoading();
        clearCacheViewModel.refreshCacheSize();
        clearCacheViewModel.hideLoading();
    }

    public ClearCacheLoadingTask(ClearCacheViewModel clearCacheViewModel) {
        this.viewModel = clearCacheViewModel;
    }
}
