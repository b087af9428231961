/*
 * Collects an email address, checks its format locally and asks the EmailChangePresenter to send a
 * code for it, passing along the "type" and "change_email_key" extras it was started with. A
 * TextWatcher keeps the submit button, clear icon, font and error state in step with the text. On
 * success it opens FunEmailVeriffyActivity with request code 1000; when that screen returns
 * RESULT_OK this one finishes too, so the user does not come back to the input afterwards.
 */
package com.melvalia.xmeet.setting.email;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.view.CommonHelpers;
import app.chat.callback.RequestHelper;
import email.change.EmailChangePresenter;
import email.change.EmailChangePresenterImpl;
import email.change.EmailChangeView;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BasePresenter;
import app.ui.base.BasePresenterImpl;
import app.ui.base.MvpActivity;
import app.util.ViewExtKt;
import app.friend.UserProfile;
import app.res2.ViewIds;

import com.funme.lite.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class FunEmailSettinngActivity extends MvpActivity implements EmailChangeView, View.OnClickListener {
    /**
     * Forwarded unchanged with each verify request; FunEmailVeriffyActivity supplies it when it
     * reopens this screen with type 3.
     */
    public String changeEmailKey;
    /**
     * Stays -1 until initView reads the "type" extra, and -1 is also the fallback when that extra
     * is missing.
     */
    public int emailType = -1;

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

    /**
     * Declared after the methods that use it, but as an instance initializer it is filled before
     * any of them can run.
     */
    public Map<Integer, View> findViewCache = new LinkedHashMap<>();


    @Override
    public int getLayoutId() {
        return R.layout.ba;
    }

    @Override
    public int getStatusBarColor() {
        return -1;
    }

    @Override
    public void initData() {
    }

    @Override
    public BasePresenter createPresenter() {
        return new EmailChangePresenterImpl();
    }

    /**
     * The presenter is created and attached before any listener is set. Submit is disabled at the
     * end because the TextWatcher fires only on later edits, so without this an empty starting
     * field would not disable it.
     */
    @Override
    public void initView(Bundle bundle) {
        ((BasePresenterImpl) (this.presenter = createPresenter())).attachView(this);
        this.emailType = getIntent().getIntExtra("type", -1);
        this.changeEmailKey = getIntent().getStringExtra("change_email_key");
        if (this.emailType == -1) {
            Intrinsics.checkNotNullParameter("type == -1", "msg");
        }
        if (this.emailType == 3 && TextUtils.isEmpty(this.changeEmailKey)) {
            Intrinsics.checkNotNullParameter("change_email_key == null", "msg");
        }
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(ViewIds.iv_clear)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_submit_verify)).setOnClickListener(this);
        ((EditText) _$_findCachedViewById(ViewIds.et_email)).addTextChangedListener(new TextWatcher() {

            // Runs after every edit, including the clear in onClick. For example, typing "a" gives
            // 18sp bold text and an enabled submit button, and deleting it gives 14sp regular text
            // with submit disabled; the clear icon is GONE (8) for empty text and VISIBLE (0)
            // otherwise.
            @Override
            public void afterTextChanged(Editable editable) {
                String text = ((EditText) FunEmailSettinngActivity.this._$_findCachedViewById(ViewIds.et_email)).getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    ((EditText) FunEmailSettinngActivity.this._$_findCachedViewById(ViewIds.et_email)).setTextSize(18.0f);
                    EditText editText = (EditText) FunEmailSettinngActivity.this._$_findCachedViewById(ViewIds.et_email);
                    Intrinsics.checkNotNullExpressionValue(editText, "et_email");
                    ViewExtKt.setFontRes(editText, R.font.line_bold);
                    ((TextView) FunEmailSettinngActivity.this._$_findCachedViewById(ViewIds.tv_submit_verify)).setEnabled(true);
                } else {
                    ((EditText) FunEmailSettinngActivity.this._$_findCachedViewById(ViewIds.et_email)).setTextSize(14.0f);
                    EditText editText = (EditText) FunEmailSettinngActivity.this._$_findCachedViewById(ViewIds.et_email);
                    Intrinsics.checkNotNullExpressionValue(editText, "et_email");
                    ViewExtKt.setFontRes(editText, R.font.line_regular);
                    ((TextView) FunEmailSettinngActivity.this._$_findCachedViewById(ViewIds.tv_submit_verify)).setEnabled(false);
                }
                ImageView imageView = (ImageView) FunEmailSettinngActivity.this._$_findCachedViewById(ViewIds.iv_clear);
                Intrinsics.checkNotNullExpressionValue(imageView, "iv_clear");
                imageView.setVisibility(TextUtils.isEmpty(text) ? 8 : 0);
                ((TextView) FunEmailSettinngActivity.this._$_findCachedViewById(ViewIds.tv_error_tip)).setVisibility(8);
                // Every edit hides the error tip and restores the underline colour that a failed
                // format check replaced, so an old error never stays beside new text.
                FunEmailSettinngActivity.this._$_findCachedViewById(ViewIds.line).setBackgroundColor(Color.parseColor("#1A000000"));
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        ((TextView) _$_findCachedViewById(ViewIds.tv_submit_verify)).setEnabled(false);
    }

    /**
     * Logs a tracking event, then opens the verify screen with the same type and key plus the
     * entered address. If the view or its text is null, the address falls back to an empty string.
     */
    @Override
    public void showVerifySuccess() {
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_email_verity";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        RequestHelper.trackEvent(trackData);
        int type = this.emailType;
        EditText editText = (EditText) _$_findCachedViewById(ViewIds.et_email);
        Editable editable;
        String email;
        if (editText == null || (editable = editText.getText()) == null || (email = editable.toString()) == null) {
            email = "";
        }
        String key = this.changeEmailKey;
        Intrinsics.checkNotNullParameter(this, "activity");
        Intrinsics.checkNotNullParameter(email, "email");
        Intent intent = new Intent(this, FunEmailVeriffyActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("email", email);
        intent.putExtra("change_email_key", key);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void showVerifyError(int errorCode) {
        // Only code 2035 gives feedback, a toast; any other code is ignored here.
        if (errorCode == 2035) {
            RequestHelper.showToast(this, R.string.tu, 0, 2, null);
        }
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
        // -1 is Activity.RESULT_OK. FunEmailVeriffyActivity sets it before finishing after a
        // successful change, so both screens close together.
        if (requestCode == 1000 && resultCode == -1) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Clearing the text fires afterTextChanged, which then disables submit and hides the clear
        // icon.
        if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(ViewIds.iv_clear))) {
            ((EditText) _$_findCachedViewById(ViewIds.et_email)).getText().clear();
        } else if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(ViewIds.iv_back))) {
            finish();
        } else if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(ViewIds.tv_submit_verify))) {
            String email = ((EditText) _$_findCachedViewById(ViewIds.et_email)).getText().toString();
            Intrinsics.checkNotNullParameter(email, "email");
            Pattern pattern = Pattern.compile("^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(str)");
            if (pattern.matcher(email).matches()) {
                // With a null presenter the click does nothing; otherwise the text is read again
                // and sent with the current type and key.
                EmailChangePresenter emailChangePresenter = (EmailChangePresenter) this.presenter;
                if (emailChangePresenter != null) {
                    emailChangePresenter.verifyEmailCode(this.emailType, ((EditText) _$_findCachedViewById(ViewIds.et_email)).getText().toString(), this.changeEmailKey);
                    return;
                }
                return;
            }
            // A malformed address marks the underline and shows the error tip without calling the
            // presenter; the next edit resets both.
            _$_findCachedViewById(ViewIds.line).setBackgroundColor(Color.parseColor("#FF5D88"));
            ((TextView) _$_findCachedViewById(ViewIds.tv_error_tip)).setVisibility(0);
        }
    }
}
