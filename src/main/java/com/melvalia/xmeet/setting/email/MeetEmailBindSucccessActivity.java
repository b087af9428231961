/*
 * Shows the email stored in UserSettings and lets the user start replacing it. Submitting asks the
 * presenter to verify that address with type 2 and no key. On success FunEmailVeriffyActivity
 * opens with the same values under request code 1000, and this screen finishes when that screen
 * returns RESULT_OK. FunEmailVeriffyActivity opens this screen after a type 1 or 3 change
 * succeeds, and start offers the same launch to other callers.
 */
package com.melvalia.xmeet.setting.email;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.UserSettings;
import email.change.EmailChangePresenter;
import email.change.EmailChangePresenterImpl;
import email.change.EmailChangeView;
import app.ui.base.BasePresenter;
import app.ui.base.BasePresenterImpl;
import app.ui.base.MvpActivity;
import app.res2.ViewIds;

import com.funme.lite.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MeetEmailBindSucccessActivity extends MvpActivity implements View.OnClickListener, EmailChangeView {
    @Override
    public View _$_findCachedViewById(int viewId) {
        Map<Integer, View> cache = this.findViewCache;
        View view = cache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            if (view != null) {
                cache.put(Integer.valueOf(viewId), view);
            }
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.findViewCache.clear();
    }

    public Map<Integer, View> findViewCache = new LinkedHashMap<>();


    @Override
    public int getLayoutId() {
        return R.layout.bb;
    }

    @Override
    public int getStatusBarColor() {
        return -1;
    }

    @Override
    public BasePresenter createPresenter() {
        return new EmailChangePresenterImpl();
    }

    @Override
    public void initData() {
        String email = UserSettings.Companion.getInstance().getEmail();
        if (TextUtils.isEmpty(email)) {
            Intrinsics.checkNotNullParameter("email == " + email, "msg");
        }
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tv_email);
        // When no email is stored, setText gets an empty string instead of null.
        if (email == null) {
            email = "";
        }
        textView.setText(email);
    }

    @Override
    public void initView(Bundle bundle) {
        ((BasePresenterImpl) (this.presenter = createPresenter())).attachView(this);
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_submit)).setOnClickListener(this);
    }

    @Override
    public void showVerifySuccess() {
        // The address comes from the label filled by initData, so it is the stored email, not
        // typed input.
        String email = ((TextView) _$_findCachedViewById(ViewIds.tv_email)).getText().toString();
        Intent intent = new Intent(this, FunEmailVeriffyActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("email", email);
        // The key is an explicit null; FunEmailVeriffyActivity checks for a key only when the type
        // is 3.
        intent.putExtra("change_email_key", (String) null);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void showVerifyError(int errorCode) {
    }

    @Override
    public void showChangeError(int errorCode) {
    }

    @Override
    public void showChangeKey(String key) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For type 2, FunEmailVeriffyActivity sets RESULT_OK once it has reopened
        // FunEmailSettinngActivity as type 3, so this screen closes and the user continues on the
        // new address form.
        if (requestCode == 1000 && resultCode == -1) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(ViewIds.tv_submit))) {
            EmailChangePresenter emailChangePresenter = (EmailChangePresenter) this.presenter;
            if (emailChangePresenter != null) {
                // Always type 2 with a null key, the same values showVerifySuccess later passes to
                // FunEmailVeriffyActivity.
                emailChangePresenter.verifyEmailCode(2, ((TextView) _$_findCachedViewById(ViewIds.tv_email)).getText().toString(), null);
            }
        } else if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(ViewIds.iv_back))) {
            finish();
        }
    }

    /**
     * No extras are needed because initData reads the email from UserSettings.
     */
    public static final void start(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.startActivity(new Intent(activity, MeetEmailBindSucccessActivity.class));
    }
}
