/*
 * Handles a tap on one quick message in the dialog: the id -1 is ignored, and otherwise the tap is
 * tracked, the dialog's listener receives the message and the dialog closes.
 */
package app.chat.callback;

import android.view.View;

import com.melvalia.xmeet.bean.LikeQuickkMsg;

import d.Ooo.OO.r.chat2.ChatPageView;
import app.chat.util.ChatEventTracker;

/**
 * 快捷消息项点击监听器
 *
 * 点击有效的快捷消息时记录埋点、通知对话框的监听器并关闭对话框
 */
public final class QuickMsgDialogClickListener implements View.OnClickListener {
    /**
     * 快捷消息数据
     */
    public final LikeQuickkMsg quickMsg;

    /**
     * 快捷消息对话框
     */
    public final QuickMsgDialog dialog;

    /**
     * 构造函数
     *
     * @param quickMsg 快捷消息数据
     * @param dialog 快捷消息对话框
     */
    public QuickMsgDialogClickListener(LikeQuickkMsg quickMsg, QuickMsgDialog dialog) {
        this.quickMsg = quickMsg;
        this.dialog = dialog;
    }

    /**
     * 快捷消息项点击事件处理
     *
     * ID 为 -1 时不处理；否则:
     * 1. 记录点击埋点（ID 大于 5 时记为 "0"）
     * 2. 通知监听器
     * 3. 关闭对话框
     *
     * @param view 被点击的视图
     */
    @Override
    public final void onClick(View view) {
        LikeQuickkMsg selectedMsg = this.quickMsg;
        QuickMsgDialog quickMsgDialog = this.dialog;
        // Id -1 returns before tracking, so nothing is logged and the dialog stays open.
        if (selectedMsg.getId() == -1) {
            return;
        }
        // Ids up to 5 are logged as their own number and any larger id as "0", so id 3 logs "3"
        // and id 8 logs "0". The second argument is always "2".
        if (selectedMsg.getId() <= 5) {
            ChatEventTracker.instance.logQuickChat(String.valueOf(selectedMsg.getId()), "2");
        } else {
            ChatEventTracker.instance.logQuickChat("0", "2");
        }
        ChatPageView callback = quickMsgDialog.listener;
        // The listener may be unset, and the dialog is dismissed either way.
        if (callback != null) {
            callback.handleQuickLike(selectedMsg);
        }
        quickMsgDialog.dismiss();
    }
}
