/*
 * Runs the phone-number entry step of login. In initData it picks a default country by matching
 * the SIM country code, or the locale country when no SIM is present, against a lazily loaded
 * country list. That country's dial code and country code are kept in phoneCode and
 * phoneCountryCode, and a country picked in another screen arrives through onActivityResult and
 * replaces both. The send button is enabled only while a dial code is set and the number field has
 * text. dismissPopup hands the full number to the presenter, refresh records the send and opens
 * the code-entry screen, and an EventBus Placeholder event closes this screen.
 */
package com.melvalia.xmeet.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.base.BasePresenter;
import app.ui.base.BasePresenterImpl;
import app.ui.base.MvpActivity;
import app.util.DeviceInfo;
import app.util.PrefDelegate;
import app.verify.VerifyCodeLimiter;
import app.login.contract.LoginPresenter;
import app.login.contract.LoginView;
import app.login.misc.Placeholder;
import app.login.listener.ClearPhoneClickListener;
import app.login.listener.CloseClickListener;
import app.login.listener.CountrySelectClickListener;
import app.login.listener.SendCodeClickListener;
import app.login.listener.ShowPhoneKeyboardRunnable;
import app.login.model.Country;
import app.login.phone.PhoneLoginPresenter;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.res2.ViewIds;

import com.funme.lite.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;

public final class FunNewSkinLogiinActivity extends MvpActivity implements LoginView {
    public String phoneCode;
    public String phoneCountryCode;
    /**
     * Maps a view id to its view; _$_findCachedViewById fills it on first lookup and
     * _$_clearFindViewByIdCache empties it.
     */
    public Map<Integer, View> viewCache12 = new LinkedHashMap();
    /**
     * Holds the list from Country.loadCountries, loaded on the first getValue call, which initData
     * makes.
     */
    public final Lazy presenter2;
    public boolean firstVisit;

    public FunNewSkinLogiinActivity() {
        new PrefDelegate("TOKEN_KEY", "");
        new PrefDelegate("FunMe_ME_USER_ID", 0);
        presenter2 = LazyKt.lazy(new Function0<List<? extends Country>>() {
            public final List<Country> invoke() {
                return Country.loadCountries(FunNewSkinLogiinActivity.this);
            }
        });
        firstVisit = true;
    }

    /**
     * EventBus calls this for each posted Placeholder event, and the screen then closes.
     */
    @Subscribe
    public final void LoginSuccess(Placeholder loginEvent) {
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.bu;
    }


    @Override
    public void updateLayout(int width, int height) {
        hideLoading();

    }


    @Override
    public boolean userEventBus() {
        return true;
    }


    @Override
    public BasePresenter createPresenter() {
        return new PhoneLoginPresenter();
    }

    /**
     * Stores the new dial code, then enables the send button only if both it and the number field
     * are non-empty. Null counts as empty, so a null code always disables the button.
     */
    public final void updateCodeButton(String code) {
        this.phoneCode = code;
        ((ImageView) _$_findCachedViewById(ViewIds.bt_code)).setEnabled(!TextUtils.isEmpty(this.phoneCode) && !TextUtils.isEmpty(((EditText) _$_findCachedViewById(ViewIds.et_phone)).getText()));
    }


    @Override
    public void initData() {
        // The SIM country wins when a SIM card is present; otherwise the locale's country is used.
        String code = DeviceInfo.Companion.hasSimCard(this) ? DeviceInfo.Companion.getSimCountryCode(this) : DeviceInfo.Companion.getLocaleCountry(this);
        // Linear search that stops at the first country whose countryCode equals code, so with
        // duplicates the earliest entry wins.
        Iterator iterator = ((List) presenter2.getValue()).iterator();
        Object match = null;
        while (iterator.hasNext()) {
            Country candidate = (Country) iterator.next();
            if (Intrinsics.areEqual(candidate.countryCode, code)) {
                match = candidate;
                break;
            }
        }
        Country country = (Country) match;
        // With no match, phoneCode and phoneCountryCode keep their previous values, which are null
        // on a first launch, and the dial-code label is left unchanged.
        if (country != null) {
            // Called before the label update below, because that line reads phoneCode, which this
            // call sets.
            updateCodeButton(country.phoneCode);
            phoneCountryCode = country.countryCode;
            ((TextView) _$_findCachedViewById(ViewIds.tv_phone_code)).setText(String.valueOf(phoneCode));
        }
    }


    @Override
    public void initListener() {
        ((ImageView) _$_findCachedViewById(ViewIds.bt_code)).setOnClickListener(new SendCodeClickListener(this));
        ((ImageView) _$_findCachedViewById(ViewIds.btn_back)).setOnClickListener(new CloseClickListener(this));
        ((ImageView) _$_findCachedViewById(ViewIds.btn_clear_number)).setOnClickListener(new ClearPhoneClickListener(this));
        ((LinearLayout) _$_findCachedViewById(ViewIds.btn_phone_code)).setOnClickListener(new CountrySelectClickListener(this));
        ((EditText) _$_findCachedViewById(ViewIds.et_phone)).addTextChangedListener(new TextWatcher() {
                                                                                        @Override
                                                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                                                        }

                                                                                        @Override
                                                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                                                        }

                                                                                        // Runs after each edit. The send button needs both a
                                                                                        // dial code and text, and the clear button is shown
                                                                                        // only while there is text; INVISIBLE keeps its
                                                                                        // space in the layout.
                                                                                        @Override
                                                                                        public void afterTextChanged(Editable s) {
                                                                                            ((ImageView) _$_findCachedViewById(ViewIds.bt_code)).setEnabled(!TextUtils.isEmpty(phoneCode) && !TextUtils.isEmpty(s));
                                                                                            ((ImageView) _$_findCachedViewById(ViewIds.btn_clear_number)).setVisibility(!TextUtils.isEmpty(s) ? View.VISIBLE : View.INVISIBLE);
                                                                                        }
                                                                                    }
        );
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Creates and attaches the presenter here; dismissPopup later reads this field and does
        // nothing while it is null.
        this.presenter = createPresenter();
        ((BasePresenterImpl) this.presenter).attachView(this);
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "f000_start_phone_number_ff";
        RequestHelper.reportEvent(trackData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request code 1 with RESULT_OK (-1); any other result leaves the current
        // country untouched.
        if (requestCode == 1 && resultCode == -1) {
            String countryEmoji = data != null ? data.getStringExtra("country_emoji") : null;
            // With no data Intent the dial code becomes null, which disables the send button.
            updateCodeButton(data != null ? data.getStringExtra("phone_code") : null);
            phoneCountryCode = data != null ? data.getStringExtra("phone_country_code") : null;
            String countryName = data != null ? data.getStringExtra("country_name") : null;
            ((TextView) _$_findCachedViewById(ViewIds.tv_phone_code)).setText(String.valueOf(phoneCode));
            BaseTrackData requestParam = new BaseTrackData();
            // Reported only after an accepted country change.
            requestParam.operateCode = "c000_start_phone_number_area_code";
            RequestHelper.reportEvent(requestParam);
        }
    }

    @Override
    public void onResume() {
        // The keyboard runnable is posted 300 ms after every resume, not only the first.
        super.onResume();
        ((EditText) _$_findCachedViewById(ViewIds.et_phone)).postDelayed(new ShowPhoneKeyboardRunnable(this), 300);
    }


    @Override
    public void showErrorMsg(String msg) {
        // Re-enables the send button after the base class shows the message, so the user can send
        // again.
        super.showErrorMsg(msg);
        ((ImageView) _$_findCachedViewById(ViewIds.bt_code)).setEnabled(true);
    }


    @Override
    public void dismissPopup() {
        LoginPresenter loginPresenter = (LoginPresenter) this.presenter;
        if (loginPresenter != null) {
            LoginPresenter loginPresenter2 = loginPresenter;
            // Dial code and typed number are joined with no separator: phoneCode "44" and input
            // "7700" give "447700".
            String phone = phoneCode + ((EditText) _$_findCachedViewById(ViewIds.et_phone)).getText();
            String countryCode = phoneCountryCode;
            // An unset country code is sent as an empty string instead of null.
            if (countryCode == null) {
                countryCode = "";
            }
            loginPresenter2.checkPhone(phone, countryCode);
        }
    }

    @Override
    public void showCountryList() {

    }

    @Override
    public void refresh() {
        // Records the send against the typed number alone, without the dial code, before the next
        // screen opens.
        VerifyCodeLimiter.Companion.forPhone(((EditText) _$_findCachedViewById(ViewIds.et_phone)).getText().toString()).recordSend();
        ((ImageView) _$_findCachedViewById(ViewIds.bt_code)).setEnabled(true);
        String phoneNumber = String.valueOf(((EditText) _$_findCachedViewById(ViewIds.et_phone)).getText());
        String phoneCode = this.phoneCode;
        if (phoneCode == null) {
            phoneCode = "";
        }
        String countryCode = this.phoneCountryCode;
        if (countryCode == null) {
            countryCode = "";
        }
        // Null dial and country codes go out as empty strings. The receiving screen must read the
        // same keys, including PHONE_COUNTY_CODE as spelled here.
        Intent intent = new Intent(this, MeetNewSkinLoginnVCActivity.class);
        intent.putExtra("PHONE_NUM", phoneNumber);
        intent.putExtra("PHONE_CODE", phoneCode);
        intent.putExtra("PHONE_COUNTY_CODE", countryCode);
        startActivity(intent);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache12.clear();
    }

    /**
     * Found views are cached, but a missing id is not, so it is searched again on every call and
     * null is returned each time.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        View view = (View) this.viewCache12.get(Integer.valueOf(id));
        if (view == null) {
            View found = findViewById(id);
            if (found != null) {
                this.viewCache12.put(Integer.valueOf(id), found);
                view = found;
            } else {
                view = null;
            }
        }
        return view;
    }
}
