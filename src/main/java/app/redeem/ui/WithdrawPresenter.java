/*
 * Drives the bank withdraw form. submitDeduct validates the entered details and, when they pass
 * and the popup flag is on, gives the view a list of label/value rows to confirm; retryDeduct then
 * sends the withdraw. Validation stops at the first failing check and reports it through a toast,
 * a view callback or both. retryDeduct reuses a stored signature URL while the signature file's
 * modification time matches the stored one, and otherwise uploads the file through OssUploader
 * with a SignatureUploadCallback. Both paths end in a submitWithdraw call on the model, whose
 * outcome goes to WithdrawResponseHandler or WithdrawErrorHandler.
 */
package app.redeem.ui;

import android.content.Context;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeDeductAssettsResponse;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.chat.callback.RequestHelper;
import app.image.OssUploader;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.util.PrefDelegate;
import app.util.ViewExtKt;

import io.reactivex.Observable;

import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KProperty;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WithdrawPresenter extends BasePresenterImpl<LikeDeductView, BaseModel> implements LikeDeductPresenter {
    /**
     * Property references used as keys for the two preference delegates: index 0 is the signature
     * time and index 1 the signature URL. SignatureUploadCallback relies on the same order.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    /**
     * When false, submitDeduct still validates but returns without showing the confirmation rows.
     * It is true by default and set through setProgressVisible.
     */
    public boolean isPopupWindow = true;
    /**
     * Modification time of the last uploaded signature file, 0L until SignatureUploadCallback
     * writes it.
     */
    public final PrefDelegate signatureTime$delegate = new PrefDelegate("FunMe_ME_KEY_SIGNATURE_TIME", 0L);
    /**
     * Full URL of the last uploaded signature. While it is empty, retryDeduct uploads again
     * whatever the file time.
     */
    public final PrefDelegate signatureUrl$delegate = new PrefDelegate("FunMe_ME_KEY_SIGNATURE_URL", "");

    static {
        KProperty[] properties = new KProperty[2];
        MutablePropertyReference1Impl fileTimeReference = new MutablePropertyReference1Impl(WithdrawPresenter.class, "fileTime", "getFileTime()J", 0);
        Reflection.mutableProperty1(fileTimeReference);
        properties[0] = fileTimeReference;
        MutablePropertyReference1Impl fileUrlReference = new MutablePropertyReference1Impl(WithdrawPresenter.class, "fileURL", "getFileURL()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(fileUrlReference);
        properties[1] = fileUrlReference;
        $$delegatedProperties = properties;
    }

    @Override // app.redeem.ui.LikeDeductPresenter
    public void submitDeduct(String country, String currency, String rc,
                             String bankName, String accountNumber,
                             String accountFirstName, String accountLastName,
                             String sign) {
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(rc, "rc");
        Intrinsics.checkNotNullParameter(bankName, "bankName");
        Intrinsics.checkNotNullParameter(accountNumber, "accountNumber");
        Intrinsics.checkNotNullParameter(accountFirstName, "accountFirstName");
        Intrinsics.checkNotNullParameter(accountLastName, "accountLastName");
        Intrinsics.checkNotNullParameter(sign, "sign");
        // The view is read once into a local, so every check in this call uses the same reference,
        // which may be null. The dialog is dismissed before any validation runs.
        LikeDeductView likeDeductView = this.view;
        if (likeDeductView != null) {
            likeDeductView.dismissDialog();
        }
        // Upper-casing makes the country match case-insensitive for validation only. The original
        // string is still used for the US label and for the country row below.
        String upperCase = country.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
        // The switch runs on String.hashCode values, each confirmed by equals; for example, "CA"
        // hashes to 67*31+65 = 2142. A country not listed here goes straight to the name checks.
        switch (upperCase.hashCode()) {
            case 2142:
                // A CA entry that passes both checks has no break, so it falls into the GB case,
                // whose equals test fails and breaks.
                if (upperCase.equals("CA")) {
                    // For each country rc is checked before the account number. The first failure
                    // shows its toast and returns. An rc failure calls showError and an account
                    // failure calls showRetry.
                    if (!new Regex("[0-9]{9}").matches(rc)) {
                        if (likeDeductView != null) {
                            RequestHelper.showToast(likeDeductView, ViewExtKt.getAppString(R.string.g9), 0, 2, null);
                        }
                        if (likeDeductView != null) {
                            likeDeductView.showError();
                            return;
                        }
                        return;
                    } else if (!new Regex("[(0-9)]{7,21}").matches(accountNumber)) {
                        if (likeDeductView != null) {
                            RequestHelper.showToast(likeDeductView, ViewExtKt.getAppString(R.string.e0), 0, 2, null);
                        }
                        if (likeDeductView != null) {
                            likeDeductView.showRetry();
                            return;
                        }
                        return;
                    }
                } else {
                    break;
                }
            case 2267:
                // GB and UK share the same rules and messages: rc must be exactly 6 digits and the
                // account number exactly 8, each matched against the whole string.
                if (!upperCase.equals("GB")) {
                    break;
                } else if (!new Regex("[0-9]{6}").matches(rc)) {
                    if (likeDeductView != null) {
                        RequestHelper.showToast(likeDeductView, ViewExtKt.getAppString(R.string.g_), 0, 2, null);
                    }
                    if (likeDeductView != null) {
                        likeDeductView.showError();
                        return;
                    }
                    return;
                } else if (!new Regex("[0-9]{8}").matches(accountNumber)) {
                    if (likeDeductView != null) {
                        RequestHelper.showToast(likeDeductView, ViewExtKt.getAppString(R.string.e2), 0, 2, null);
                    }
                    if (likeDeductView != null) {
                        likeDeductView.showRetry();
                        return;
                    }
                    return;
                }
                break;
            case 2552:
                if (!upperCase.equals("PH")) {
                    break;
                } else {
                    // PH rejects an rc that holds any character other than an ASCII letter or
                    // digit. find() looks for one such character anywhere, so an empty rc passes.
                    Regex invalidCharRegex = new Regex("[^a-zA-Z0-9]");
                    Intrinsics.checkNotNullParameter(rc, "input");
                    if (invalidCharRegex.toPattern().matcher(rc).find()) {
                        if (likeDeductView != null) {
                            RequestHelper.showToast(likeDeductView, ViewExtKt.getAppString(R.string.at5), 0, 2, null);
                        }
                        if (likeDeductView != null) {
                            likeDeductView.showError();
                            return;
                        }
                        return;
                    } else if (StringsKt.trim(accountNumber).toString().length() == 0) {
                        // A blank PH account number shows only this toast, without showError or
                        // showRetry.
                        if (likeDeductView != null) {
                            RequestHelper.showToast(likeDeductView, ViewExtKt.getAppString(R.string.ai3), 0, 2, null);
                            return;
                        }
                        return;
                    }
                    break;
                }
            case 2710:
                if (!upperCase.equals("UK")) {
                    break;
                } else if (!new Regex("[0-9]{6}").matches(rc)) {
                    if (likeDeductView != null) {
                        RequestHelper.showToast(likeDeductView, ViewExtKt.getAppString(R.string.g_), 0, 2, null);
                    }
                    if (likeDeductView != null) {
                        likeDeductView.showError();
                        return;
                    }
                    return;
                } else if (!new Regex("[0-9]{8}").matches(accountNumber)) {
                    if (likeDeductView != null) {
                        RequestHelper.showToast(likeDeductView, ViewExtKt.getAppString(R.string.e2), 0, 2, null);
                    }
                    if (likeDeductView != null) {
                        likeDeductView.showRetry();
                        return;
                    }
                    return;
                }
                break;
            case 2718:
                // US needs a 9-digit rc and an account number of 1 to 17 digits.
                if (!upperCase.equals("US")) {
                    break;
                } else if (!new Regex("[0-9]{9}").matches(rc)) {
                    if (likeDeductView != null) {
                        RequestHelper.showToast(likeDeductView, ViewExtKt.getAppString(R.string.ga), 0, 2, null);
                    }
                    if (likeDeductView != null) {
                        likeDeductView.showError();
                        return;
                    }
                    return;
                } else if (!new Regex("[0-9]{1,17}").matches(accountNumber)) {
                    if (likeDeductView != null) {
                        RequestHelper.showToast(likeDeductView, ViewExtKt.getAppString(R.string.e3), 0, 2, null);
                    }
                    if (likeDeductView != null) {
                        likeDeductView.showRetry();
                        return;
                    }
                    return;
                }
                break;
        }
        // Name checks run for every country. The 100-character limit applies to the raw string,
        // not to the result of StringsKt.trim.
        boolean firstNameBlank = StringsKt.trim(accountFirstName).toString().length() == 0;
        // A first name that is blank or over 100 characters calls hideLoading2. The last name
        // check below calls showNetworkError2 under the same rule.
        if (firstNameBlank || accountFirstName.length() > 100) {
            if (likeDeductView != null) {
                likeDeductView.hideLoading2();
                return;
            }
            return;
        }
        boolean lastNameBlank = StringsKt.trim(accountLastName).toString().length() == 0;
        if (lastNameBlank || accountLastName.length() > 100) {
            if (likeDeductView != null) {
                likeDeductView.showNetworkError2();
                return;
            }
            return;
        }
        boolean bankNameBlank = StringsKt.trim(bankName).toString().length() == 0;
        // The bank name has no length limit here and fails only when blank. Long names are handled
        // when the rows are built.
        if (bankNameBlank) {
            if (likeDeductView != null) {
                likeDeductView.showBankNameError();
                return;
            }
            return;
        }
        // Only emptiness is checked for sign, not blankness as for the other fields.
        boolean signEmpty = sign.length() == 0;
        // An empty sign triggers showEmptyState and stops here, so no list is built.
        if (signEmpty) {
            if (likeDeductView != null) {
                likeDeductView.showEmptyState();
            }
            return;
        }
        if (!this.isPopupWindow) {
            return;
        }
        Context context = BaseApplication.Companion.getInstance();
        // Rows are added in a fixed order with sign last, because InfoListAdapter renders the last
        // row as the signature image. The sign value is the path that retryDeduct later opens as a
        // File.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new Pair<>(context.getString(R.string.ai2), country));
        arrayList.add(new Pair<>(context.getString(R.string.ahv), currency));
        // Compares the original country, so only exactly "US" gets the ai9 label for rc. "us"
        // passes the US checks above but gets ai_.
        if (Intrinsics.areEqual(country, "US")) {
            arrayList.add(new Pair<>(context.getString(R.string.ai9), rc));
        } else {
            arrayList.add(new Pair<>(context.getString(R.string.ai_), rc));
        }
        // A bank name over 200 characters is not shown; its row repeats the ai8 label as the value
        // instead.
        if (bankName.length() > 200) {
            arrayList.add(new Pair<>(context.getString(R.string.ai8), context.getString(R.string.ai8)));
        } else {
            arrayList.add(new Pair<>(context.getString(R.string.ai8), bankName));
        }
        arrayList.add(new Pair<>(context.getString(R.string.ahw), accountNumber));
        arrayList.add(new Pair<>(context.getString(R.string.ahx), accountFirstName));
        arrayList.add(new Pair<>(context.getString(R.string.ahy), accountLastName));
        arrayList.add(new Pair<>(context.getString(R.string.aib), sign));
        if (likeDeductView != null) {
            likeDeductView.showRedeemItems(arrayList);
        }
    }

    @Override // app.ui.base.BasePresenterImpl
    public BaseModel createModel() {
        // retryDeduct casts this model to RedeemApi, which WithdrawRepository implements.
        return new WithdrawRepository();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        this.isPopupWindow = visible;
    }

    @Override
    public void retryDeduct(String goodsId, String rc, String bankName,
                            String accountNumber, String accountFirstName,
                            String accountLastName, String country, String sign) {
        Intrinsics.checkNotNullParameter(goodsId, "goodsId");
        Intrinsics.checkNotNullParameter(rc, "rc");
        Intrinsics.checkNotNullParameter(bankName, "bankName");
        Intrinsics.checkNotNullParameter(accountNumber, "accountNumber");
        Intrinsics.checkNotNullParameter(accountFirstName, "accountFirstName");
        Intrinsics.checkNotNullParameter(accountLastName, "accountLastName");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(sign, "sign");
        LikeDeductView likeDeductView = this.view;
        if (likeDeductView != null) {
            // Loading is shown before any work. The response handler, the error handler and the
            // fail action each call hideLoading.
            likeDeductView.showLoading();
        }
        // Sends the withdraw with the given signature URL. Only rc is upper-cased; the other
        // fields go as given. Nothing is sent when the model or the returned call is null.
        final class WithdrawSubmitAction extends Lambda implements Function1 {
            WithdrawSubmitAction() {
                super(1);
            }

            @Override
            public Object invoke(Object uploadedUrl) {
                String url = (String) uploadedUrl;
                Intrinsics.checkNotNullParameter(url, "it");
                RedeemApi redeemApi = (RedeemApi) WithdrawPresenter.this.model;
                if (redeemApi != null) {
                    String upperCase = rc.toUpperCase();
                    Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
                    Observable<FunmeBaseeResponse<LikeDeductAssettsResponse>> call = redeemApi.submitWithdraw(goodsId, upperCase, bankName, accountNumber, accountFirstName, accountLastName, country, url);
                    if (call != null) {
                        WithdrawPresenter withdrawPresenter = WithdrawPresenter.this;
                        // RequestHelper.executeRequest gets WithdrawResponseHandler for the
                        // response, and WithdrawErrorHandler, which receives a code and a message.
                        RequestHelper.executeRequest(call, withdrawPresenter.model, withdrawPresenter.view, true, new WithdrawResponseHandler(withdrawPresenter), new WithdrawErrorHandler(WithdrawPresenter.this));
                    }
                }
                return Unit.INSTANCE;
            }
        }
        WithdrawSubmitAction withdrawSubmitAction = new WithdrawSubmitAction();
        // Reports a local failure as showCount(-1), the same code WithdrawResponseHandler uses
        // when the server result is not true.
        final class WithdrawFailAction extends Lambda implements Function0 {
            WithdrawFailAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                LikeDeductView likeDeductView = WithdrawPresenter.this.view;
                if (likeDeductView != null) {
                    likeDeductView.hideLoading();
                }
                if (likeDeductView != null) {
                    likeDeductView.showCount(-1);
                }
                return Unit.INSTANCE;
            }
        }
        WithdrawFailAction withdrawFailAction = new WithdrawFailAction();
        try {
            File file = new File(sign);
            // Example: with a stored time of 1000, a file time of 1000 and a non-empty stored URL,
            // the stored URL is submitted directly. A file time of 2000, or an empty stored URL,
            // uploads the file again.
            long lastModified = file.lastModified();
            PrefDelegate prefDelegate = this.signatureTime$delegate;
            KProperty<Object>[] properties = $$delegatedProperties;
            // Reuse the uploaded signature URL while the file is unchanged
            if (lastModified != ((Number) prefDelegate.getValue(properties[0])).longValue() || ((String) this.signatureUrl$delegate.getValue(properties[1])).length() <= 0) {
                OssUploader uploader = OssUploader.Companion.getInstance();
                // The upload's outcome reaches the same submit and fail actions through
                // SignatureUploadCallback, which also refreshes both stored values. This branch
                // returns without waiting.
                OssUploader.Companion.getInstance().uploadSignature(sign, new SignatureUploadCallback(this, file, withdrawSubmitAction, withdrawFailAction));
                return;
            }
            withdrawSubmitAction.invoke((String) this.signatureUrl$delegate.getValue(properties[1]));
        } catch (Exception e) {
            // Any exception thrown synchronously while reading the file or the preferences, or by
            // the upload or submit call, runs the fail action.
            withdrawFailAction.invoke();
        }
    }
}
