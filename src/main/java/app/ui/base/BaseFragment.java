/*
 * Gives fragments a shared lifecycle: inflate getLayoutId(), then in onViewCreated optionally
 * register with EventBus, call initViews and initListeners, and load data either at once or
 * lazily. Lazy loading runs loadData only when the user-visible hint is set, the view exists and
 * isDataLoaded is false, so setUserVisibleHint and onViewCreated can arrive in either order. The
 * BaseView methods show lazily built dialogs and toasts against the host activity, and the toast
 * methods are skipped when there is no activity. onDestroy unregisters from EventBus and dismisses
 * the three dialogs, and onDestroyView clears the view cache.
 */
package app.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.chat.callback.RequestHelper;
import app.res.Strings;
import d.Ooo.OO.v0.dialog.LoadingDialog;
import app.ui.dialog3.NetworkErrorDialog;
import app.ui.dialog3.ProgressDialog;
import app.ui.dialog3.SingleButtonDialog;
import app.util.ViewExtKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements BaseView {
    /**
     * Each Init class builds its dialog on the first getValue() through requireActivity(), so that
     * first use must come while the fragment is attached.
     */
    public final Lazy loadingDialog$delegate = LazyKt.lazy(new LoadingDialogInit(this));
    public final Lazy networkErrorDialog$delegate = LazyKt.lazy(new NetworkErrorDialogInit(this));
    public final Lazy progressDialog$delegate = LazyKt.lazy(new ProgressDialogInit(this));
    /**
     * isDataLoaded and isViewCreated gate lazyLoad, and neither is reset in onDestroyView, so a
     * rebuilt view does not trigger another lazy load.
     */
    public boolean isDataLoaded;
    public boolean isViewCreated;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @LayoutRes
    public abstract int getLayoutId();

    public void initListeners() {
    }

    public abstract void initViews(View view);

    public abstract void loadData();

    public final LoadingDialog getLoadingDialog() {
        return (LoadingDialog) this.loadingDialog$delegate.getValue();
    }

    public final void setLoadingVisible(boolean visible) {
        // Nothing happens while the fragment is not added, so the progress dialog is not touched
        // here without a host.
        if (visible) {
            if (isAdded()) {
                ((ProgressDialog) this.progressDialog$delegate.getValue()).show();
            }
        } else if (isAdded()) {
            ((ProgressDialog) this.progressDialog$delegate.getValue()).dismiss();
        }
    }

    @Override // app.ui.base.BaseView
    public void showLoading() {
        getLoadingDialog().show();
    }

    @Override // app.ui.base.BaseView
    public void hideLoading() {
        getLoadingDialog().dismiss();
    }

    @Override // app.ui.base.BaseView
    public void needUpdate(String message) {
        FragmentActivity activity = getActivity();
        // Only a BaseActivity host supplies the update dialog; any other host, or none, ignores
        // the call.
        if (activity != null && (activity instanceof BaseActivity)) {
            SingleButtonDialog needUpdateDialog = ((BaseActivity) activity).getNeedUpdateDialog();
            needUpdateDialog.setMessage(message);
            needUpdateDialog.show();
        }
    }

    @Override // app.ui.base.BaseView
    public void showErrorMsg(String message) {
        ViewExtKt.logError(this, message);
        if (getActivity() != null) {
            // The user sees a generic network error; the detailed message is only passed on above.
            RequestHelper.showToast(this, getString(Strings.network_error), 0, 2, null);
        }
    }

    @Override // app.ui.base.BaseView
    public void showNetworkError() {
        ((NetworkErrorDialog) this.networkErrorDialog$delegate.getValue()).show();
    }

    @Override // app.ui.base.BaseView
    public void showToast(String message, int duration) {
        FragmentActivity activity = getActivity();
        // The toast is skipped when the fragment has no activity.
        if (activity != null) {
            Toast.makeText(activity, message, duration).show();
        }
    }

    @Override // app.ui.base.BaseView
    public Activity getActivityContext() {
        return getActivity();
    }

    @Override // app.ui.base.BaseView
    public void showToast(int resId, int duration) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, resId, duration).show();
        }
    }

    public static final class NetworkErrorDialogInit extends Lambda<NetworkErrorDialog> implements Function0<NetworkErrorDialog> {
        final BaseFragment this$0;

        public NetworkErrorDialogInit(BaseFragment baseFragment) {
            super(0);
            this.this$0 = baseFragment;
        }

        @Override
        public final NetworkErrorDialog invoke() {
            return new NetworkErrorDialog(this.this$0.requireActivity());
        }
    }

    public static final class LoadingDialogInit extends Lambda<LoadingDialog> implements Function0<LoadingDialog> {
        final BaseFragment this$0;

        public LoadingDialogInit(BaseFragment baseFragment) {
            super(0);
            this.this$0 = baseFragment;
        }

        @Override
        public final LoadingDialog invoke() {
            return new LoadingDialog(this.this$0.requireActivity());
        }
    }

    public static final class ProgressDialogInit extends Lambda<ProgressDialog> implements Function0<ProgressDialog> {
        final BaseFragment this$0;

        public ProgressDialogInit(BaseFragment baseFragment) {
            super(0);
            this.this$0 = baseFragment;
        }

        @Override
        public final ProgressDialog invoke() {
            return new ProgressDialog(this.this$0.requireActivity());
        }
    }

    @Override
    @CallSuper
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This registration is paired with the unregister call in onDestroy, and both are gated by
        // needEventBus().
        if (needEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // This is set before lazyLoad, because lazyLoad's check needs isViewCreated to be true.
        this.isViewCreated = true;
        initViews(view);
        initListeners();
        // On the lazy path, a fragment whose getUserVisibleHint() is false loads nothing here and
        // waits for setUserVisibleHint(true); the eager path below loads at once and marks the
        // data loaded.
        if (isLazyLoadEnabled()) {
            lazyLoad();
            return;
        }
        loadData();
        this.isDataLoaded = true;
    }

    @Override
    @CallSuper
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may arrive before the view exists, in which case lazyLoad skips and onViewCreated
        // calls it again later.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * Return false to load in onViewCreated regardless of visibility.
     */
    public boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * Return true to register this fragment with the default EventBus from view creation until
     * onDestroy.
     */
    public boolean needEventBus() {
        return false;
    }

    // Loads data once, when the fragment is visible and its view has been created.
    public final void lazyLoad() {
        if (getUserVisibleHint() && this.isViewCreated && !this.isDataLoaded) {
            loadData();
            this.isDataLoaded = true;
        }
    }

    @Override
    @CallSuper
    public void onDestroy() {
        super.onDestroy();
        if (needEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Calling getValue() here builds any dialog not yet used, which works because onDestroy
        // runs before the fragment is detached from its activity.
        getLoadingDialog().dismiss();
        ((NetworkErrorDialog) this.networkErrorDialog$delegate.getValue()).dismiss();
        ((ProgressDialog) this.progressDialog$delegate.getValue()).dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views so none are held once the view is destroyed.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }
}
