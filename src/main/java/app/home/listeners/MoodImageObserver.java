/*
 * Swaps the mood icon on ChatTabsFragment whenever the observed mood string changes.
 */
package app.home.listeners;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.funme.lite.R;

import app.res2.ViewIds;

public final class MoodImageObserver implements Observer {
    public final ChatTabsFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        ChatTabsFragment chatTabsFragment = this.fragment;
        // The cast assumes the observed LiveData carries Strings; any other type throws
        // ClassCastException here.
        String mood = (String) value;
        int i2 = ChatTabsFragment.FIRST_TAB_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatTabsFragment, "this$0");
        // areEqual accepts null, so null or any value other than exactly "lively" (case-sensitive)
        // shows the second drawable; only "lively" shows the first.
        if (kotlin.jvm.internal.Intrinsics.areEqual(mood, "lively")) {
            ((ImageView) chatTabsFragment._$_findCachedViewById(ViewIds.iv_mood)).setImageResource(R.drawable.amf);
        } else {
            ((ImageView) chatTabsFragment._$_findCachedViewById(ViewIds.iv_mood)).setImageResource(R.drawable.ame);
        }
    }

    public MoodImageObserver(ChatTabsFragment chatTabsFragment) {
        this.fragment = chatTabsFragment;
    }
}
