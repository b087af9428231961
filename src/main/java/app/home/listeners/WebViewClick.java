/*
 * Opens an in-app web page at the link held in ActivityConfigStore, using MeFragment's host
 * activity, when clicked.
 */
package app.home.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melvalia.xmeet.web.MeetWebViewAActivity;

import app.activity.ActivityConfigStore;

public final class WebViewClick implements View.OnClickListener {
    public final MeFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MeFragment meFragment = this.fragment;
        MeFragment.Companion companion = MeFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(meFragment, "this$0");
        MeetWebViewAActivity.Companion companion2 = MeetWebViewAActivity.companion;
        // requireActivity() throws IllegalStateException if the fragment is detached, so no page
        // opens then.
        FragmentActivity requireActivity = meFragment.requireActivity();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // activityLink is a static field read at click time, so a link stored after this listener
        // was built is still used.
        MeetWebViewAActivity.Companion.start$default(companion2, requireActivity, ActivityConfigStore.activityLink, null, null, null, null, false, 124);
    }

    public WebViewClick(MeFragment meFragment) {
        this.fragment = meFragment;
    }
}
