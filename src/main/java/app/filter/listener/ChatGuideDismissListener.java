/*
 * Clears the fragment's chatGuideTip field when the chat guide popup closes, so the fragment no
 * longer points at the closed popup.
 */
package app.filter.listener;

import android.widget.PopupWindow;

// 弹窗关闭后清除引用
public final class ChatGuideDismissListener implements PopupWindow.OnDismissListener {
    public final RecommendFragment fragment;

    @Override
    public final void onDismiss() {
        RecommendFragment frag = this.fragment;
        frag.chatGuideTip = (TipPopup) null;
    }

    public ChatGuideDismissListener(RecommendFragment frag) {
        super();
        this.fragment = frag;
    }
}
