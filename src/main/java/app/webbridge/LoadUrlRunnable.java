/*
 * Runnable that loads the stored URL into the activity's cached web view, so navigation can be
 * posted to run later. A null URL throws in the null check before loadUrl is reached.
 */
package app.webbridge;

import android.webkit.WebView;

import app.res2.ViewIds;

import com.melvalia.xmeet.web.MeetWebViewAActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoadUrlRunnable implements Runnable {
    public final MeetWebViewAActivity activity;
    public final String url;

    public LoadUrlRunnable(final MeetWebViewAActivity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        final MeetWebViewAActivity activity = this.activity;
        final String url = this.url;
        final MeetWebViewAActivity.Companion companion = MeetWebViewAActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(url, "$url");
        ((WebView)activity._$_findCachedViewById(ViewIds.webview)).loadUrl(url);
    }
}
