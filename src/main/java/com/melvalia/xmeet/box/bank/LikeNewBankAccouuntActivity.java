/*
 * Collects bank payout details and a drawn signature for a redeem, and acts as the view that a
 * LikeDeductPresenter reports back to. initData fills in the country, the currency and the
 * bank-code hint from a country picked once from RedeemManager, then restores the fields from the
 * details stored under keyRedeemBank. The redeem button saves the signature as a PNG and calls
 * submitDeduct. Several callbacks hide progress and mark one field, dismissDialog clears every
 * mark, and showRedeemItems asks for confirmation before storing the details and calling
 * retryDeduct. showPoints records the redeem time and opens the result screen. bankInfo is shared
 * by these steps, so initData must run before a redeem click falls back on its sign url.
 */
package com.melvalia.xmeet.box.bank;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetBankCardInfo;
import com.melvalia.xmeet.box.redeem.FunNewSkinMyRedeemmResultActivity;
import com.melvalia.xmeet.db.UsersDatabase;
import com.melvalia.xmeet.main.ui.widget.SquareCardView;
import com.melvalia.xmeet.widget.MeetUserSignaatureView;

import app.data.db.PreferenceProperty;
import app.data.db.UserRelated;
import app.data.db.UserRelatedDao;
import app.chat.callback.RequestHelper;
import app.image.ImageUtils;
import app.redeem.ui.WithdrawPresenter;
import app.redeem.ui.LikeDeductPresenter;
import app.redeem.ui.LikeDeductView;
import app.redeem.ui.RedeemConfirmDialog;
import app.redeem.RedeemManager;
import d.Ooo.OO.p.Oo.dialog.TipDialog;
import app.friend.UserTimeTracker;
import app.ui.base.BasePresenter;
import app.ui.base.MvpActivity;
import app.ui.dialog3.CommonDialog;
import app.util.DeviceInfo;
import app.util.ViewExtKt;
import app.res2.ViewIds;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.reflect.KProperty;

/**
 * The same instance is the presenter's view and the click listener for the four views wired in
 * initListener, so onClick tells them apart by identity.
 */
public final class LikeNewBankAccouuntActivity extends MvpActivity implements LikeDeductView, View.OnClickListener {
    // Property reference handed to the preference delegate that stores the bank details.
    public static final KProperty<?> TEMP_PROPERTY = new MutablePropertyReference0Impl(LikeNewBankAccouuntActivity.class, "temp", "<v#1>", 0);

    /**
     * Lazy so that getString runs only on first use, once the activity has its context, and not
     * inside the constructor.
     */
    public final Lazy<CountryInfo> countryInfo;
    /**
     * Built on first use and reused, so every tap on the delete icon shows the same dialog.
     */
    public final Lazy<CommonDialog> deleteDialog;
    /**
     * Holds the intent's key_point extra, not a country; it is passed to RedeemConfirmDialog and
     * as the first argument of retryDeduct.
     */
    public String countryCode = "";
    /**
     * Default details with empty strings and country US; initData replaces it with the stored
     * value, and the confirm callback replaces it with the entered fields.
     */
    public MeetBankCardInfo bankInfo = new MeetBankCardInfo("", "", "", "", "", "", "US");
    /**
     * Backs _$_findCachedViewById; it holds only ids that were found, so it never contains null
     * entries.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    /**
     * Marks or clears the routing-code field's error. When showing the error, it picks the message
     * from countryInfo's code, which is always one of UK, PH, GB, CA or US.
     */
    public final void setRcError(boolean showError) {
        if (showError) {
            ((AutoCompleteTextView) _$_findCachedViewById(ViewIds.et_rc)).setSelected(true);
            ((TextView) _$_findCachedViewById(ViewIds.tv_rc_error)).setVisibility(0);
            Drawable mDrawableError = ContextCompat.getDrawable(this, R.drawable.aga);
            // setCompoundDrawables draws with the drawable's own bounds, which start empty, so the
            // icon gets explicit 16dp square bounds first; a null drawable simply shows no icon.
            int mSize = DeviceInfo.Companion.dpToPx(this, 16.0f);
            if (mDrawableError != null) {
                mDrawableError.setBounds(0, 0, mSize, mSize);
            }
            ((AutoCompleteTextView) _$_findCachedViewById(ViewIds.et_rc)).setCompoundDrawables(null, null, mDrawableError, null);
            String upperCase = this.countryInfo.getValue().countryCode.toUpperCase();
            // The hash picks the branch and equals confirms it. For example, "CA" hashes to
            // 67*31+65 = 2142, and "US" hashes to 85*31+83 = 2718.
            int hashCode = upperCase.hashCode();
            if (hashCode == 2142) {
                if (upperCase.equals("CA")) {
                    ((TextView) _$_findCachedViewById(ViewIds.tv_rc_error)).setText(getString(R.string.g9));
                    return;
                } else {
                    return;
                }
            }
            // "GB" and "UK" (hashes 2267 and 2710) get the same message string.
            if (hashCode == 2267) {
                if (upperCase.equals("GB")) {
                    ((TextView) _$_findCachedViewById(ViewIds.tv_rc_error)).setText(getString(R.string.g_));
                    return;
                } else {
                    return;
                }
            }
            if (hashCode == 2710) {
                if (upperCase.equals("UK")) {
                    ((TextView) _$_findCachedViewById(ViewIds.tv_rc_error)).setText(getString(R.string.g_));
                    return;
                } else {
                    return;
                }
            }
            // Any other code, such as PH, leaves the error text as it was, while the icon and
            // visibility are still set.
            if (hashCode != 2718 || !upperCase.equals("US")) {
                return;
            } else {
                ((TextView) _$_findCachedViewById(ViewIds.tv_rc_error)).setText(getString(R.string.ga));
            }
        } else {
            ((TextView) _$_findCachedViewById(ViewIds.tv_rc_error)).setVisibility(8);
            ((AutoCompleteTextView) _$_findCachedViewById(ViewIds.et_rc)).setSelected(false);
            ((AutoCompleteTextView) _$_findCachedViewById(ViewIds.et_rc)).setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Same flow as setRcError, but for the account-number field and its error text, with one
     * message per country code.
     */
    public final void setAccountError(boolean showError) {
        if (showError) {
            ((EditText) _$_findCachedViewById(ViewIds.et_account)).setSelected(true);
            ((TextView) _$_findCachedViewById(ViewIds.tv_ac_error)).setVisibility(0);
            Drawable mDrawableError = ContextCompat.getDrawable(this, R.drawable.aga);
            int mSize = DeviceInfo.Companion.dpToPx(this, 16.0f);
            if (mDrawableError != null) {
                mDrawableError.setBounds(0, 0, mSize, mSize);
            }
            ((EditText) _$_findCachedViewById(ViewIds.et_account)).setCompoundDrawables(null, null, mDrawableError, null);
            // Country codes map as in setRcError: CA gets e0, GB and UK get e2, US gets e3, and PH
            // keeps the old text.
            String upperCase = this.countryInfo.getValue().countryCode.toUpperCase();
            int hashCode = upperCase.hashCode();
            if (hashCode == 2142) {
                if (upperCase.equals("CA")) {
                    ((TextView) _$_findCachedViewById(ViewIds.tv_ac_error)).setText(getString(R.string.e0));
                    return;
                } else {
                    return;
                }
            }
            if (hashCode == 2267) {
                if (upperCase.equals("GB")) {
                    ((TextView) _$_findCachedViewById(ViewIds.tv_ac_error)).setText(getString(R.string.e2));
                    return;
                } else {
                    return;
                }
            }
            if (hashCode == 2710) {
                if (upperCase.equals("UK")) {
                    ((TextView) _$_findCachedViewById(ViewIds.tv_ac_error)).setText(getString(R.string.e2));
                    return;
                } else {
                    return;
                }
            }
            if (hashCode != 2718 || !upperCase.equals("US")) {
                return;
            } else {
                ((TextView) _$_findCachedViewById(ViewIds.tv_ac_error)).setText(getString(R.string.e3));
            }
        } else {
            ((TextView) _$_findCachedViewById(ViewIds.tv_ac_error)).setVisibility(8);
            ((EditText) _$_findCachedViewById(ViewIds.et_account)).setSelected(false);
            ((EditText) _$_findCachedViewById(ViewIds.et_account)).setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Hides progress, marks the first-name field as the failing one and shows the shared ai3
     * toast; showBankNameError and showNetworkError2 follow the same pattern for their own fields.
     */
    @Override
    public void hideLoading2() {
        // The presenter field is cast to LikeDeductPresenter, and each callback skips the
        // presenter call when it is null.
        LikeDeductPresenter likeDeductPresenter = (LikeDeductPresenter) this.presenter;
        if (likeDeductPresenter != null) {
            likeDeductPresenter.setProgressVisible(false);
        }
        ((EditText) _$_findCachedViewById(ViewIds.et_account_first_name)).setSelected(true);
        RequestHelper.showToast(this, R.string.ai3, 0, 2, null);
    }

    public static final class CountryInfo {
        public final String countryCode;
        public final String displayName;
        public final String bankLabel;

        public CountryInfo(String country, String display, String bank) {
            this.countryCode = country;
            this.displayName = display;
            this.bankLabel = bank;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    public void dismissDialog() {
        // Clears every error mark before a request: it shows progress, unselects the name, bank
        // and signature views, and resets both routed error rows.
        LikeDeductPresenter likeDeductPresenter = (LikeDeductPresenter) this.presenter;
        if (likeDeductPresenter != null) {
            likeDeductPresenter.setProgressVisible(true);
        }
        ((EditText) _$_findCachedViewById(ViewIds.et_account_first_name)).setSelected(false);
        ((EditText) _$_findCachedViewById(ViewIds.et_account_last_name)).setSelected(false);
        ((EditText) _$_findCachedViewById(ViewIds.et_bank_name)).setSelected(false);
        ((SquareCardView) _$_findCachedViewById(ViewIds.et_signature)).setSelected(false);
        setRcError(false);
        setAccountError(false);
    }

    @Override
    public void showBankNameError() {
        LikeDeductPresenter likeDeductPresenter = (LikeDeductPresenter) this.presenter;
        if (likeDeductPresenter != null) {
            likeDeductPresenter.setProgressVisible(false);
        }
        ((EditText) _$_findCachedViewById(ViewIds.et_bank_name)).setSelected(true);
        RequestHelper.showToast(this, R.string.ai3, 0, 2, null);
    }

    @Override
    public void showCount(int code) {
        // 8002 records the redeem time and shows the aii toast, 8010 opens a TipDialog, and any
        // other code shows the generic acj toast.
        if (code != 8002) {
            if (code != 8010) {
                Toast.makeText(this, getString(R.string.acj), 0).show();
                return;
            } else {
                new TipDialog(this, 1).show();
                return;
            }
        }
        // Stores the current tracked time under keyRedeemLastDay, the same key that showPoints
        // writes.
        UsersDatabase.Companion.getDatabase().getGiftDao().insert(new UserRelated("keyRedeemLastDay", String.valueOf(UserTimeTracker.Companion.getInstance().getCurrentTime())));
        Toast.makeText(this, getString(R.string.aii), 0).show();
    }

    /**
     * Marks the signature card as the failing field, without a toast.
     */
    @Override
    public void showEmptyState() {
        LikeDeductPresenter likeDeductPresenter = (LikeDeductPresenter) this.presenter;
        if (likeDeductPresenter != null) {
            likeDeductPresenter.setProgressVisible(false);
        }
        ((SquareCardView) _$_findCachedViewById(ViewIds.et_signature)).setSelected(true);
    }

    @Override
    public void showError() {
        LikeDeductPresenter likeDeductPresenter = (LikeDeductPresenter) this.presenter;
        if (likeDeductPresenter != null) {
            likeDeductPresenter.setProgressVisible(false);
        }
        // Shows the routing-code error with its country-specific text.
        setRcError(true);
    }

    /**
     * Ignores the message, so the user sees nothing.
     */
    @Override
    public void showErrorMsg(String errorMsg) {
    }

    @Override
    public void showNetworkError2() {
        LikeDeductPresenter likeDeductPresenter = (LikeDeductPresenter) this.presenter;
        if (likeDeductPresenter != null) {
            likeDeductPresenter.setProgressVisible(false);
        }
        ((EditText) _$_findCachedViewById(ViewIds.et_account_last_name)).setSelected(true);
        RequestHelper.showToast(this, R.string.ai3, 0, 2, null);
    }

    /**
     * Handles a successful redeem. It records the time, bumps RedeemManager's size counter, opens
     * the result screen for redeemId with the back-to-balance and local-sign flags, and finishes
     * this screen.
     */
    @Override
    public void showPoints(int redeemId) {
        UserRelatedDao giftDao = UsersDatabase.Companion.getDatabase().getGiftDao();
        giftDao.insert(new UserRelated("keyRedeemLastDay", String.valueOf(UserTimeTracker.Companion.getInstance().getCurrentTime())));
        RedeemManager.instance.size++;
        Intent intent = new Intent(this, FunNewSkinMyRedeemmResultActivity.class);
        intent.putExtra("REDEEM_DETAIL_ID", redeemId);
        intent.putExtra("BACK_TO_BALANCE", true);
        intent.putExtra("LOCAL_SIGN", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void showRedeemItems(List<Pair<String, String>> list) {
        // The dialog shows the presenter's label/value pairs, and it receives countryCode, which
        // holds the goods id.
        RedeemConfirmDialog redeemConfirmDialog = new RedeemConfirmDialog(this, list, this.countryCode);
        redeemConfirmDialog.onConfirm = () -> {
            // Argument order must match the MeetBankCardInfo fields: et_rc becomes bank_code,
            // then bank name, card number, first and last name, sign path as sign_url, and
            // tv_country as country.
            this.bankInfo = new MeetBankCardInfo(
                    ((AutoCompleteTextView) _$_findCachedViewById(ViewIds.et_rc)).getText().toString(),
                    ((EditText) _$_findCachedViewById(ViewIds.et_bank_name)).getText().toString(),
                    ((EditText) _$_findCachedViewById(ViewIds.et_account)).getText().toString(),
                    ((EditText) _$_findCachedViewById(ViewIds.et_account_first_name)).getText().toString(),
                    ((EditText) _$_findCachedViewById(ViewIds.et_account_last_name)).getText().toString(),
                    ((MeetUserSignaatureView) _$_findCachedViewById(ViewIds.signature)).signPath,
                    ((TextView) _$_findCachedViewById(ViewIds.tv_country)).getText().toString());
            // Remember the entered bank details for the next redeem.
            PreferenceProperty<MeetBankCardInfo> temp = new PreferenceProperty<>("keyRedeemBank",
                    new MeetBankCardInfo("", "", "", "", "", "", "US"));
            // Persists the details read from the fields at confirm time, so the next initData
            // restores them.
            temp.setValue(TEMP_PROPERTY, this.bankInfo);
            MeetBankCardInfo info = this.bankInfo;
            LikeDeductPresenter likeDeductPresenter = (LikeDeductPresenter) this.presenter;
            if (likeDeductPresenter != null) {
                String bankCode = info.getBank_code();
                String bankName = info.getBank_name();
                String cardNumber = info.getCard_number();
                String firstName = info.getFirst_name();
                String lastName = info.getLast_name();
                String country = info.getCountry();
                String signUrl = info.getSign_url();
                // Any getter that returns null is passed as an empty string. The argument order
                // differs from the constructor's: country comes before the sign url.
                likeDeductPresenter.retryDeduct(this.countryCode,
                        bankCode == null ? "" : bankCode,
                        bankName == null ? "" : bankName,
                        cardNumber == null ? "" : cardNumber,
                        firstName == null ? "" : firstName,
                        lastName == null ? "" : lastName,
                        country == null ? "" : country,
                        signUrl == null ? "" : signUrl);
            }
            return Unit.INSTANCE;
        };
        redeemConfirmDialog.show();
    }

    @Override
    public void showRetry() {
        LikeDeductPresenter likeDeductPresenter = (LikeDeductPresenter) this.presenter;
        if (likeDeductPresenter != null) {
            likeDeductPresenter.setProgressVisible(false);
        }
        // Shows the account-number error with its country-specific text.
        setAccountError(true);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    /**
     * findViewById runs only on a cache miss. A missing id is not cached, so each call retries it
     * and returns null, and callers that cast and dereference the result would then throw
     * NullPointerException.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> map = this._$_findViewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View found = findViewById(id);
            if (found != null) {
                map.put(Integer.valueOf(id), found);
                return found;
            }
            return null;
        }
        return view;
    }

    public LikeNewBankAccouuntActivity() {
        // The value from getNickname is uppercased and matched; anything other than UK, PH, GB or
        // CA, including an empty string, becomes US with USD. A null value would throw on
        // toUpperCase.
        this.countryInfo = LazyKt.lazy(() -> {
            String upperCase = RedeemManager.instance.getNickname().toUpperCase();
            switch (upperCase) {
                case "UK":
                    return new CountryInfo("UK", "GBP", getString(R.string.aic));
                case "PH":
                    return new CountryInfo("PH", "PHP", getString(R.string.ai_));
                case "GB":
                    return new CountryInfo("GB", "GBP", getString(R.string.aic));
                case "CA":
                    return new CountryInfo("CA", "CAD", getString(R.string.ai9));
                default:
                    return new CountryInfo("US", "USD", getString(R.string.ai9));
            }
        });
        this.deleteDialog = LazyKt.lazy(() -> {
            CommonDialog dialog = new CommonDialog(this);
            dialog.setMessage(getString(R.string.sn));
            dialog.setOkText(getString(R.string.azh));
            // Passes a color resource id, not a resolved color.
            dialog.setOkTextColor(R.color.dl);
            return dialog;
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.aa;
    }

    /**
     * Only these four views get this activity as their click listener.
     */
    @Override
    public void initListener() {
        super.initListener();
        _$_findCachedViewById(ViewIds.tv_bank_text).setOnClickListener(this);
        _$_findCachedViewById(ViewIds.iv_delete).setOnClickListener(this);
        _$_findCachedViewById(ViewIds.iv_back).setOnClickListener(this);
        _$_findCachedViewById(ViewIds.btn_redeem).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The goods to redeem (the redeem page's "key_point", as the PayPal form takes it), the
        // redeem country with its currency and bank code label, and the bank details kept from the
        // last redeem.
        String goodsId = getIntent().getStringExtra("key_point");
        // A missing extra becomes an empty string.
        this.countryCode = goodsId == null ? "" : goodsId;
        ((TextView) _$_findCachedViewById(ViewIds.tv_country)).setText(this.countryInfo.getValue().countryCode);
        ((TextView) _$_findCachedViewById(ViewIds.tv_ac)).setText(this.countryInfo.getValue().displayName);
        ((AutoCompleteTextView) _$_findCachedViewById(ViewIds.et_rc)).setHint(this.countryInfo.getValue().bankLabel);
        // The current default is the fallback value. The stored sign url and country are not put
        // into fields: the country shown comes from countryInfo, and sign_url stays in bankInfo as
        // the redeem fallback.
        this.bankInfo = new PreferenceProperty<>("keyRedeemBank", this.bankInfo).getValue(TEMP_PROPERTY);
        ((AutoCompleteTextView) _$_findCachedViewById(ViewIds.et_rc)).setText(this.bankInfo.getBank_code());
        ((EditText) _$_findCachedViewById(ViewIds.et_bank_name)).setText(this.bankInfo.getBank_name());
        ((EditText) _$_findCachedViewById(ViewIds.et_account)).setText(this.bankInfo.getCard_number());
        ((EditText) _$_findCachedViewById(ViewIds.et_account_first_name)).setText(this.bankInfo.getFirst_name());
        ((EditText) _$_findCachedViewById(ViewIds.et_account_last_name)).setText(this.bankInfo.getLast_name());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Views are matched by identity, and each branch returns, so one click runs exactly one
     * action.
     */
    @Override
    public void onClick(View view) {
        if (Objects.equals(view, (TextView) _$_findCachedViewById(ViewIds.tv_bank_text))) {
            // Tapping the bank text only reveals the bg view; nothing here hides it again.
            View bg = _$_findCachedViewById(ViewIds.bg);
            ViewExtKt.setVisible(bg, true);
            return;
        }
        if (Objects.equals(view, (ImageView) _$_findCachedViewById(ViewIds.iv_delete))) {
            deleteDialog.getValue().show();
            // The OK callback is reassigned on every tap, and it runs only when OK is pressed
            // after show.
            deleteDialog.getValue().okCallback = () -> {
                // Clear the drawn signature.
                MeetUserSignaatureView signatureView = (MeetUserSignaatureView) _$_findCachedViewById(ViewIds.signature);
                MeetUserSignaatureView.SignStartCallback listener = signatureView.getCallback();
                if (listener != null) {
                    listener.onStrokeStart(false);
                }
                // Resetting started makes the next redeem click skip the PNG and use the stored
                // sign url.
                signatureView.started = false;
                signatureView.rect.setEmpty();
                signatureView.path.reset();
                signatureView.invalidate();
                return Unit.INSTANCE;
            };
            return;
        }
        if (Objects.equals(view, (ImageView) _$_findCachedViewById(ViewIds.iv_back))) {
            finish();
            return;
        }
        if (Objects.equals(view, (Button) _$_findCachedViewById(ViewIds.btn_redeem))) {
            hideKeyboard();
            MeetUserSignaatureView signature = (MeetUserSignaatureView) _$_findCachedViewById(ViewIds.signature);
            String signPath = null;
            // A signature image is produced only while started is true.
            if (signature.started) {
                // Crop the drawn signature to its bounds and save it as the sign image.
                try {
                    // Crops the drawn path to its padded bounds. With minX=20, maxX=220, minY=30
                    // and maxY=130, the PNG is 200x100 and copies only that region of the
                    // full-size bitmap. A zero-width or zero-height region makes createBitmap
                    // throw. The catch then leaves signPath null, so the stored sign url is used
                    // instead.
                    signature.padBounds();
                    // The rect must be set before the result bitmap, because its width and height
                    // size that bitmap.
                    signature.rect.set(signature.minX, signature.minY, signature.maxX, signature.maxY);
                    // An ARGB_8888 bitmap starts transparent and only the path is drawn onto it,
                    // so the saved PNG keeps a transparent background.
                    Bitmap source = Bitmap.createBitmap(signature.getWidth(), signature.getHeight(), Bitmap.Config.ARGB_8888);
                    new Canvas(source).drawPath(signature.path, signature.paint);
                    Bitmap result = Bitmap.createBitmap((int) signature.rect.width(), (int) signature.rect.height(), Bitmap.Config.ARGB_8888);
                    // The source rect and the destination have equal sizes, so the crop is copied
                    // one to one without scaling.
                    new Canvas(result).drawBitmap(source, new Rect((int) signature.minX, (int) signature.minY, (int) signature.maxX, (int) signature.maxY), new Rect(0, 0, result.getWidth(), result.getHeight()), null);
                    ImageUtils imageUtils = ImageUtils.INSTANCE;
                    imageUtils.saveBitmapAsPng(result, signature.signPath);
                    // Assigned only after saving returns, so a failed save leaves signPath null.
                    signPath = signature.signPath;
                } catch (Exception unused) {
                }
            }
            // Fall back to the previously stored sign url.
            if (signPath == null) {
                String sign_url = this.bankInfo.getSign_url();
                signPath = sign_url == null ? "" : sign_url;
            }
            LikeDeductPresenter likeDeductPresenter = (LikeDeductPresenter) this.presenter;
            if (likeDeductPresenter != null) {
                // Arguments are the shown country code, the shown currency, the routing code, the
                // bank name, the account number, the first and last names, and the signature path
                // or stored url.
                likeDeductPresenter.submitDeduct(((TextView) _$_findCachedViewById(ViewIds.tv_country)).getText().toString(), ((TextView) _$_findCachedViewById(ViewIds.tv_ac)).getText().toString(), ((AutoCompleteTextView) _$_findCachedViewById(ViewIds.et_rc)).getText().toString(), ((EditText) _$_findCachedViewById(ViewIds.et_bank_name)).getText().toString(), ((EditText) _$_findCachedViewById(ViewIds.et_account)).getText().toString(), ((EditText) _$_findCachedViewById(ViewIds.et_account_first_name)).getText().toString(), ((EditText) _$_findCachedViewById(ViewIds.et_account_last_name)).getText().toString(), signPath);
            }
        }
    }

    /**
     * Only delegates to the superclass; the view cache is left as it is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
