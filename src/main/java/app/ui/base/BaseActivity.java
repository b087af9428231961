package app.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.funme.lite.R;

import app.chat.ClickDispatcher;
import app.chat.widget.ClickEventListener;
import app.res.Strings;
import app.res2.ViewIds;
import d.Ooo.OO.v0.dialog.LoadingDialog;
import app.ui.dialog3.NetworkErrorDialog;
import app.ui.dialog3.SingleButtonDialog;
import app.ui.dialog4.PermissionHelper;
import app.ui.view.ActivityHolder;
import app.ui.view.ExpandableView;
import app.ui.view.RemovableView;
import app.ui.view.ViewController;
import app.ui.view.ViewRemover;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's activities. onCreate sets the layout from getLayoutId, then runs initView,
 * initListener, initData and initOther in that order. Clicks on views that use the activity as
 * listener are throttled by ClickDispatcher and reach onClickEvent.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView, ClickEventListener {
    // Each dialog is built on first use, so an activity that never shows one never inflates it.
    private LoadingDialog loadingDialog$delegate;
    private NetworkErrorDialog networkErrorDialog$delegate;
    private SingleButtonDialog needUpdateDialog$delegate;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public void initListener() {
    }

    public void initData() {
    }

    public void initOther() {
    }

    public void onClickEvent(View view) {
    }

    /**
     * When true the content is laid out behind a transparent status bar.
     */
    public boolean isFullScreen() {
        return false;
    }

    /**
     * The status bar colour used when the activity is not full screen.
     */
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.status_bar_default);
    }

    /**
     * When true the activity is registered on the default EventBus from onCreate to onDestroy.
     */
    public boolean userEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBar();
        setContentView(getLayoutId());
        if (userEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(savedInstanceState);
        initListener();
        initData();
        initOther();
    }

    private void setupStatusBar() {
        Window window = getWindow();
        if (isFullScreen()) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
            return;
        }
        int color = getStatusBarColor();
        window.setStatusBarColor(color);
        // Dark icons on a light bar, light icons on a dark one.
        int flags = window.getDecorView().getSystemUiVisibility();
        if (isLightColor(color)) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    private static boolean isLightColor(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the settings page that a permission request opened: check the request again.
        PermissionHelper.INSTANCE.onReturnFromSettings(this);
    }

    @Override
    @CallSuper
    public void onDestroy() {
        super.onDestroy();
        if (userEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (loadingDialog$delegate != null) {
            loadingDialog$delegate.dismiss();
        }
        if (networkErrorDialog$delegate != null) {
            networkErrorDialog$delegate.dismiss();
        }
        if (needUpdateDialog$delegate != null) {
            needUpdateDialog$delegate.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        ClickDispatcher.dispatchClick(this, view);
    }

    /**
     * Asks for the required and the optional permissions. The callback gets the granted ones, or
     * cancel() when a required one is refused.
     */
    public void requestRuntimePermissions(Activity activity, List<String> required, List<String> optional, PermissionHelper.PermissionCallback callback) {
        PermissionHelper.INSTANCE.request(activity, required, optional, callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.INSTANCE.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public final LoadingDialog getLoadingDialog() {
        if (loadingDialog$delegate == null) {
            loadingDialog$delegate = new LoadingDialog(this);
        }
        return loadingDialog$delegate;
    }

    public final NetworkErrorDialog getNetworkErrorDialog() {
        if (networkErrorDialog$delegate == null) {
            networkErrorDialog$delegate = new NetworkErrorDialog(this);
        }
        return networkErrorDialog$delegate;
    }

    /**
     * The dialog asking for an update; its button opens the app's store page.
     */
    public final SingleButtonDialog getNeedUpdateDialog() {
        if (needUpdateDialog$delegate == null) {
            SingleButtonDialog dialog = new SingleButtonDialog(this);
            dialog.setTitleRes(R.string.update_title);
            dialog.setOkTextRes(R.string.update_now);
            dialog.confirmCallback = new OpenPlayStoreAction(this);
            dialog.dismissOnConfirm = false;
            needUpdateDialog$delegate = dialog;
        }
        return needUpdateDialog$delegate;
    }

    @Override // app.ui.base.BaseView
    public void showLoading() {
        if (!isFinishing() && !isDestroyed()) {
            getLoadingDialog().show();
        }
    }

    @Override // app.ui.base.BaseView
    public void hideLoading() {
        if (loadingDialog$delegate != null) {
            loadingDialog$delegate.dismiss();
        }
    }

    /** Hides the soft keyboard of the focused view, if any. Subclasses may add to it. */
    public void hideKeyboard() {
        View focused = getCurrentFocus();
        if (focused != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /** Focuses editText and brings up the soft keyboard for it. */
    public void showKeyboard(EditText editText) {
        editText.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    @Override // app.ui.base.BaseView
    public void needUpdate(String message) {
        SingleButtonDialog dialog = getNeedUpdateDialog();
        dialog.setMessage(message);
        dialog.show();
    }

    @Override // app.ui.base.BaseView
    public void showErrorMsg(String message) {
        Log.e(getClass().getSimpleName(), String.valueOf(message));
        // The user sees a generic network error; the detailed message only goes to the log.
        Toast.makeText(this, getString(Strings.network_error), Toast.LENGTH_SHORT).show();
    }

    @Override // app.ui.base.BaseView
    public void showNetworkError() {
        if (!isFinishing() && !isDestroyed()) {
            getNetworkErrorDialog().show();
        }
    }

    @Override // app.ui.base.BaseView
    public void showToast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    @Override // app.ui.base.BaseView
    public void showToast(int resId, int duration) {
        Toast.makeText(this, resId, duration).show();
    }

    @Override // app.ui.base.BaseView
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Lays the in-app alert with msg over the top of this screen for three seconds; a click goes
     * to onClickListener and takes the alert down. viewController hears when it is taken down.
     */
    public void showAlert(String msg, Intent intent, View.OnClickListener onClickListener, ViewController viewController) {
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        RemovableView alert = new RemovableView(this);
        alert.setController(viewController);
        ((TextView) alert.findViewById(ViewIds.tv_alert_title)).setText(msg);
        ViewRemover remover = new ViewRemover(alert);
        alert.findViewById(ViewIds.ll_alert_bg).setOnClickListener(v -> {
            onClickListener.onClick(v);
            alert.removeCallbacks(remover);
            remover.run();
        });
        decor.addView(alert, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        ActivityHolder.Companion.setActivityRef(new WeakReference<>(this));
        new ExpandableView(alert).expand(decor.getWidth() > 0 ? decor.getWidth() : getResources().getDisplayMetrics().widthPixels, 300L);
        alert.postDelayed(remover, 3000L);
    }

    public void _$_clearFindViewByIdCache() {
    }

    public View _$_findCachedViewById(int id) {
        return findViewById(id);
    }
}
