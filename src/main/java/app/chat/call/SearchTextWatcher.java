/*
 * Reacts to edits in the conversation search field. After each change it hands the full current
 * text to the fragment's presenter through markConversationRead, then shows or hides the clear
 * icon.
 */
package app.chat.call;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import app.res2.ViewIds;

public final class SearchTextWatcher implements TextWatcher {
    public final ConversationListFragment $this_search;

    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            ConversationListFragment conversationListFragment = this.$this_search;
            ConversationListFragment.Companion companion = ConversationListFragment.Companion;
            // The presenter may be absent, for example before it is attached; in that case the
            // text is ignored but the icon is still updated.
            ConversationView presenter = (ConversationView) conversationListFragment.presenter;
            if (presenter != null) {
                presenter.markConversationRead(editable.toString());
            }
        }
        // The clear button is only shown while there is text.
        ImageView clearIcon = (ImageView) this.$this_search._$_findCachedViewById(ViewIds.iv_clear);
        // 8 is View.GONE and 0 is View.VISIBLE, so a null or empty Editable hides the icon.
        int visibility = 8;
        if (!(editable == null || editable.length() == 0)) {
            visibility = 0;
        }
        clearIcon.setVisibility(visibility);
    }

    /**
     * Only afterTextChanged does work; the other TextWatcher callbacks are intentionally empty.
     */
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public SearchTextWatcher(ConversationListFragment fragment) {
        this.$this_search = fragment;
    }
}
