/*
 * Hosts a sign-up flow inside a WebView, picking the page and the visible control from a numeric
 * status. initData either applies status 1 at once for a user the profile singleton reports as a
 * star, or asks the API for the user's tag and passes the result to a StarStatusCallback bound to
 * this activity. applyStateViews then toggles the sign-in button, confirm row and under-review
 * label and loads one of three configured URLs. Link clicks stay in the WebView only for those
 * pages' scheme and host; other links go to an external viewer. Views are fetched through a
 * per-activity id cache.
 */
package com.melvalia.xmeet.fs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;

import d.Ooo.OO.api.FunmeApi;
import app.friend.UserProfile;
import app.webbridge.JsBridgeActivity;
import app.util.ViewExtKt;
import app.chat.callback.RequestHelper;
import app.invite.SignUpClickListener;
import app.invite.StarStatusCallback;
import app.invite.StarSignUpClickListener;
import app.invite.ActivityFinishClickListener;
import app.res2.ViewIds;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MeetNewSkinStarSiignUpActivity extends JsBridgeActivity {
    public static final MeetNewSkinStarSiignUpActivity Companion = null;

    static {
        // Read once at class load from string resources; these are the only pages applyStateViews
        // loads and the only origins isSignUpPageUrl accepts.
        signInUrl = ViewExtKt.getAppString(com.funme.lite.R.string.a_z);
        confirmUrl = ViewExtKt.getAppString(com.funme.lite.R.string.a_y);
        approvedUrl = ViewExtKt.getAppString(com.funme.lite.R.string.aa0);
    }
    public static final String signInUrl;
    public static final String confirmUrl;
    public static final String approvedUrl;

    public int currentState;
    /**
     * Deferred so the API service is built on the first getApiService call rather than when the
     * activity is constructed.
     */
    public final Lazy apiService;
    /**
     * Filled by _$_findCachedViewById so each findViewById lookup runs at most once per id while
     * the lookup succeeds.
     */
    public Map<Integer, View> viewCache;

    public MeetNewSkinStarSiignUpActivity() {
        this.currentState = -1;
        this.apiService = LazyKt.lazy(ApiServiceProvider.INSTANCE);
        this.viewCache = new LinkedHashMap<>();
    }

    public static final void start(Context context) {
        context.startActivity(new Intent(context, MeetNewSkinStarSiignUpActivity.class));
    }

    public final FunmeApi getApiService() {
        return (FunmeApi) this.apiService.getValue();
    }

    private static boolean isSignUpPageUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        for (String page : new String[]{signInUrl, confirmUrl, approvedUrl}) {
            if (page == null) {
                continue;
            }
            Uri pageUri = Uri.parse(page);
            if (scheme.equalsIgnoreCase(pageUri.getScheme()) && host.equalsIgnoreCase(pageUri.getHost())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every branch sets all three controls, so the previous state never leaks through: 1 hides all
     * and loads the approved page; 3 or 4 shows the under-review label and loads sign-in; 5 shows
     * the confirm row and loads confirm; any other value, such as -1 or 2, shows the sign-in
     * button and loads sign-in. Visibility 0 is VISIBLE and 8 is GONE.
     */
    public final void applyStateViews(int status) {
        if (status != 1) {
            if (status != 3 && status != 4) {
                if (status != 5) {
                    ((TextView) _$_findCachedViewById(ViewIds.tv_sign_in)).setVisibility(0);
                    ((LinearLayout) _$_findCachedViewById(ViewIds.ll_confirm)).setVisibility(8);
                    ((TextView) _$_findCachedViewById(ViewIds.tv_under_review)).setVisibility(8);
                    ((WebView) _$_findCachedViewById(ViewIds.webview)).loadUrl(signInUrl);
                    return;
                }
                ((TextView) _$_findCachedViewById(ViewIds.tv_sign_in)).setVisibility(8);
                ((TextView) _$_findCachedViewById(ViewIds.tv_under_review)).setVisibility(8);
                ((LinearLayout) _$_findCachedViewById(ViewIds.ll_confirm)).setVisibility(0);
                ((WebView) _$_findCachedViewById(ViewIds.webview)).loadUrl(confirmUrl);
                return;
            }
            ((TextView) _$_findCachedViewById(ViewIds.tv_sign_in)).setVisibility(8);
            ((LinearLayout) _$_findCachedViewById(ViewIds.ll_confirm)).setVisibility(8);
            ((TextView) _$_findCachedViewById(ViewIds.tv_under_review)).setVisibility(0);
            ((TextView) _$_findCachedViewById(ViewIds.tv_under_review)).setBackgroundResource(com.funme.lite.R.drawable.p5);
            ((WebView) _$_findCachedViewById(ViewIds.webview)).loadUrl(signInUrl);
            return;
        }
        ((TextView) _$_findCachedViewById(ViewIds.tv_sign_in)).setVisibility(8);
        ((TextView) _$_findCachedViewById(ViewIds.tv_under_review)).setVisibility(8);
        ((LinearLayout) _$_findCachedViewById(ViewIds.ll_confirm)).setVisibility(8);
        ((WebView) _$_findCachedViewById(ViewIds.webview)).loadUrl(approvedUrl);
    }

    @Override
    public void initData() {
        // Star users skip the network call and go straight to the approved view.
        if (UserProfile.Companion.getInstance().isStar()) {
            applyStateViews(1);
        } else {
            // The user id from the same profile singleton is sent alongside a new
            // FunmeBaseRequest, and the response is handed to StarStatusCallback with this
            // activity as its context.
            RequestHelper.request(getApiService().getMeetsUserTag(new FunmeBaseRequest(), UserProfile.Companion.getInstance().getUserId()), null, this, true, new StarStatusCallback(this), null, 16);
        }
    }

    @Override
    public void initListener() {
        // Runs the base listener setup before attaching this screen's click handlers.
        super.initListener();
        ((TextView) _$_findCachedViewById(ViewIds.tv_sign_in)).setOnClickListener(new SignUpClickListener(this));
        ((LinearLayout) _$_findCachedViewById(ViewIds.ll_confirm)).setOnClickListener(new StarSignUpClickListener(this));
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(new ActivityFinishClickListener(this));
    }

    @Override
    public void initView(Bundle bundleExtra) {
        ((WebView) _$_findCachedViewById(ViewIds.webview)).setWebViewClient(new WebViewClient() {

            // Uses INVISIBLE (4), so the bar keeps its layout space once a load ends.
            @Override
            public void onPageFinished(WebView view, String url) {
                ((ProgressBar) MeetNewSkinStarSiignUpActivity.this._$_findCachedViewById(ViewIds.progressbar)).setVisibility(4);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so the WebView never navigates on its own: matching pages
                // are loaded explicitly, and everything else goes to an ACTION_VIEW intent. If no
                // app can handle that intent, the exception is swallowed and the click does
                // nothing.
                if (view != null && url != null) {
                    if (isSignUpPageUrl(url)) {
                        view.loadUrl(url);
                    } else {
                        try {
                            MeetNewSkinStarSiignUpActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                }
                return true;
            }
        });
        ((WebView) _$_findCachedViewById(ViewIds.webview)).setWebChromeClient(new WebChromeClient() {

            // Makes the bar visible again on every progress tick, so it reappears for each new
            // load until onPageFinished hides it.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ((ProgressBar) MeetNewSkinStarSiignUpActivity.this._$_findCachedViewById(ViewIds.progressbar)).setVisibility(0);
                ((ProgressBar) MeetNewSkinStarSiignUpActivity.this._$_findCachedViewById(ViewIds.progressbar)).setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });
        ((WebView) _$_findCachedViewById(ViewIds.webview)).getSettings().setDomStorageEnabled(true);
        ((WebView) _$_findCachedViewById(ViewIds.webview)).getSettings().setJavaScriptEnabled(true);
        ((WebView) _$_findCachedViewById(ViewIds.webview)).addJavascriptInterface(this, "funme");
    }

    @Override
    public int getLayoutId() {
        return com.funme.lite.R.layout.bz;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // 4 is KEYCODE_BACK; releasing it closes the screen rather than stepping back through
        // WebView history, while all other keys fall through to the default handling.
        if (keyCode != 4) {
            return super.onKeyUp(keyCode, keyEvent);
        }
        finish();
        return true;
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Failed lookups are not cached, so a missing id is searched again on every call and
        // yields null each time.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        if (found != null) {
            map.put(Integer.valueOf(id), found);
            return found;
        }
        return null;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Drops every cached view; later lookups go back to findViewById.
        this.viewCache.clear();
    }
}
