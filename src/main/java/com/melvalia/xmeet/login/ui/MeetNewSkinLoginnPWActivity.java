/*
 * Shows a full-screen login form with user id and password fields. The login button is enabled
 * only while both fields hold at least one character, which one watcher attached to both fields
 * checks. Taps on the button and on the close icon go to PasswordLoginClickListener and
 * PasswordCloseClickListener. The FunmeApi service and a dialog whose OK text is R.string.add are
 * each created lazily on first use.
 */
package com.melvalia.xmeet.login.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.ui.dialog3.SingleButtonDialog;
import app.ui.base.BaseActivity;
import app.util.ViewExtKt;
import app.login.listener.PasswordCloseClickListener;
import app.login.listener.PasswordLoginClickListener;
import app.res2.ViewIds;

import com.funme.lite.R;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class MeetNewSkinLoginnPWActivity extends BaseActivity {
    public static final int RESERVED_CODE;
    public Map<Integer, View> viewCache;
    public final Lazy apiService;
    public final Lazy loadingDialog;


    public MeetNewSkinLoginnPWActivity() {
        // ServiceLookup.instance is the initializer, so the service is fetched from
        // ApiServiceProvider only when apiService is first read.
        apiService = LazyKt.lazy(ServiceLookup.instance);
        viewCache = new LinkedHashMap();
        loadingDialog = LazyKt.lazy(new Function0<SingleButtonDialog>() {
            public final SingleButtonDialog invoke() {
                SingleButtonDialog dialog = new SingleButtonDialog(MeetNewSkinLoginnPWActivity.this);
                dialog.setOkText(ViewExtKt.getAppString(R.string.add));
                return dialog;
            }
        });
    }

    /**
     * The first call builds the dialog for this activity, and later calls return the same one.
     */
    public static final SingleButtonDialog getLoadingDialog(MeetNewSkinLoginnPWActivity activity) {
        return (SingleButtonDialog) activity.loadingDialog.getValue();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ci;
    }

    @Override
    public void initData() {
    }

    /**
     * All wiring happens here; initData is empty.
     */
    @Override
    public void initView(Bundle stateData) {
        ((ImageView) _$_findCachedViewById(ViewIds.iv_finish)).setOnClickListener(new PasswordCloseClickListener(this));
        // One watcher serves both fields, so an edit to either rechecks both: id "abc" with an
        // empty password keeps the button disabled.
        TextWatcher pwActivity = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSeqer, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSeqer, int start, int before, int count) {
                // Reads both fields again on every change instead of using the changed text, since
                // the event may come from either field.
                if (((EditText) _$_findCachedViewById(ViewIds.et_user_id)).getText().toString().length() <= 0 || ((EditText) _$_findCachedViewById(ViewIds.et_user_pw)).getText().toString().length() <= 0) {
                    ((Button) _$_findCachedViewById(ViewIds.btn_login)).setEnabled(false);
                } else {
                    ((Button) _$_findCachedViewById(ViewIds.btn_login)).setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable charSeqer) {
            }

        };
        ((EditText) _$_findCachedViewById(ViewIds.et_user_id)).addTextChangedListener(pwActivity);
        ((EditText) _$_findCachedViewById(ViewIds.et_user_pw)).addTextChangedListener(pwActivity);
        ((Button) _$_findCachedViewById(ViewIds.btn_login)).setOnClickListener(new PasswordLoginClickListener(this));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * Caches found views by id; a miss is not stored, so it is looked up again on the next call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                this.viewCache.put(Integer.valueOf(i), findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

    static {
        RESERVED_CODE = 0;
    }
}
