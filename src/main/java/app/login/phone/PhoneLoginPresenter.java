/*
 * Drives login by phone number. It sends SMS verification codes, checks a code, logs in by phone
 * with auto-registration, and starts registration through the model's Observables. Each HTTP
 * method builds its signed JSON request the same way: device info plus phone fields, then an
 * Authorization header made from SdkConfig.keys. The request is enqueued with a response handler
 * that wraps a callback. Callbacks report to the shared view field, which may be null, and
 * handleVerificationError turns server error codes into toasts.
 */
package app.login.phone;

import android.text.TextUtils;

import com.funme.lite.R;
import com.melvalia.xmeet.libs.account.http.Request;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import account.session.AccountSdk;
import account.session.SdkConfig;
import app.account.http.AccountHttpClient;
import app.account.http.LoginResponseHandler;
import app.account.http.PhoneCodeResponseHandler;
import app.account.http.PhoneResponseHandler;
import app.account.callback.ExceptionTokenCallback;
import account.session.device.DeviceInfo;
import account.session.http.HttpClient;
import account.session.http.PendingRequest;
import app.account.model.AuthType;
import app.account.callback.phone.PhoneCallback;
import io.reactivex.Observable;
import app.util.ViewExtKt;
import app.chat.callback.RequestHelper;
import app.login.contract.LoginPresenter;
import app.login.contract.LoginService;
import app.login.contract.LoginView;
import app.login.model.LoginRemoteSource;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.ui.base.BaseView;
import app.util.AppUtils;
import app.util.PrefDelegate;
import app.util.TelephonyUtils;
import core.net.http.ext.HeaderExt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the phone login screen, with a LoginRemoteSource model and four string preferences
 * kept through PrefDelegate.
 */
public final class PhoneLoginPresenter extends BasePresenterImpl<LoginView, BaseModel> implements LoginPresenter {
	// Property references used by the preference delegates below
	public static final KProperty<Object>[] delegatedProperties;
	public final PrefDelegate tokenPreference = new PrefDelegate<>("TOKEN_KEY", "");
	public final PrefDelegate accountIdPreference = new PrefDelegate<>("FunMe_ME_ACCOUNT_ID", "");
	public final PrefDelegate accountTypePreference = new PrefDelegate<>("FunMe_ME_ACCOUNT_TYPE", "");
	public final PrefDelegate phoneCountryCodePreference = new PrefDelegate<>("FunMe_ME_PHONE_COUNTRY_CODE", "");

	static {
		// The index order must match how the fields use it: 0 token, 1 accountId, 2 accountType, 3
		// phoneCountryCode. Only indices 2 and 3 are read in this class.
		KProperty[] properties = new KProperty[4];
		properties[0] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(PhoneLoginPresenter.class, "token", "getToken()Ljava/lang/String;", 0));
		properties[1] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(PhoneLoginPresenter.class, "accountId", "getAccountId()Ljava/lang/String;", 0));
		properties[2] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(PhoneLoginPresenter.class, "accountType", "getAccountType()Ljava/lang/String;", 0));
		properties[3] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(PhoneLoginPresenter.class, "phoneCountryCode", "getPhoneCountryCode()Ljava/lang/String;", 0));
		delegatedProperties = properties;
	}

	/**
	 * The presenter is passed in explicitly so that CodeRequestCallback can report back to it from
	 * the response handler.
	 */
	public static void sendVerificationCode(PhoneLoginPresenter presenter, String phone, AuthType type) {
		// The callback holds the presenter so that the PhoneResponseHandler result can reach its
		// view.
		CodeRequestCallback callback = new CodeRequestCallback(presenter);
		AccountHttpClient client = AccountHttpClient.INSTANCE;
		String[] credentials = SdkConfig.keys;
		JSONObject device = DeviceInfo.INSTANCE.getDeviceInfo(AccountSdk.getAppContext());
		JSONObject body = new JSONObject();
		try {
			body.put("device", device);
			// Both arguments are the literal "mobile", so the phone goes under "phonenumber" and
			// the email branch is not taken.
			if (Intrinsics.areEqual("mobile", "mobile")) {
				body.put("phonenumber", phone);
			} else if (Intrinsics.areEqual("mobile", "email")) {
				body.put("email", phone);
			}
			body.put("template_sign", "FunMe Lite");
			// type.code tells the server which kind of verification the code is for.
			body.put("verification_code_type", type.code);
		} catch (JSONException e) {
			// A JSONException is only logged here. The request below still goes out with whatever
			// fields were put before the failure.
			AppUtils.logError(client, "HttpUtil", e.getMessage());
			AppUtils.logError(client, "HttpUtil", e.toString());
		}
		Request.RequestBuilder builder = client.newRequestBuilder();
		builder.setHost(AccountHttpClient.host);
		// The format fills in "mobile", giving the path "/api/v3/mobile/verification_code".
		builder.setPath(String.format("/api/v3/%s/verification_code", "mobile"));
		// The credentials are read only after this check, so an uninitialised SDK throws
		// IllegalArgumentException before any request is enqueued.
		if (!SdkConfig.initialized) {
			throw new IllegalArgumentException("the context have not init");
		}
		String signature = credentials[2];
		// SdkConfig.keys[2] is the signature secret. A null value becomes "" rather than failing.
		builder.setSignature(true, "X-Signature", signature == null ? "" : signature);
		HeaderExt.addHeader("Content-Type", "application/json", builder.headers, "Content-Type", "application/json");
		HeaderExt.addHeader("Accept", "application/json", builder.headers, "Accept", "application/json");
		boolean initialized = SdkConfig.initialized;
		if (!initialized) {
			throw new IllegalArgumentException("the context have not init");
		}
		String appId = credentials[0];
		if (appId == null) {
			appId = "";
		}
		if (!initialized) {
			throw new IllegalArgumentException("the context have not init");
		}
		String appSecret = credentials[1];
		// keys[0] and keys[1] are the app id and secret. Null values are passed as "" to build the
		// Authorization header.
		String authorization = client.createAuthorization(appId, appSecret != null ? appSecret : "");
		Headers.Builder headers = builder.headers;
		headers.add("Authorization", authorization);
		builder.body = body.toString();
		Request request = builder.build();
		// The request runs through the shared HttpClient queue, and the handler reports the result
		// through CodeRequestCallback.
		PendingRequest pendingRequest = new PendingRequest(request, new PhoneResponseHandler(callback));
		HttpClient.getInstance().enqueue(pendingRequest);
	}

	/**
	 * Maps a server error code to a toast on the view. A null message, "SEND_SMS_FAIL" and any
	 * unlisted code all show the same R.string.an0 text. If the view is already detached, no toast
	 * is shown.
	 */
	public static void handleVerificationError(PhoneLoginPresenter presenter, String message) {
		LoginView view = (LoginView) presenter.view;
		if (message == null) {
			if (view != null) {
				RequestHelper.showToast$default(view, AppUtils.getString(R.string.an0), 0, 2, null);
			}
			return;
		}
		switch (message){
			case "SEND_SMS_FAIL":
				if (view != null){
					RequestHelper.showToast$default(view, AppUtils.getString(R.string.an0), 0, 2, null);
				}
				break;
			case "INVALID_PHONENUMBER":
				if (view != null) {
					// This case and "SMS_QUOTA_EXCEEDED" pass the resource id through showToastRes
					// instead of a resolved string.
					RequestHelper.showToastRes$default(view, R.string.a5q, 0, 2, null);
				}
				break;
			case "BAN_PHONENUMBER":
				if (view != null) {
					RequestHelper.showToast$default(view, AppUtils.getString(R.string.dz), 0, 2, null);
				}
				break;
			case "INVALID_VERIFICATION_CODE":
				if (view != null) {
					RequestHelper.showToast$default(view, AppUtils.getString(R.string.a0v), 0, 2, null);
				}
				break;
			case "BLOCK_IP_CONTROL":
				if (view != null) {
					RequestHelper.showToast$default(view, AppUtils.getString(R.string.ix), 0, 2, null);
				}
				break;
			case "BLOCK_COUNTRY_CONTROL":
				if (view != null) {
					RequestHelper.showToast$default(view, AppUtils.getString(R.string.ra), 0, 2, null);
				}
				break;
			case "SMS_QUOTA_EXCEEDED":
				if (view != null) {
					RequestHelper.showToastRes$default(view, R.string.t1, 0, 2, null);
				}
				break;
			default:
				if (view != null) {
					RequestHelper.showToast$default(view, AppUtils.getString(R.string.an0), 0, 2, null);
				}
				break;

		}
	}

	@Override
	public BaseModel createModel() {
		// registerAccount casts this model to LoginService, so it relies on LoginRemoteSource
		// implementing that interface.
		return new LoginRemoteSource();
	}

	/**
	 * Verifies an SMS code by posting it in the URL path. The loading indicator is shown first,
	 * and only the error path hides it.
	 */
	@Override
	public void loginWithPassword(String verificationCode, String phone, AuthType type) {
		BaseView v = (LoginView) view;
		if (v != null) {
			v.showLoading();
		}
		// On error it hides loading, shows the country list, shows a toast and tracks the failure
		// event. On success it only dismisses the popup.
		PhoneCallback callback = new PhoneCallback() {
			@Override
			public void onError(int code, String message, Exception exception) {
				BaseView v = (LoginView) view;
				if (v != null) {
					v.hideLoading();
				}
				LoginView loginView = (LoginView) view;
				if (loginView != null) {
					loginView.showCountryList();
				}
				handleVerificationError(PhoneLoginPresenter.this, message);
				BaseTrackData data = new BaseTrackData();
				data.operateCode = "t000_start_verification_code_fail";
				RequestHelper.trackEvent(data);
			}

			@Override
			public void onSuccess(String data) {
				LoginView v = (LoginView) view;
				if (v != null){
					v.dismissPopup();
				}
			}
		};

		AccountHttpClient client = AccountHttpClient.INSTANCE;
		String[] credentials = SdkConfig.keys;
		// An empty or null code never reaches the network. onError runs at once with -3 and
		// "VERIFICATION_CODE_EMPTY", a code no switch case matches, so the default toast appears.
		if (TextUtils.isEmpty(verificationCode)) {
			callback.onError(-3, "VERIFICATION_CODE_EMPTY", new Exception("verification code can not be empty"));
		} else {
			JSONObject device = DeviceInfo.INSTANCE.getDeviceInfo(AccountSdk.getAppContext());
			JSONObject body = new JSONObject();
			try {
				body.put("device", device);
				if (Intrinsics.areEqual("mobile", "mobile")) {
					body.put("phonenumber", phone);
				} else {
					body.put("mobile", phone);
				}
				body.put("verification_code_type", type.code);
			} catch (JSONException e) {
				AppUtils.logError(client, "HttpUtil", e.getMessage());
				AppUtils.logError(client, "HttpUtil", e.toString());
			}
			Request.RequestBuilder builder = client.newRequestBuilder();
			builder.setHost(AccountHttpClient.host);
			// For example, code "1234" gives the path "/api/v3/mobile/verification_code/1234".
			builder.setPath(String.format("/api/v3/%s/verification_code/%s", "mobile", verificationCode));
			if (!SdkConfig.initialized) {
				throw new IllegalArgumentException("the context have not init");
			}
			String signature = credentials[2];
			builder.setSignature(true, "X-Signature", signature == null ? "" : signature);
			HeaderExt.addHeader("Content-Type", "application/json", builder.headers, "Content-Type", "application/json");
			HeaderExt.addHeader("Accept", "application/json", builder.headers, "Accept", "application/json");
			boolean initialized = SdkConfig.initialized;
			if (!initialized) {
				throw new IllegalArgumentException("the context have not init");
			}
			String appId = credentials[0];
			if (appId == null) {
				appId = "";
			}
			if (!initialized) {
				throw new IllegalArgumentException("the context have not init");
			}
			String appSecret = credentials[1];
			String authorization = client.createAuthorization(appId, appSecret != null ? appSecret : "");
			Headers.Builder headers = builder.headers;
			headers.add("Authorization", authorization);
			builder.body = body.toString();
			Request request = builder.build();
			// The PhoneCodeResponseHandler handles the reply and passes the outcome to the
			// anonymous callback above.
			PendingRequest pendingRequest = new PendingRequest(request, new PhoneCodeResponseHandler(callback));
			HttpClient.getInstance().enqueue(pendingRequest);
		}
	}

	@Override
	public void checkPhone(String phone, String countryCode) {
		// The error path hides loading and shows a toast for the code. On success the token is
		// refreshed and the country code is saved.
		ExceptionTokenCallback callback = new ExceptionTokenCallback() {
			@Override
			public void onError(int code, String message, Exception exception) {
				BaseView v = (LoginView) view;
				if (v != null) {
					v.hideLoading();
				}
				handleVerificationError(PhoneLoginPresenter.this, message);
			}

			@Override
			public void onSuccess(String data) {
				// 刷新用户的 token 信息
				LoginCallback loginCallback = new LoginCallback(PhoneLoginPresenter.this);
				// LoginCallback gets the presenter so the token refresh can report back to it.
				AccountHttpClient.INSTANCE.refreshToken(loginCallback);
				// Index 3 of delegatedProperties is the phoneCountryCode property backing this
				// preference. The log line reads the stored value back.
				phoneCountryCodePreference.setValue(delegatedProperties[3], countryCode);
				AppUtils.logInfo(this, "xx", "验证码验证成功，保存用户电话国家信息：" + (String) phoneCountryCodePreference.getValue(delegatedProperties[3]));
			}
		};

		AccountHttpClient client = AccountHttpClient.INSTANCE;
		String[] credentials = SdkConfig.keys;
		JSONObject device = DeviceInfo.INSTANCE.getDeviceInfo(AccountSdk.getAppContext());
		JSONObject body = new JSONObject();
		try {
			body.put("device", device);
			body.put("phonenumber", phone);
			// auto_register true is sent so that a number with no account can still log in at this
			// endpoint.
			body.put("auto_register", true);
		} catch (JSONException e) {
			AppUtils.logError(client, "HttpUtil", e.getMessage());
			AppUtils.logError(client, "HttpUtil", e.toString());
		}
		Request.RequestBuilder builder = client.newRequestBuilder();
		builder.setHost(AccountHttpClient.host);
		// This path lacks the "/api" prefix that the two verification_code methods use.
		builder.setPath("/v3/mobile/login/verification_code");
		if (!SdkConfig.initialized) {
			throw new IllegalArgumentException("the context have not init");
		}
		String signature = credentials[2];
		builder.setSignature(true, "X-Signature", signature == null ? "" : signature);
		HeaderExt.addHeader("Content-Type", "application/json", builder.headers, "Content-Type", "application/json");
		HeaderExt.addHeader("Accept", "application/json", builder.headers, "Accept", "application/json");
		boolean initialized = SdkConfig.initialized;
		if (!initialized) {
			throw new IllegalArgumentException("the context have not init");
		}
		String appId = credentials[0];
		if (appId == null) {
			appId = "";
		}
		if (!initialized) {
			throw new IllegalArgumentException("the context have not init");
		}
		String appSecret = credentials[1];
		String authorization = client.createAuthorization(appId, appSecret != null ? appSecret : "");
		Headers.Builder headers = builder.headers;
		headers.add("Authorization", authorization);
		builder.body = body.toString();
		Request request = builder.build();
		// LoginResponseHandler sends the reply to the ExceptionTokenCallback defined above.
		PendingRequest pendingRequest = new PendingRequest(request, new LoginResponseHandler(callback));
		HttpClient.getInstance().enqueue(pendingRequest);
	}

	/**
	 * Shows loading and saves "mobile" as the last account type. It then takes one of two model
	 * calls, and the callback classes get the phone and type to continue from there.
	 */
	@Override
	public void registerAccount(String phone, String phoneCode, AuthType type) {
		BaseView v = (LoginView) view;
		if (v != null) {
			v.showLoading();
		}
		// 将最后的账号类型保存在本地
		accountTypePreference.setValue(delegatedProperties[2], "mobile");
		// The system time is fetched only when the code is not "+63" and a SIM card is present.
		// For example, "+63" always takes the else branch, whether or not there is a SIM card.
		if (!Intrinsics.areEqual(phoneCode, "+63") && TelephonyUtils.INSTANCE.hasSimCard(BaseApplication.Companion.getInstance())){
			LoginService model = (LoginService) this.model;
			// A null model or Observable makes the method return with nothing launched.
			if (model == null) return;
			Observable result = model.getSystemTime();
			if (result == null) {
				return;
			}
			// SystemTimeSuccess takes the phone and auth type to continue the flow after the time
			// arrives.
			RequestHelper.launchRequest(result, this.view, false, new SystemTimeSuccess(this, phone, type), new SystemTimeFailure(this));
		}else {
			//验证手机号 是否注册过
			LoginService model = (LoginService) this.model;
			if (model == null) return;
			Observable result = model.getUserByPhone(phone);
			if (result == null) {
				return;
			}
			// PhoneVerifySuccess gets the phone and type to continue once the lookup shows whether
			// the number is registered.
			RequestHelper.launchRequest(result, this.view, false, new PhoneVerifySuccess(this, phone, type), new PhoneVerifyFailure(this));
		}
	}

}
