/*
 * Shows the address it was given and submits the code typed into the verify-code view through
 * EmailChangePresenter.requestEmailChange, while a 60-second countdown holds back a resend. The
 * result arrives in showChangeKey and is routed by type. For 1 or 3 the address is saved to
 * UserSettings and MeetEmailBindSucccessActivity opens; for 2 FunEmailSettinngActivity reopens
 * with type 3 and the returned key. Both routes set RESULT_OK and finish, which also closes the
 * screen that started this one with request code 1000. resendTimer is shared by initView, the
 * resend success path and the closing methods.
 */
package com.melvalia.xmeet.setting.email;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.xmeet.widget.FunLikuVerifyyCodeView;

import app.common.view.CommonHelpers;
import app.chat.callback.RequestHelper;
import app.settings.UserSettings;
import email.change.EmailChangePresenter;
import email.change.EmailChangePresenterImpl;
import email.change.EmailChangeView;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BasePresenter;
import app.ui.base.BasePresenterImpl;
import app.ui.base.MvpActivity;
import app.friend.UserProfile;
import app.res2.ViewIds;

import com.funme.lite.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FunEmailVeriffyActivity extends MvpActivity implements View.OnClickListener, EmailChangeView {
    public String changeEmailKey;
    public int emailType = -1;
    /**
     * Never null, because initView replaces a missing extra with an empty string.
     */
    public String email = "";
    /**
     * Built along with the activity but started only in initView; showVerifySuccess later swaps in
     * a fresh one.
     */
    public ResendTimer resendTimer = new ResendTimer();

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
        return R.layout.bc;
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

    @Override
    public void initView(Bundle bundle) {
        ((BasePresenterImpl) (this.presenter = createPresenter())).attachView(this);
        this.emailType = getIntent().getIntExtra("type", -1);
        String stringExtra = getIntent().getStringExtra("email");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.email = stringExtra;
        this.changeEmailKey = getIntent().getStringExtra("change_email_key");
        if (TextUtils.isEmpty(this.email)) {
            Intrinsics.checkNotNullParameter("email is empty", "msg");
        }
        if (this.emailType == -1) {
            Intrinsics.checkNotNullParameter("type == -1", "msg");
        }
        if (this.emailType == 3 && this.changeEmailKey == null) {
            Intrinsics.checkNotNullParameter("change_email_key is null", "msg");
        }
        ((TextView) _$_findCachedViewById(ViewIds.tv_email)).setText(getString(R.string.pv, this.email));
        // The countdown starts at once and the resend button is disabled just below, because each
        // screen that opens this one does so right after a code was requested.
        this.resendTimer.start();
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_submit_resend)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_submit_resend)).setEnabled(false);
        ((FunLikuVerifyyCodeView) _$_findCachedViewById(ViewIds.verify_code_view)).setInputCompleteListener(new FunLikuVerifyyCodeView.VerifyCodeListener() {

            // While the code is not complete, the focus highlight is hidden and the error tip
            // becomes INVISIBLE (4), which keeps its space in the layout, unlike GONE.
            @Override
            public void onIncomplete() {
                ((FunLikuVerifyyCodeView) FunEmailVeriffyActivity.this._$_findCachedViewById(ViewIds.verify_code_view)).hideFocus();
                ((TextView) FunEmailVeriffyActivity.this._$_findCachedViewById(ViewIds.tv_error_tip)).setVisibility(4);
            }

            // Sends the type, address and code. The change key is not part of this request, and a
            // null code becomes an empty string.
            @Override
            public void onComplete() {
                EmailChangePresenter emailChangePresenter = (EmailChangePresenter) FunEmailVeriffyActivity.this.presenter;
                if (emailChangePresenter != null) {
                    int type = FunEmailVeriffyActivity.this.emailType;
                    String email = FunEmailVeriffyActivity.this.email;
                    String editContent = ((FunLikuVerifyyCodeView) FunEmailVeriffyActivity.this._$_findCachedViewById(ViewIds.verify_code_view)).getEditContent();
                    if (editContent == null) {
                        editContent = "";
                    }
                    emailChangePresenter.requestEmailChange(type, email, editContent);
                }
            }
        });
    }

    /**
     * Reached after a resend request succeeds: the button is disabled again and a new 60-second
     * countdown replaces the field.
     */
    @Override
    public void showVerifySuccess() {
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tv_submit_resend);
        if (textView != null) {
            textView.setEnabled(false);
        }
        this.resendTimer = new ResendTimer();
        this.resendTimer.start();
    }

    @Override
    public void showVerifyError(int errorCode) {
    }

    /**
     * Types 1 and 3 log an event, save the address as the user's email and show the bind-success
     * screen. Type 2 reopens FunEmailSettinngActivity as type 3 with the returned key, with a null
     * key turned into "", so a new address can be entered. Any other type leaves this screen open.
     */
    @Override
    public void showChangeKey(String key) {
        int type = this.emailType;
        if (type == 1 || type == 3) {
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "t000_email_verity_suc";
            trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
            RequestHelper.trackEvent(trackData);
            UserSettings.Companion.getInstance().setEmail(this.email);
            Intrinsics.checkNotNullParameter(this, "activity");
            startActivity(new Intent(this, MeetEmailBindSucccessActivity.class));
            // RESULT_OK reaches the screen that started this one with request code 1000 and makes
            // it finish as well.
            setResult(-1);
            finish();
        } else if (type == 2) {
            if (key == null) {
                key = "";
            }
            Intent intent = new Intent(this, FunEmailSettinngActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("change_email_key", key);
            startActivity(intent);
            setResult(-1);
            finish();
        }
    }

    @Override
    public void showChangeError(int errorCode) {
        // 2019 highlights the code view and shows the error tip, 2035 shows a toast, and other
        // codes are ignored.
        if (errorCode == 2019) {
            ((FunLikuVerifyyCodeView) _$_findCachedViewById(ViewIds.verify_code_view)).showFocus();
            ((TextView) _$_findCachedViewById(ViewIds.tv_error_tip)).setVisibility(0);
        } else if (errorCode == 2035) {
            RequestHelper.showToast(this, R.string.tu, 0, 2, null);
        }
    }

    @Override
    public void onClick(View view) {
        // Resend logs an event and repeats verifyEmailCode with the same type, address and key.
        // The button is disabled again only when showVerifySuccess runs.
        if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(ViewIds.tv_submit_resend))) {
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "c000_email_reverity";
            trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
            RequestHelper.trackEvent(trackData);
            EmailChangePresenter emailChangePresenter = (EmailChangePresenter) this.presenter;
            if (emailChangePresenter != null) {
                emailChangePresenter.verifyEmailCode(this.emailType, this.email, this.changeEmailKey);
            }
        } else if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(ViewIds.iv_back))) {
            finish();
        }
    }

    /**
     * Closing the screen here or destroying it in onDestroy cancels the countdown, so it stops
     * touching this screen's views once it closes.
     */
    @Override
    public void finish() {
        super.finish();
        this.resendTimer.cancel();
    }

    @Override
    public void onDestroy() {
        this.resendTimer.cancel();
        super.onDestroy();
    }

    // Counts down 60 seconds before the resend button is enabled again.
    public final class ResendTimer extends CountDownTimer {
        public ResendTimer() {
            // The 1000 ms interval gives one label update per second.
            super(60000L, 1000L);
        }

        @Override
        public void onFinish() {
            // Re-enables resend and restores the plain label without the seconds suffix. Each
            // lookup is null-checked because the view may not be found.
            TextView textView = (TextView) FunEmailVeriffyActivity.this._$_findCachedViewById(ViewIds.tv_submit_resend);
            if (textView != null) {
                textView.setEnabled(true);
            }
            TextView textView2 = (TextView) FunEmailVeriffyActivity.this._$_findCachedViewById(ViewIds.tv_submit_resend);
            if (textView2 != null) {
                textView2.setText(FunEmailVeriffyActivity.this.getString(R.string.al0));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            TextView textView = (TextView) FunEmailVeriffyActivity.this._$_findCachedViewById(ViewIds.tv_submit_resend);
            if (textView != null) {
                // Integer division truncates, so 59400 ms left shows as the label followed by
                // (59s).
                textView.setText(FunEmailVeriffyActivity.this.getString(R.string.al0) + "(" + (millisUntilFinished / 1000) + "s)");
            }
        }
    }
}
